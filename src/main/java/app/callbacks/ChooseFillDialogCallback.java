package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.core.domain.model.Optional;

import io.reactivex.functions.Action;

/**
 * Dialog button callback and Rx Action for the choose-fill screen.
 */
public final class ChooseFillDialogCallback implements MaterialDialog.SingleButtonCallback, Action {

    public final int kind;
    public final ChooseFillActivity activity;

    public ChooseFillDialogCallback(ChooseFillActivity chooseFillActivity, int i) {
        this.kind = i;
        this.activity = chooseFillActivity;
    }

    @Override
    public void e(MaterialDialog materialDialog, DialogAction dialogAction) {
        ChooseFillActivity activity = this.activity;
        switch (this.kind) {
            // Kind 0 retries the pending call with three presenter callbacks, kinds 0 to 2, handed
            // over in that order.
            case 0: {
                int requestCode = ChooseFillActivity.REQUEST_CODE;
                ChooseFillPresenter presenter = (ChooseFillPresenter) activity.presenter;
                ChooseFillPresenterCallback firstCallback = new ChooseFillPresenterCallback(presenter, 0);
                ChooseFillPresenterCallback secondCallback = new ChooseFillPresenterCallback(presenter, 1);
                ChooseFillPresenterCallback thirdCallback = new ChooseFillPresenterCallback(presenter, 2);
                presenter.runCall(presenter.pendingCall, firstCallback, secondCallback, thirdCallback);
                return;
            }
            default: {
                int requestCode = ChooseFillActivity.REQUEST_CODE;
                // Besides dismissing, errorDialog is reset to EMPTY so a later error can show a
                // new dialog.
                materialDialog.dismiss();
                activity.errorDialog = Optional.EMPTY;
                return;
            }
        }
    }

    @Override
    public void run() {
        this.activity.showContent();
    }
}
