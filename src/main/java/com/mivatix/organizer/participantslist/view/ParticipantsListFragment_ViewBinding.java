/*
 * Connects a ParticipantsListFragment to its layout by looking up the swipe-refresh container, the
 * empty-search image, text and content, the placeholder and the fast-scroll list in source and
 * storing them on the fragment. Every lookup is optional, so a layout lacking an id leaves that
 * field null for the fragment to handle. unbind reverses the assignments once and refuses a second
 * call.
 */
package com.mivatix.organizer.participantslist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.mivatix.organizer.R;

public final class ParticipantsListFragment_ViewBinding implements Unbinder {
  public ParticipantsListFragment target;

  /**
   * No listeners are attached, so binding here is only field assignment.
   */
  public ParticipantsListFragment_ViewBinding(ParticipantsListFragment target, View source) {
    this.target = target;

    target.participantsListFragmentSwiperefreshlayout = Utils.findOptionalViewAsType(
            source, R.id.participants_list_fragment_swiperefreshlayout,
            "field 'participantsListFragmentSwiperefreshlayout'", SwipeRefreshLayout.class
    );
    target.participantsListNoSearchImage = Utils.findOptionalViewAsType(
            source, R.id.participants_list_no_search_image,
            "field 'participantsListNoSearchImage'", ImageView.class
    );
    target.participantsListNoText = Utils.findOptionalViewAsType(
            source, R.id.participants_list_no_text,
            "field 'participantsListNoText'", TextView.class
    );
    target.participantsListNoSearchLinerlayoutContent = Utils.findOptionalViewAsType(
            source, R.id.participants_list_no_search_linerlayout_content,
            "field 'participantsListNoSearchLinerlayoutContent'", LinearLayout.class
    );
    target.participant_list_place_holder = Utils.findOptionalViewAsType(
            source, R.id.participant_list_place_holder,
            "field 'participant_list_place_holder'", LinearLayout.class
    );
    target.recyclerView = Utils.findOptionalViewAsType(
            source, R.id.participants_list_fragment_recyclerview_participants,
            "field 'recyclerView'", FastScrollRecyclerView.class
    );
  }

  @Override
  public final void unbind() {
    ParticipantsListFragment target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to these views.
    target.participantsListFragmentSwiperefreshlayout = null;
    target.participantsListNoSearchImage = null;
    target.participantsListNoText = null;
    target.participantsListNoSearchLinerlayoutContent = null;
    target.participant_list_place_holder = null;
    target.recyclerView = null;
  }
}
