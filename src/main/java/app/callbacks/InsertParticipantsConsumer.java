/*
 * Drives the participant-data form flow: a Boolean callback either ends the reservation countdown
 * or starts listening for form events, and two event callbacks handle a filled single form and
 * each part of a multi-form. Case 0 creates the case 1 and case 2 instances itself and subscribes
 * them to the presenter's event streams for the same view, so they only run after a false value
 * has arrived. Case 1 moves to the summary screen carrying the activity's ticket selection and
 * reservation data; case 2 pushes each form into the presenter's per-position subjects and
 * refreshes the conclude button.
 */
package app.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;

import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataView;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataView;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataView;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.navigation.Navigation;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class InsertParticipantsConsumer implements Consumer {

    public final InsertParticipantsDataPresenter presenter;
    public final InsertParticipantsDataView view;
    // Selects which of the callbacks below this instance runs.
    public final int caseIndex;

    public InsertParticipantsConsumer(InsertParticipantsDataPresenter presenter, InsertParticipantsDataView view, int i) {
        this.caseIndex = i;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // A true value cancels the countdown and its alert; a false value sets up the
                // form-event listeners instead.
                if (((Boolean) obj).booleanValue()) {
                    InsertParticipantsDataPresenter insertParticipantsDataPresenter = this.presenter;
                    CountDownTimer countDownTimer = insertParticipantsDataPresenter.timer;
                    // timer can be null, so cancel only runs when a countdown exists.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    InsertParticipantsDataView insertParticipantsDataView = this.view;
                    ((InsertParticipantsDataActivity) insertParticipantsDataView).cancelReservationTimeoutAlert();
                    // resumeSubject is static, so this FALSE reaches every subscriber across all
                    // presenter instances, after the timer and alert are cleared.
                    InsertParticipantsDataPresenter.resumeSubject.onNext(Boolean.FALSE);
                    return;
                }
                InsertParticipantsDataPresenter insertParticipantsDataPresenter2 = this.presenter;
                InsertParticipantsDataView insertParticipantsDataView2 = this.view;
                // Every false value subscribes another pair of listeners, so after two false
                // values each event is handled by two instances.
                insertParticipantsDataPresenter2.listenToEvent(InsertSingleParticipantDataView.OnFilledOutSingleFormEvent.class, insertParticipantsDataView2).subscribe(new InsertParticipantsConsumer(insertParticipantsDataPresenter2, insertParticipantsDataView2, 1));
                insertParticipantsDataPresenter2.listenToEvent(MultiFormParticipantDataView.OnMultiFormSeparateFillEvent.class, insertParticipantsDataView2).subscribe(new InsertParticipantsConsumer(insertParticipantsDataPresenter2, insertParticipantsDataView2, 2));
                return;
            case 1:
                InsertSingleParticipantDataView.OnFilledOutSingleFormEvent onFilledOutSingleFormEvent = (InsertSingleParticipantDataView.OnFilledOutSingleFormEvent) obj;
                PermissionLogger.log(this.presenter.logs, "onRxBusEvent", "onFilledOutFormEvent", 4);
                SingleFormOrderModel singleFormOrderModel = onFilledOutSingleFormEvent.form;
                InsertParticipantsDataView insertParticipantsDataView3 = this.view;
                // Ticket selection, reservation id and totals are read from the activity's fields,
                // so the view must be an InsertParticipantsDataActivity or the cast throws.
                InsertParticipantsDataActivity insertParticipantsDataActivity = (InsertParticipantsDataActivity) insertParticipantsDataView3;
                ArrayList arrayList = insertParticipantsDataActivity.ticketsSelected;
                String str = insertParticipantsDataActivity.reservationId;
                double d = insertParticipantsDataActivity.totalValueTicketsSelected;
                long j = insertParticipantsDataActivity.totalQuantityTicketsSelected;
                Intent intent = new Intent(insertParticipantsDataActivity, ParticipantsDataSummaryActivity.class);
                // false marks the single shared form path; the multi-form branch below does not
                // navigate.
                intent.putExtra("com.mivatix.organizer.navigation.keyFillEachFormSeparately", false);
                intent.putExtra("com.mivatix.organizer.navigation.keyReservationId", str);
                intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets", arrayList);
                intent.putExtra("com.mivatix.organizer.navigation.keySingleParticipantFormModel", singleFormOrderModel);
                intent.putExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", d);
                intent.putExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", j);
                // This key lacks the navigation segment that the other extras use, so the reading
                // side must use this exact string.
                intent.putExtra("com.mivatix.organizer.keyStartTimeReservationInMillis", this.presenter.startTimeMillis);
                Navigation.startActivity(intent, insertParticipantsDataActivity);
                return;
            default:
                MultiFormParticipantDataView.OnMultiFormSeparateFillEvent multiFormParticipantDataView$OnMultiFormSeparateFillEvent = (MultiFormParticipantDataView.OnMultiFormSeparateFillEvent) obj;
                PermissionLogger.log(this.presenter.logs, "onRxBusEvent", "onMultiFormSeparateFillEvent", 4);
                MultiFormOrderModel multiFormOrderModel = multiFormParticipantDataView$OnMultiFormSeparateFillEvent.orderModel;
                // The position indexes formSubjects directly, so position 2 updates the third
                // form's subject, and a position outside the array throws
                // ArrayIndexOutOfBoundsException.
                int index = multiFormOrderModel.getPosition();
                this.presenter.formSubjects[index].onNext(multiFormOrderModel);
                // allFormsFilled is checked again after every form update and its result passed to
                // updateConcludeButton.
                boolean z = this.presenter.allFormsFilled();
                ((InsertParticipantsDataActivity) this.view).updateConcludeButton(z);
                return;
        }
    }
}
