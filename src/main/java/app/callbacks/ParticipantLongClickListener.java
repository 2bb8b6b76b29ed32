/*
 * Opens the participant form for the row that was long-pressed in the participants list. It takes
 * the row's adapter position, walks from the view holder's outer adapter to its fragment, then to
 * that fragment's adapter and data provider, and starts ParticipantFormActivty with the
 * participant as an extra. Each link is null-checked, and if any is missing or the item is null
 * nothing opens.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantform.view.ParticipantFormActivty;
import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.data.ParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;

public final class ParticipantLongClickListener implements View.OnLongClickListener {

    public final ParticipantsListAdapter.ParticipantListViewHolder viewHolder;

    public ParticipantLongClickListener(ParticipantsListAdapter.ParticipantListViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The position is read at press time, so a row that has moved since binding maps to its
        // current item.
        int adapterPosition = this.viewHolder.getAdapterPosition();
        ParticipantsListAdapter participantsListAdapter = this.viewHolder.outerAdapter;
        ParticipantsListFragment participantsListFragment = participantsListAdapter.fragment;
        if (participantsListFragment != null) {
            ParticipantsListAdapter participantsListAdapter2 = participantsListFragment.adapter;
            if (participantsListAdapter2 != null) {
                ParticipantsListDataProvider participantsListDataProvider = participantsListAdapter2.dataProvider;
                // getItem is called again below for the cast, so both calls must return the same
                // item for the position.
                if (!(participantsListDataProvider == null || participantsListDataProvider.getItem(adapterPosition) == null)) {
                    ParticipantModel participantModel = ((ParticipantsListDataProvider.ParticipantsListData) participantsListFragment.adapter.dataProvider.getItem(adapterPosition)).participant;
                    // The fragment's activity is cast to ParticipantsListActivity; hosting the
                    // fragment in another activity throws ClassCastException.
                    ParticipantsListActivity participantsListActivity = (ParticipantsListActivity) participantsListFragment.getActivity();
                    Intent intent = new Intent(participantsListActivity, ParticipantFormActivty.class);
                    intent.putExtra("com.mivatix.organizer.navigation.keyParticipantModel", participantModel);
                    Navigation.startActivity(intent, participantsListActivity);
                }
            }
        }
        // Returning true consumes the long click in every case, even when no form opens, so no
        // further long-click handling runs.
        return true;
    }
}
