/*
 * Binds the participants of a manual order into swipeable rows. Each SeeDetailsListItemModel keeps
 * a selected flag: a left swipe sets it and any other result clears it, and binding slides the row
 * according to that flag, so an open row stays open after it scrolls away and back. Whether the
 * event is a meeting room, read from eventStats at every bind, sets the swipe width and whether
 * the print button shows. Button clicks go to InputListener, and print clicks go straight to the
 * activity.
 */
package com.mivatix.organizer.addparticipants.detailview.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.detailview.data.SeeDetailsListItemModel;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.participantslist.data.ParticipantModel;

import java.util.List;

/**
 * Rows of the participants just added. A row is swiped open to reach its check-in/check-out
 * button and, for meeting-room events, its print button.
 */
public final class SeeParticipantsDetailsAdapter extends RecyclerView.Adapter<SeeParticipantsDetailsAdapter.DetailsViewHolder>
        implements SwipeableItemAdapter<SeeParticipantsDetailsAdapter.DetailsViewHolder> {

    /**
     * Receives the row button clicks (check in or check out the participant).
     */
    public interface InputListener {
        /**
         * Called only when the presenter's current user is present, with that user and the clicked
         * row's participant.
         */
        void handleItemButtonClick(SeeParticipantsDetailsActivity modelView, ParticipantModel participant, UserModel user);
    }

    /**
     * The given list is kept as is rather than copied; swipes write the selected flag into its
     * items.
     */
    public final List<SeeDetailsListItemModel> items;
    public final SeeParticipantsDetailsActivity activity;
    public final InputListener listener;
    /**
     * An empty Optional counts as not a meeting room, which gives the narrow swipe and no printer.
     */
    public final Optional eventStats;

    public SeeParticipantsDetailsAdapter(List itemsList, SeeParticipantsDetailsActivity activity, InputListener listener, Optional eventStats) {
        this.items = itemsList;
        this.activity = activity;
        this.listener = listener;
        this.eventStats = eventStats;
        // The swipe manager needs stable ids to follow the rows.
        setHasStableIds(true);
    }

    public final SeeDetailsListItemModel getItem(int position) {
        return items.get(position);
    }

    private boolean isMeetingRoom() {
        return eventStats.isPresent() && ((EventStatsModel) eventStats.get()).isMeetingRoom();
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        SeeDetailsListItemModel item = getItem(position);
        ParticipantModel participant = item.participant;
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        // Example: at density 2.0 a meeting-room row opens by 360 px and any other row by 200 px;
        // the extra width makes room for the print button.
        float maxTranslation = (isMeetingRoom() ? 180.0f : 100.0f) * density;
        // Turns off proportional mode so the limits below are pixel amounts, not fractions of the
        // row width.
        holder.setProportionalSwipeAmountModeEnabled(false);
        holder.setMaxLeftSwipeAmount(-maxTranslation);
        // A right limit of 0 together with the left-only reaction means rows open only to the
        // left.
        holder.setMaxRightSwipeAmount(0.0f);
        // A selected row stays swiped open after it is bound again.
        holder.setSwipeItemHorizontalSlideAmount(item.selected ? -maxTranslation : 0.0f);
        holder.title.setText(participant.getFirstName() + " " + participant.getLastName());
        holder.subtitle.setText(participant.getTicketName());
        holder.ticketCode.setText(participant.getTicketCode());
        // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when
        // check-in changes.
        holder.checked.setVisibility(participant.getCheckIn() ? View.VISIBLE : View.INVISIBLE);
        holder.buttonText.setText(participant.getCheckIn() ? R.string.undo_checkin : R.string.do_check_in);
        holder.printer.setVisibility(isMeetingRoom() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the ticket code, so a row keeps its id when the list is reordered; equal
        // codes give equal ids.
        return getItem(position).participant.getTicketCode().hashCode();
    }

    @Override
    public int onGetSwipeReactionType(DetailsViewHolder holder, int position, int x, int y) {
        return SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT;
    }

    @Override
    public void onSwipeItemStarted(DetailsViewHolder holder, int position) {
        // Rebinds every row when a swipe starts, so each row's slide is reset from its own
        // selected flag.
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(DetailsViewHolder holder, int position, int type) {
        // Resource 0 clears the background, so nothing is drawn behind a row as it slides.
        holder.itemView.setBackgroundResource(0);
    }

    @Override
    public SwipeResultAction onSwipeItem(DetailsViewHolder holder, int position, int result) {
        // A row that no longer has a position, for example one removed during the swipe, gets no
        // result action.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        // A left swipe keeps the row open; any other result closes it.
        boolean open = result == SwipeableItemConstants.RESULT_SWIPED_LEFT;
        // Storing the state in the item lets onBindViewHolder restore it whenever the row is bound
        // again.
        getItem(position).selected = open;
        // Moving to the swiped direction leaves the row translated and open; the default action
        // slides it back.
        return open ? new SwipeResultActionMoveToSwipedDirection() { } : new SwipeResultActionDefault();
    }

    public final class DetailsViewHolder extends AbstractSwipeableItemViewHolder {
        /**
         * The part of the row that slides; the buttons behind it are revealed as it moves.
         */
        public final View container;
        public final TextView title;
        public final TextView subtitle;
        public final TextView ticketCode;
        public final View checked;
        public final LinearLayout button;
        public final TextView buttonText;
        public final LinearLayout printer;

        public DetailsViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            title = view.findViewById(R.id.participants_list_row_title);
            subtitle = view.findViewById(R.id.participants_list_row_subtitle);
            ticketCode = view.findViewById(R.id.participants_list_row_ticketcode);
            checked = view.findViewById(R.id.participants_list_row_image_checked);
            button = view.findViewById(R.id.participants_list_row_layout_button);
            buttonText = view.findViewById(R.id.participants_list_row_textview_checkin);
            printer = view.findViewById(R.id.participants_list_row_printer_layout);
            // Check in or out the participant of this row, for the current user.
            button.setOnClickListener(v -> {
                // The position is read at click time, so a row that has moved since binding still
                // resolves to its current item.
                int position = getAdapterPosition();
                Optional user = ((SeeParticipantsDetailsPresenter) activity.presenter).currentUser;
                // Clicks are dropped during layout changes (NO_POSITION) and until the presenter
                // has loaded the user.
                if (position != RecyclerView.NO_POSITION && user.isPresent()) {
                    listener.handleItemButtonClick(activity, getItem(position).participant, (UserModel) user.get());
                }
            });
            // Print the label of this row's participant.
            printer.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The participant's current check-in state travels with the position.
                    activity.printParticipant(position, getItem(position).participant.getCheckIn());
                }
            });
        }

        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }
}
