/*
 * Binds the activity's views after the base binding has bound its own. It uses optional lookups,
 * so an id missing from the layout leaves that field null instead of failing. unbind clears the
 * same fields and then the base bindings. A second call throws, because the activity reference is
 * already gone.
 */
package com.mivatix.organizer.selfcheckin.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity_ViewBinding;

public class SelfCheckInActivity_ViewBinding extends CheckInResultPopUpBaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    public SelfCheckInActivity activity;

    public SelfCheckInActivity_ViewBinding(SelfCheckInActivity selfCheckInActivity, View view) {
        super(selfCheckInActivity, view);
        activity = selfCheckInActivity;
        selfCheckInActivity.toolbar = Utils.findOptionalViewAsType(view, R.id.self_check_in_activity_toolbar, "field 'toolbar'", Toolbar.class);
        selfCheckInActivity.coordinatorLayout = Utils.findOptionalViewAsType(view, R.id.self_check_in_activity_coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        selfCheckInActivity.instructions = Utils.findOptionalViewAsType(view, R.id.self_check_in_activity_instructions, "field 'instructions'", TextView.class);
        selfCheckInActivity.parentLayout = Utils.findOptionalViewAsType(view, R.id.self_check_in_activity_parent_layout_under_toolbar, "field 'parentLayout'", ViewGroup.class);
        selfCheckInActivity.linearLayout = Utils.findOptionalViewAsType(view, R.id.self_check_in_activity_linear_layout, "field 'linearLayout'", LinearLayout.class);
        selfCheckInActivity.editText = Utils.findOptionalViewAsType(view, R.id.self_check_in_activity_edittext, "field 'editText'", AppCompatEditText.class);
        // Looked up as a plain View, so any view with this id is accepted; the field is null when
        // the id is absent.
        selfCheckInActivity.progress = view.findViewById(R.id.progress);
    }

    @Override
    public void unbind() {
        SelfCheckInActivity selfCheckInActivity = activity;
        if (selfCheckInActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, then the fields, and the base bindings last, which
        // reverses the order used during construction.
        activity = null;
        selfCheckInActivity.toolbar = null;
        selfCheckInActivity.coordinatorLayout = null;
        selfCheckInActivity.instructions = null;
        selfCheckInActivity.parentLayout = null;
        selfCheckInActivity.linearLayout = null;
        selfCheckInActivity.editText = null;
        selfCheckInActivity.progress = null;
        super.unbind();
    }
}
