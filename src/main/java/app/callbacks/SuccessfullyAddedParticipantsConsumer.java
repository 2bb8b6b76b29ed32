/*
 * Serves as three callbacks for one SuccessfullyAddedParticipantsActivity: a MaterialDialog button
 * handler, an Rx Consumer of optional event stats, and an Rx Function over a chosen printer. Only
 * the dialog handler reads kind: 0 asks the presenter to refresh participants, and any other value
 * dismisses the dialog and clears the activity's dialog4 slot. The Consumer picks which
 * bulk-action button to show, and the Function tells the activity a printer was chosen and returns
 * a delayed single-value observable.
 */
package app.callbacks;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class SuccessfullyAddedParticipantsConsumer implements MaterialDialog.SingleButtonCallback, Function, Consumer {
    public final int kind;
    public final SuccessfullyAddedParticipantsActivity activity;

    public SuccessfullyAddedParticipantsConsumer(SuccessfullyAddedParticipantsActivity successfullyAddedParticipantsActivity, int i) {
        this.kind = i;
        this.activity = successfullyAddedParticipantsActivity;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        int i = this.kind;
        SuccessfullyAddedParticipantsActivity this_with = this.activity;
        switch (i) {
            case 0:
                int defaultValue = SuccessfullyAddedParticipantsActivity.DEFAULT_VALUE;
                ((SuccessfullyAddedParticipantsPresenter) this_with.presenter).refreshParticipants(this_with);
                return;
            default:
                int defaultValue2 = SuccessfullyAddedParticipantsActivity.DEFAULT_VALUE;
                materialDialog.dismiss();
                // dialog4 is reset to Optional.EMPTY only after dismissing, so the activity no
                // longer holds the closed dialog.
                this_with.dialog4 = Optional.EMPTY;
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        Optional eventStats = (Optional) obj;
        SuccessfullyAddedParticipantsActivity successfullyAddedParticipantsActivity = this.activity;
        // Print-all is shown only when stats are present and mark a meeting room; an empty
        // Optional falls through to check-in-all.
        if (eventStats.isPresent() && ((EventStatsModel) eventStats.get()).isMeetingRoom()) {
            successfullyAddedParticipantsActivity.showPrintAllButton();
        } else {
            successfullyAddedParticipantsActivity.showCheckInAllButton();
        }
    }

    @Override
    public Object apply(Object obj) {
        PrinterModel it = (PrinterModel) obj;
        SuccessfullyAddedParticipantsActivity this_with = this.activity;
        this_with.onPrinterSelected();
        // The printer value itself is unused; the returned observable emits 0 once, after 150 ms,
        // delivered on the Android main thread.
        return Observable.just(0).delay(150L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }
}
