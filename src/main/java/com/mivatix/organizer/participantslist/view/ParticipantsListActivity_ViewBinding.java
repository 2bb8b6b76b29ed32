/*
 * Connects a ParticipantsListActivity to its layout: the constructor finds each view in source,
 * stores it on the activity's fields and routes clicks on the floating action button to
 * onClickFab, and unbind clears those fields and the listener again. The binding keeps the target
 * and the button view so unbind can undo exactly what the constructor set.
 */
package com.mivatix.organizer.participantslist.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.R;

public final class ParticipantsListActivity_ViewBinding implements Unbinder {
    public ParticipantsListActivity target;

    public View fabView;

    public ParticipantsListActivity_ViewBinding(final ParticipantsListActivity target, View source) {
        this.target = target;

        View view;
        // Optional lookups leave the field null when the id is absent from source instead of
        // failing.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.participantsListActivityTabLayout = Utils.findOptionalViewAsType(source, R.id.participants_list_activity_tablayout, "field 'participantsListActivityTabLayout'", TabLayout.class);
        target.participantsListActivityViewPager = Utils.findOptionalViewAsType(source, R.id.participants_list_activity_viewpager, "field 'participantsListActivityViewPager'", ViewPager.class);
        // The button is required: a missing id throws here, and the description string names both
        // the field and the method for that error.
        view = Utils.findRequiredView(source, R.id.participants_list_activity_tablayout_fab, "field 'floatingActionButton' and method 'onClickFab'");
        target.floatingActionButton = Utils.castView(view, R.id.participants_list_activity_tablayout_fab, "field 'floatingActionButton'", FloatingActionButton.class);
        this.fabView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onClickFab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClickFab();
            }
        });
        target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.participants_list_activity_coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public final void unbind() {
        ParticipantsListActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.participantsListActivityTabLayout = null;
        target.participantsListActivityViewPager = null;
        target.floatingActionButton = null;
        target.coordinatorLayout = null;

        // The listener refers to the activity, so it is removed together with the stored view.
        this.fabView.setOnClickListener(null);
        this.fabView = null;
    }
}
