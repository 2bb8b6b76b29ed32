/*
 * Acts as the consumer for each step of completing a manual order on the participants summary
 * screen, with the kind choosing the step. Kinds 0 and 3 take a local DAO outcome, and kinds 1 and
 * 4 take a throwable. These four log under a prepareRemoteCall name and show the network error
 * dialog. Kind 2 takes the user: it shows progress and starts the submission on the io scheduler,
 * using the per-form or single-form path. It sends errors to a new instance of kind 5. Kind 5,
 * like any other unmatched kind, hides the progress, logs and shows the general error dialog.
 */
package app.callbacks;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.addparticipants.summary.business.ParticipantsDataSummaryBoImpl;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryPresenter;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryResultConsumer;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class ParticipantsDataSummaryCallbacks implements Consumer<Object> {
    public final int kind;
    public final ParticipantsDataSummaryPresenter presenter;
    public final ParticipantsDataSummaryView view;
    public final BaseActivity activity;

    /**
     * Both constructors store the same fields; only the order of the view and activity parameters
     * differs.
     */
    public ParticipantsDataSummaryCallbacks(final ParticipantsDataSummaryPresenter presenter, final ParticipantsDataSummaryView view, final BaseActivity activity, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

    public ParticipantsDataSummaryCallbacks(final ParticipantsDataSummaryPresenter presenter, final BaseActivity activity, final ParticipantsDataSummaryView view, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            // Kinds 0 and 3 differ only in that kind 0 also logs the alreadyHasOrderResult
            // parameter. Kinds 1 and 4 follow the same pattern for throwables.
            case 0: {
                final LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome)o;
                final LogsImpl logger = this.presenter.logger;
                // The logged call name is the text of a string resource plus ".prepareRemoteCall",
                // so it follows the app's current language.
                logger.beginCall(this.activity.getString(R.string.log_parameter_complete_manual_order) + ".prepareRemoteCall");
                logger.addParameter("alreadyHasOrderResult");
                logger.setResult(localDaoCallOutcome.print());
                logger.logWithLevel(5);
                ((ParticipantsDataSummaryActivity)this.view).showErrorDialog(R.string.insert_participant_data_error_dialog_body_network);
                return;
            }
            case 1: {
                final Throwable throwable = (Throwable)o;
                final LogsImpl logger = this.presenter.logger;
                logger.beginCall(this.activity.getString(R.string.log_parameter_complete_manual_order) + ".prepareRemoteCall");
                logger.addParameter("alreadyHasOrderResult");
                logger.setThrowable(throwable);
                logger.logWithLevel(5);
                ((ParticipantsDataSummaryActivity)this.view).showErrorDialog(R.string.insert_participant_data_error_dialog_body_network);
                return;
            }
            case 2: {
                final UserModel userModel = (UserModel)o;
                final ParticipantsDataSummaryPresenter presenter = this.presenter;
                final LogsImpl logger = presenter.logger;
                logger.beginCall("callRemoteCompleteManualOrder");
                // true selects the per-form participant list, false the single-form model with its
                // participant list.
                final boolean multiForm = presenter.fillEachFormSeparately;
                logger.addNamedParameter("multiForm", String.valueOf(multiForm));
                // Level 3 marks the start of the call, below the level 5 used for every failure in
                // this class.
                logger.logWithLevel(3);
                final ParticipantsDataSummaryView view = this.view;
                ((ParticipantsDataSummaryActivity)view).showProgress();
                final ParticipantsDataSummaryBoImpl summaryBo = presenter.summaryBo;
                ObservableObserveOn on;
                if (multiForm) {
                    summaryBo.getClass();
                    final ArrayList multiFormParticipants = presenter.multiFormParticipants;
                    final String reservationId = presenter.reservationId;
                    final ParticipantsEmailSender sender = new ParticipantsEmailSender(summaryBo, multiFormParticipants, reservationId, userModel, 1);
                    // Defer creates the submission only when subscribed, so the work runs on the
                    // io thread and not on the caller's.
                    on = (ObservableObserveOn) new ObservableDefer<>(sender).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                } else {
                    summaryBo.getClass();
                    final ArrayList singleFormParticipants = presenter.singleFormParticipants;
                    final String reservationId = presenter.reservationId;
                    final SingleFormOrderModel singleFormModel = presenter.singleFormModel;
                    // Unlike the per-form path, this one also passes the single-form order model.
                    final ConfigFileExportCallable callable = new ConfigFileExportCallable(summaryBo, singleFormModel, singleFormParticipants, reservationId, userModel, 1);
                    on = (ObservableObserveOn) new ObservableDefer<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                }
                // The subscription is tied to the view through the base presenter, so it is
                // disposed with it.
                final ObservableSubscribeProxy proxy = (ObservableSubscribeProxy)BasePresenter.autoDispose(view).apply(on);
                final BaseActivity activity = this.activity;
                proxy.subscribe(new ParticipantsDataSummaryResultConsumer(presenter, activity, userModel, view),
                        new ParticipantsDataSummaryCallbacks(presenter, view, activity, 5));
                return;
            }
            case 3: {
                final LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome)o;
                final LogsImpl logger = this.presenter.logger;
                logger.beginCall(this.activity.getString(R.string.log_parameter_complete_manual_order) + ".prepareRemoteCall");
                logger.setResult(localDaoCallOutcome.print());
                logger.logWithLevel(5);
                ((ParticipantsDataSummaryActivity)this.view).showErrorDialog(R.string.insert_participant_data_error_dialog_body_network);
                return;
            }
            case 4: {
                final Throwable throwable = (Throwable)o;
                final LogsImpl logger = this.presenter.logger;
                logger.beginCall(this.activity.getString(R.string.log_parameter_complete_manual_order) + ".prepareRemoteCall");
                logger.setThrowable(throwable);
                logger.logWithLevel(5);
                ((ParticipantsDataSummaryActivity)this.view).showErrorDialog(R.string.insert_participant_data_error_dialog_body_network);
                return;
            }
            // Reached by kind 5 and by any kind outside 0 to 4. It logs under "summaryBo." plus
            // the resource text and shows the general error body rather than the network one.
            default: {
                final Throwable throwable = (Throwable)o;
                final BasePresenter presenter = this.presenter;
                presenter.getClass();
                final ParticipantsDataSummaryActivity view = (ParticipantsDataSummaryActivity)this.view;
                view.hideProgress();
                final String call = "summaryBo." + this.activity.getString(R.string.log_parameter_complete_manual_order);
                final LogsImpl logger = presenter.logger;
                logger.beginCall(call);
                logger.setThrowable(throwable);
                logger.logWithLevel(5);
                view.showErrorDialog(R.string.insert_participant_data_error_dialog_body);
                return;
            }
        }
    }
}
