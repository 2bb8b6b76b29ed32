/*
 * Builds its whole view tree in code and keeps the latest EventStatsModel in stats. Data set
 * before the views exist, or after they are destroyed, is drawn on the next onCreateView. The view
 * fields are nulled in onDestroyView, so showStats and restoreCheckInButton check for null before
 * use. The check-in button defers to the hosting EventsStatsActivity, and a tap on the details
 * block opens CheckInsDetailsActivity with the stored stats as extras.
 */
package com.mivatix.organizer.eventstats.checkinstats.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;

import java.util.ArrayList;

/**
 * The page of the check-in tab: the share of sold tickets already checked in on an arc, the counts
 * of done and remaining check-ins, the "do check-in" button with its progress, and a tap on the
 * arc for the check-in details per ticket type.
 */
public final class CheckInPercentagesFragment extends Fragment {

    public View parentOfSeeDetails;
    public ArcProgress arcProgress;
    public TextView noCheckinsMessage;
    public TextView arcProgressTitle;
    public TextView arcProgressTheRestTitle;
    public View buttonWrapper;
    public View progress;

    /** Shown under the percentage, e.g. the selected check-in list; EMPTY shows nothing. */
    public Optional<String> updatingLabel = Optional.EMPTY;
    /**
     * Read only when the views are built and by restoreCheckInButton, so changing it does not
     * affect a wrapper already shown until one of those runs.
     */
    public boolean buttonWrapperVisible = true;
    public Optional<EventStatsModel> stats = Optional.EMPTY;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout details = new LinearLayout(getContext());
        details.setOrientation(LinearLayout.VERTICAL);
        details.setGravity(Gravity.CENTER_HORIZONTAL);
        arcProgress = new ArcProgress(getContext());
        // LayoutParams sizes are in pixels, so the arc is 400 by 400 px whatever the screen
        // density.
        details.addView(arcProgress, new LinearLayout.LayoutParams(400, 400));
        arcProgressTitle = new TextView(getContext());
        details.addView(arcProgressTitle);
        arcProgressTheRestTitle = new TextView(getContext());
        details.addView(arcProgressTheRestTitle);
        // The listener sits on the whole details block (arc and both titles), which is also kept
        // as parentOfSeeDetails.
        details.setOnClickListener(view -> openCheckInsDetails());
        parentOfSeeDetails = details;
        root.addView(details);

        noCheckinsMessage = new TextView(getContext());
        noCheckinsMessage.setText(R.string.no_checkin_empty_realized);
        noCheckinsMessage.setVisibility(View.GONE);
        root.addView(noCheckinsMessage);

        LinearLayout wrapper = new LinearLayout(getContext());
        Button doCheckIn = new Button(getContext());
        doCheckIn.setText(R.string.do_check_in);
        doCheckIn.setOnClickListener(view -> {
            // Only acts when the host is EventsStatsActivity; in any other activity, or when
            // detached, the tap does nothing.
            if (getActivity() instanceof EventsStatsActivity) {
                ((EventsStatsActivity) getActivity()).prepareToGoToParticipantsList();
            }
        });
        wrapper.addView(doCheckIn);
        // Uses the flag as it stands at creation, so a value set before the view exists takes
        // effect here.
        wrapper.setVisibility(buttonWrapperVisible ? View.VISIBLE : View.GONE);
        buttonWrapper = wrapper;
        root.addView(wrapper);

        CircularProgressView progressView = new CircularProgressView(getContext());
        progressView.setIndeterminate(true);
        progressView.setVisibility(View.GONE);
        progress = progressView;
        root.addView(progressView, new LinearLayout.LayoutParams(96, 96));

        // Replays stats stored while there was no view, so the first draw is not left blank.
        if (stats.isPresent()) {
            showStats(stats.get());
        }
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the views lets showStats and restoreCheckInButton see that there is no view and
        // only keep state, since the fragment can outlive its view.
        parentOfSeeDetails = null;
        arcProgress = null;
        noCheckinsMessage = null;
        arcProgressTitle = null;
        arcProgressTheRestTitle = null;
        buttonWrapper = null;
        progress = null;
    }

    /**
     * Kept for when the views are created later; with views, the arc shows check-ins as a share of
     * the tickets sold.
     */
    public final void showStats(EventStatsModel model) {
        // Stored before the view check so the value survives without views and is redrawn by
        // onCreateView.
        stats = new Optional<>(model);
        // Only arcProgress is checked; the other views are set and cleared together with it.
        if (arcProgress == null) return;
        int checkIns = model.getCheckins();
        int sold = model.getTotalSalesQuantity();
        arcProgress.setMax(100);
        // Integer division floors the share: 45 check-ins of 120 sold give 4500 / 120 = 37. More
        // check-ins than sales are capped, so 130 of 120 gives 108, then 100. No sales gives 0
        // instead of dividing by zero.
        arcProgress.setProgress(sold > 0 ? Math.min(100, checkIns * 100 / sold) : 0);
        // updatingLabel is read only here, so a new label appears on the next showStats call.
        arcProgress.setBottomText(updatingLabel.isPresent() ? updatingLabel.get() : "");
        arcProgressTitle.setText(checkIns + " " + getString(R.string.realized_checkin));
        // Remaining check-ins, clamped at 0 when check-ins exceed sales.
        arcProgressTheRestTitle.setText(String.valueOf(Math.max(0, sold - checkIns)));
        // The message shows only for zero check-ins; the arc stays visible beside it.
        noCheckinsMessage.setVisibility(checkIns == 0 ? View.VISIBLE : View.GONE);
    }

    /** Undoes the syncing state: the button is back (if allowed) and the progress hidden. */
    public final void restoreCheckInButton() {
        if (buttonWrapper != null) {
            buttonWrapper.setVisibility(buttonWrapperVisible ? View.VISIBLE : View.GONE);
        }
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    public final void openCheckInsDetails() {
        // Without stats there is nothing to hand on, and without an activity the Intent has no
        // Context.
        if (!stats.isPresent() || getActivity() == null) return;
        EventStatsModel model = stats.get();
        Intent intent = new Intent(getActivity(), CheckInsDetailsActivity.class);
        intent.putExtra("com.mivatix.organizer.navigation.ketEventName", model.getName());
        intent.putExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", model.getLastUpdatedWhen());
        intent.putExtra("com.mivatix.organizer.navigation.keyTotalSalesQuantity", model.getTotalSalesQuantity());
        intent.putExtra("com.mivatix.organizer.navigation.keyTotalCheckins", model.getCheckins());
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type, and the
        // ticket types must be Parcelable for it.
        intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyTicketTypeModels", new ArrayList<>(model.getTicketTypes()));
        Navigation.startWithTrail(intent, getActivity());
    }
}
