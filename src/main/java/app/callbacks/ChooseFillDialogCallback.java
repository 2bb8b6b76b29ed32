/*
 * Acts as both a MaterialDialog button callback and an RxJava Action for ChooseFillActivity. On a
 * button click, kind 0 asks the presenter to observe user content, and any other kind dismisses
 * the dialog. When run as an Action, it shows the activity's content whatever its kind.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.core.domain.model.Optional;

import io.reactivex.functions.Action;

public final class ChooseFillDialogCallback implements MaterialDialog.SingleButtonCallback, Action {

    public final int kind;
    public final ChooseFillActivity activity;

    public ChooseFillDialogCallback(ChooseFillActivity chooseFillActivity, int i) {
        this.kind = i;
        this.activity = chooseFillActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        ChooseFillActivity activity = this.activity;
        switch (this.kind) {
            // Kind 0 cancels the reservation for the stored user, with three presenter callbacks,
            // kinds 0 to 2, handed over in that order.
            case 0: {
                int requestCode = ChooseFillActivity.defaultIndex;
                // The activity's presenter must be a ChooseFillPresenter, or this cast throws.
                ChooseFillPresenter presenter = (ChooseFillPresenter) activity.presenter;
                ChooseFillConsumer firstCallback = new ChooseFillConsumer(presenter, 0);
                ChooseFillConsumer secondCallback = new ChooseFillConsumer(presenter, 1);
                ChooseFillConsumer thirdCallback = new ChooseFillConsumer(presenter, 2);
                presenter.observeUserContent(activity, firstCallback, secondCallback, thirdCallback);
                return;
            }
            default: {
                int requestCode = ChooseFillActivity.defaultIndex;
                // Besides dismissing, dialogHolder is reset to EMPTY so a later back press can show
                // a new dialog.
                materialDialog.dismiss();
                activity.dialogHolder = Optional.EMPTY;
                return;
            }
        }
    }

    /**
     * The kind is ignored here, so every instance shows the content when run.
     */
    @Override
    public void run() {
        this.activity.showContent();
    }
}
