/*
 * Binds the My Events activity to its layout: the constructor looks up seven required views by id
 * in the source view and stores them in the activity's fields, then loads the upcoming and past
 * tab titles from resources. unbind releases the view references once, after which the binding is
 * spent.
 */
package com.mivatix.organizer.myevents.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.R;

public class MyEventsActivity_ViewBinding implements Unbinder {

    public MyEventsActivity target;

    /**
     * Each lookup throws if the id is absent or the view has another type, and the quoted field
     * name appears in that error message.
     */
    public MyEventsActivity_ViewBinding(MyEventsActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.myevents_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.myevents_activity_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myevents_activity_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.myevents_activity_view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.myevents_activity_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.myevents_activity_drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.myevents_activity_navigation_view, "field 'navigationView'", NavigationView.class);
        Resources resources = source.getContext().getResources();
        target.upcomingEventsTitle = resources.getString(R.string.myevents_title_upcoming);
        target.pastEventsTitle = resources.getString(R.string.myevents_title_past);
    }

    @Override
    public final void unbind() {
        // Copying target to a local and nulling the field first makes any second unbind hit the
        // check and throw. Only the seven view fields are cleared; the two title strings stay on
        // the activity.
        MyEventsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.coordinatorLayout = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.drawerLayout = null;
        target.navigationView = null;
    }
}
