/*
 * Connects each annotated field of the activity to its view in the given hierarchy, looking it up
 * by id. Every lookup is required, so a missing view or one of the wrong type makes construction
 * fail. unbind reverses this by nulling every field, and it can run only once.
 */
package com.mivatix.organizer.accesslog.participantlist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivatix.organizer.R;

public class AccessLogParticipantListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this field to spot a second call.
   */
  public AccessLogParticipantListActivity target;

  public AccessLogParticipantListActivity_ViewBinding(AccessLogParticipantListActivity target,
      View source) {
    this.target = target;

    // The string names the field for the error message if the toolbar id is absent or is not a
    // Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.access_log_participant_list_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.cameraButton = Utils.findRequiredViewAsType(source, R.id.access_log_participant_camera, "field 'cameraButton'", FloatingActionButton.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.access_log_participant_list_finish, "field 'finish'", ViewGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.access_log_list_empty_view, "field 'emptyView'", ViewGroup.class);
    target.particiantList = Utils.findRequiredViewAsType(source, R.id.access_log_participant_list_items, "field 'particiantList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.acces_log_participant_list_progress, "field 'progressBar'", ProgressBar.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.access_log_empty_view_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.access_log_empty_view_title, "field 'emptyTitle'", TextView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.access_log_empty_view_content, "field 'emptyContent'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.access_log_participant_list_quantity, "field 'quantity'", TextView.class);
  }

  @Override
  public final void unbind() {
    AccessLogParticipantListActivity target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that uses a view without checking for null, as
    // updateTitle does, will throw.
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.cameraButton = null;
    target.finish = null;
    target.emptyView = null;
    target.particiantList = null;
    target.progressBar = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyContent = null;
    target.quantity = null;
  }
}
