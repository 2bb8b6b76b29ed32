/*
 * Serves as a single click listener for many screens: kind picks a branch, which casts target to
 * the type it needs and then finishes a screen, navigates, posts a bus event, starts a presenter
 * chain or runs an animation. The only state is the two final fields, set once in the constructor.
 * The cast happens at click time, so a kind paired with the wrong target fails with
 * ClassCastException only when the view is clicked. Kinds that are not listed all fall into the
 * last branch.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.about.ui.AboutActivity;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.addparticipants.form.single.presenter.InsertSingleParticipantDataPresenter;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataView;
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailErrorConsumer;
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.addparticipants.timer.TimerFinishDialog;
import com.mivatix.organizer.barcodescan.view.BarCodeScanFastActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.discountcode.sendemail.presenter.OnSendErrorConsumer;
import com.mivatix.organizer.discountcode.sendemail.presenter.SendDiscountEmailPresenter;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;
import com.mivatix.organizer.inappupdate.data.repository.InAppUpdateRepositoryImpl;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.perfil.view.PerfilActivity;
import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity;

/**
 * One click listener for many screens; kind picks the screen and the action, and target must be
 * of the type that kind expects.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Depending on kind, this is an activity, a fragment, a repository or a dialog; it is read
     * only inside onClick.
     */
    public final Object target;
    /**
     * Handled values are 0, 1, 2, 6, 7, 14, 15, 19, 20 and 21; every other value runs the default
     * branch and needs an UndoCheckInsFiltersActivity.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Toolbar back arrow of the about screen.
                ((AboutActivity) target).finish();
                return;
            case 1: {
                // "Create list": with no access log selected, the participant list starts a new
                // (incomplete) one, saved later from there.
                AccessLogListActivity activity = (AccessLogListActivity) target;
                ((UserBoImpl) ((AccessLogListPresenter) activity.presenter).userBo).clearSelectedAccessLogId();
                Navigation.startActivity(new Intent(activity, AccessLogParticipantListActivity.class), activity);
                return;
            }
            case 2:
                // The print button of the fast scanner opens the last reads, where labels are printed.
                Navigation.openCheckInHistory((BarCodeScanFastActivity) target);
                return;
            case 6:
                // The update is downloaded: the snackbar action installs it.
                ((InAppUpdateRepositoryImpl) target).appUpdateManager.completeUpdate();
                return;
            case 7: {
                // The single form is filled out: its values go to the host screen through the bus.
                InsertSingleParticipantDataPresenter presenter = ((InsertSingleParticipantDataFragment) target).presenter;
                // The three values are read from the presenter's subjects at click time and passed
                // in the constructor's order: name, surname, e-mail.
                CoreDependenciesProvider.createRxBus().post(new InsertSingleParticipantDataView.OnFilledOutSingleFormEvent(
                        (String) presenter.nameSubject.getValue(),
                        (String) presenter.surnameSubject.getValue(),
                        (String) presenter.emailSubject.getValue()));
                return;
            }
            case 14:
                // Snackbar "retry" after a failed participant sync.
                ((ParticipantsListActivity) target).syncParticipants(System.currentTimeMillis(), ParticipantsListPresenter.SyncType.SNACK_BAR);
                return;
            case 15:
                // Toolbar back arrow of the profile screen.
                ((PerfilActivity) target).finish();
                return;
            case 19: {
                // Sends the order's tickets to the typed e-mail, once the current user is loaded.
                SendAddedParticipantsViaEmailActivity activity = (SendAddedParticipantsViaEmailActivity) target;
                SendAddedParticipantsViaEmailPresenter presenter = (SendAddedParticipantsViaEmailPresenter) activity.presenter;
                // The address is captured once here, so editing the field while the user loads
                // does not change where the mail goes.
                String email = (String) presenter.emailSubject.getValue();
                // The same handler class serves both send screens; kind 4 here and 5 in the
                // discount branch choose which send it performs.
                presenter.observeUserContent(activity, new ParticipantCallbackHandler(presenter, activity, email, 4),
                        new SendAddedParticipantsViaEmailErrorConsumer(presenter, activity),
                        new SendEmailErrorHandler(presenter, activity, 0));
                return;
            }
            case 20: {
                // Sends the discount code to the typed e-mail, once the current user is loaded.
                SendDiscountEmailActivity activity = (SendDiscountEmailActivity) target;
                SendDiscountEmailPresenter presenter = (SendDiscountEmailPresenter) activity.presenter;
                // No cast is needed here, unlike the participant branch, because this subject's
                // value is already typed as String.
                String email = presenter.emailSubject.getValue();
                presenter.observeUserContent(activity, new ParticipantCallbackHandler(presenter, activity, email, 5),
                        new OnSendErrorConsumer(presenter, activity),
                        new SendDiscountEmailErrorConsumer(presenter, activity, 0));
                return;
            }
            case 21: {
                // The reservation time is over: the dialog closes and so does the screen behind it.
                TimerFinishDialog dialog = (TimerFinishDialog) target;
                dialog.dismiss();
                // activity is filled in by whoever creates the dialog (ReservationCountdownTimer
                // does so); when it is unset, only the dialog closes.
                if (dialog.activity != null) {
                    dialog.activity.finish();
                }
                return;
            }
            default: {
                // 23: the search opens; the header shrinks to a quarter of its padding, as in the
                // check-in stats filter screen.
                UndoCheckInsFiltersActivity activity = (UndoCheckInsFiltersActivity) target;
                // Without a header nothing is animated and both paddings keep their old values.
                if (activity.getHeader() == null) {
                    return;
                }
                activity.setExpandedPadding(activity.getHeader().getPaddingTop());
                // Integer division: a top padding of 48 collapses to 12, and a padding of 50 also
                // gives 12.
                activity.setCollapsedPadding(activity.getExpandedPadding() / 4);
                ValueAnimator animator = ValueAnimator.ofInt(activity.getExpandedPadding(), activity.getCollapsedPadding());
                // The animator runs from the expanded to the collapsed padding, and
                // PaddingAnimatorListener kind 0 applies each intermediate value.
                animator.addUpdateListener(new PaddingAnimatorListener(activity, 0));
                animator.setDuration(370L);
                animator.start();
                return;
            }
        }
    }
}
