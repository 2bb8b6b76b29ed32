/*
 * Drives the exit flow of the choose-tickets screen, acting as a consumer of the current ticket
 * list and as the button handler of the dialog it builds. When the list arrives empty the activity
 * finishes at once. Otherwise a confirmation dialog is shown whose positive and negative buttons
 * are new instances of this class with kinds 0 and 1. The built dialog is stored on the activity
 * in dialog3 so the negative button can clear it. Kind 2 runs a TicketsCallable over the adapter's
 * items through the presenter, and any other kind only dismisses the dialog.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public final class ChooseTicketsDialogCallback implements MaterialDialog.SingleButtonCallback, Consumer {
    /**
     * In onClick, 0 hands off to the activity's back handling, 1 dismisses and clears dialog3, 2
     * starts the presenter work, and anything else dismisses; accept ignores it.
     */
    public final int kind;

    public final ChooseTicketsActivity activity;

    public ChooseTicketsDialogCallback(ChooseTicketsActivity chooseTicketsActivity, int i) {
        this.kind = i;
        this.activity = chooseTicketsActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        List list = (List) obj;
        BehaviorSubject behaviorSubject = ChooseTicketsPresenter.stateSubject;
        // With an empty list the activity finishes without asking for confirmation.
        boolean isEmpty = list.isEmpty();
        ChooseTicketsActivity activity = this.activity;
        if (isEmpty) {
            activity.finishBack();
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.choose_tickets_dialog_cancel_title);
        builder.titleColor(-16777216);
        builder.content(R.string.choose_tickes_dialog_cancel_content);
        builder.contentColor(ContextCompat.getColor(builder.getContext(), R.color.warm_grey));
        // Both flags stop back presses and outside taps from closing the dialog, so it closes only
        // through one of its two buttons.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.choose_tickets_dialog_cancel_button_exit);
        builder.positiveColorRes(R.color.default_color_primary);
        builder.negativeColorRes(R.color.warm_grey);
        builder.negativeText(R.string.choose_tickets_dialog_cancel_button_cancel);
        builder.onPositive(new ChooseTicketsDialogCallback(activity, 0));
        builder.onNegative(new ChooseTicketsDialogCallback(activity, 1));
        MaterialDialog dialog = builder.build();
        // Kept on the activity so the negative button can reset it to Optional.EMPTY after
        // dismissing.
        activity.dialog3 = new Optional<>(dialog);
        dialog.show();
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        switch (this.kind) {
            case 0:
                // The dialog is not dismissed here; the activity's back handling takes over.
                ChooseTicketsActivity.dispatchBackPressed(this.activity);
                return;
            case 1:
                ChooseTicketsActivity chooseTicketsActivity = this.activity;
                materialDialog.dismiss();
                chooseTicketsActivity.dialog3 = Optional.EMPTY;
                return;
            case 2:
                ChooseTicketsActivity chooseTicketsActivity2 = this.activity;
                ChooseTicketsPresenter presenter = (ChooseTicketsPresenter) chooseTicketsActivity2.presenter;
                List items = chooseTicketsActivity2.adapter.items;
                // The callable is built and subscribed while holding the presenter's monitor;
                // subscribeToResult below runs after the lock is released.
                synchronized (presenter) {
                    ChooseTicketsBoImp chooseTicketsBo = presenter.chooseTicketsBo;
                    TicketsCallable callable = new TicketsCallable(12, chooseTicketsBo, items);
                    // The callable runs on the computation scheduler and results return on the
                    // main thread; autoDispose binds the subscription to the presenter's view.
                    ObservableObserveOn observable = (ObservableObserveOn) new ObservableDefer(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                    ((ObservableSubscribeProxy) BasePresenter.autoDispose(presenter.view).apply(observable)).subscribe(new PresenterErrorConsumer(presenter, 3), new PresenterErrorConsumer(presenter, 4));
                }
                // Subscribes to the presenter's result with three consumers of kinds 6, 7 and 8,
                // separate from kinds 3 and 4 used for the work itself.
                presenter.subscribeToResult(presenter.view, new PresenterErrorConsumer(presenter, 6), new PresenterErrorConsumer(presenter, 7), new PresenterErrorConsumer(presenter, 8));
                return;
            default:
                materialDialog.dismiss();
                return;
        }
    }
}
