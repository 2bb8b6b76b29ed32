/*
 * Handles the two failure paths of starting a manual order on the choose-tickets screen: case 0
 * receives a LocalDaoCallOutcome and the default branch receives a Throwable. Both write a level 5
 * log entry under the same method label from resources, then show the same short error toast on
 * the presenter's view, which is cast to ChooseTicketsActivity.
 */
package app.callbacks;

import android.content.res.Resources;
import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public final class ChooseTicketsErrorConsumer implements Consumer {

    public final ChooseTicketsPresenter presenter;
    public final Resources resources;
    // Selects which of the callbacks below this instance runs.
    public final int caseIndex;

    public ChooseTicketsErrorConsumer(ChooseTicketsPresenter presenter, Resources resources, int i) {
        this.caseIndex = i;
        this.presenter = presenter;
        this.resources = resources;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) obj;
                BehaviorSubject behaviorSubject = ChooseTicketsPresenter.stateSubject;
                LogsImpl logsImpl = this.presenter.logs;
                logsImpl.setMethod(this.resources.getString(R.string.log_parameter_start_manual_order));
                // The outcome is logged as text through print, while the Throwable branch attaches
                // the error with setError instead.
                logsImpl.setMessage(outcome.print());
                logsImpl.log(5);
                // The presenter's view must be a ChooseTicketsActivity; any other view type throws
                // ClassCastException here.
                ChooseTicketsActivity chooseTicketsActivity = (ChooseTicketsActivity) this.presenter.view;
                // getClass throws if the view is null, so a detached view fails here rather than
                // inside Toast.
                chooseTicketsActivity.getClass();
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(chooseTicketsActivity, this.resources.getString(R.string.choose_tickets_error_message), 0).show();
                return;
            default:
                Throwable throwable = (Throwable) obj;
                BehaviorSubject behaviorSubject2 = ChooseTicketsPresenter.stateSubject;
                LogsImpl logsImpl2 = this.presenter.logs;
                logsImpl2.setMethod(this.resources.getString(R.string.log_parameter_start_manual_order));
                logsImpl2.setError(throwable);
                logsImpl2.log(5);
                ChooseTicketsActivity chooseTicketsActivity2 = (ChooseTicketsActivity) this.presenter.view;
                chooseTicketsActivity2.getClass();
                Toast.makeText(chooseTicketsActivity2, this.resources.getString(R.string.choose_tickets_error_message), 0).show();
                return;
        }
    }
}
