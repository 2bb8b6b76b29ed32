/*
 * Drives the participant-data screen of a reservation. It counts down what is left of a fixed
 * reservation window, loads event stats to build the form fragments, and packs the filled forms
 * into an intent for the summary screen. The constructor starts the timer at once. Each tick
 * writes the formatted time into the activity, and the end shows a timer-finished dialog. In
 * per-ticket mode, one BehaviorSubject per ticket holds that ticket's latest form, and
 * allFormsFilled and goToSummary read it. onStart reads a static flag and either warns that the
 * reservation expired or hands the view to InsertParticipantsConsumer.
 */
package com.mivatix.organizer.addparticipants.form.presenter;

import app.callbacks.InsertParticipantsConsumer;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataView;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.timer.TimerFinishDialog;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class InsertParticipantsDataPresenter extends BasePresenter<InsertParticipantsDataView> {

    /**
     * 15 * 60 * 1000 = 900000 ms, so the reservation window is fifteen minutes long.
     */
    public static final Long reservationTimeoutMillis = 15 * 60L * 1000L;
    public static final Long tickIntervalMillis = 1000L;
    /**
     * It is static, so every presenter in the process shares it. It starts at false, and onStart
     * reads only its current value.
     */
    public static final BehaviorSubject resumeSubject = BehaviorSubject.createDefault(false);
    public final EventStatsBoImpl eventStatsBo;
    public final List tickets;
    public final boolean fillEachFormSeparately;
    public final int ticketQuantity;
    /**
     * Holds one subject per ticket, indexed 0 to ticketQuantity - 1. Each subject is created
     * empty, so getValue() returns null until a form pushes a value.
     */
    public final BehaviorSubject<MultiFormOrderModel>[] formSubjects;
    /**
     * This is when the reservation began, not when this presenter was made. A recreated screen
     * therefore resumes the same countdown instead of restarting it.
     */
    public final Long startTimeMillis;
    public final CountDownTimer timer;
    /**
     * Only updateUi sets this. Until it runs, the end-of-timer tracking event leaves out the event
     * id and access level.
     */
    public UserModel user;

    public InsertParticipantsDataPresenter(
            final UserBoImpl userBo,
            final EventStatsBoImpl eventStatsBo,
            final List tickets,
            final boolean fillEachFormSeparately,
            final int ticketQuantity,
            final Long startTimeMillis,
            final InsertParticipantsDataActivity parentView) {
        super(userBo);

        this.eventStatsBo = eventStatsBo;
        this.tickets = tickets;
        this.ticketQuantity = ticketQuantity;
        this.fillEachFormSeparately = fillEachFormSeparately;
        // With a single shared form, no per-ticket subjects exist and formSubjects stays null.
        if (fillEachFormSeparately) {
            formSubjects = new BehaviorSubject[ticketQuantity];
            for (int i = 0; i < ticketQuantity; i++) {
                formSubjects[i] = BehaviorSubject.create();
            }
        } else {
            formSubjects = null;
        }

        this.startTimeMillis = startTimeMillis;
        // The remaining time is the window minus the time already elapsed. For a reservation
        // started 4 minutes ago, 900000 - 240000 = 660000 ms, which ticks once per second from
        // 11:00. If more than 15 minutes have passed, the duration is zero or negative.
        long timerDurationMillis = reservationTimeoutMillis - (System.currentTimeMillis() - startTimeMillis);
        timer = new CountDownTimer(timerDurationMillis, tickIntervalMillis) {
            @Override
            public void onTick(long time) {
                // time is the remaining milliseconds, rounded to the tick interval by
                // CountDownTimer.
                String textFromMillis = TextTools.formatDuration(time);
                parentView.updateTimer(textFromMillis);
            }

            @Override
            public void onFinish() {
                // Builds a tracking event that marks the reservation as cancelled by the timer
                // with forms not completed, including the ticket count. The user fields are added
                // only when updateUi has already run.
                Event eventGoBackTracking = new Event("Cancelou reserva");
                if (user != null) {
                    eventGoBackTracking.putInt((int) user.getEventId(), "ID do evento");
                    eventGoBackTracking.putString("Nível de acesso", user.getUserEventAccessType().printPtBr());
                }
                eventGoBackTracking.putBoolean("Preeencheu todos os dados", false);
                eventGoBackTracking.putInt(ticketQuantity, "Qty ingressos");
                eventGoBackTracking.putBoolean("timer", Boolean.TRUE);

                // Forces the display to the zero value, because the last onTick may have shown a
                // second or so remaining.
                String textFromMillis = TextTools.formatDuration(0L);
                parentView.updateTimer(textFromMillis);

                Bundle bundle = new Bundle();
                TimerFinishDialog timerFinishDialog = new TimerFinishDialog();
                timerFinishDialog.activity = parentView;
                timerFinishDialog.setArguments(bundle);
                // commitAllowingStateLoss lets the dialog be added even if the activity has
                // already saved its instance state. A plain commit would throw in that case.
                parentView.getSupportFragmentManager().beginTransaction()
                        .add(timerFinishDialog, InsertParticipantsDataActivity.class.getName()).commitAllowingStateLoss();
            }
        };
        // The timer starts from the constructor, so it runs from the moment the presenter exists,
        // before any view callback.
        timer.start();
    }

    @Override
    public final void onDestroy(InsertParticipantsDataView view) {
        // Cancelling here stops onTick and onFinish from touching an activity that is being
        // destroyed, including the fragment transaction in onFinish.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy(view);
    }

    @Override
    public final void updateUi(UserModel user, InsertParticipantsDataView view) {
        // Kept so the timer's onFinish can add the user's event id and access level to its
        // tracking event.
        this.user = user;
        final InsertParticipantsDataActivity activity = (InsertParticipantsDataActivity) view;
        // The view is assumed to be the activity, because its concrete methods (progress bar,
        // fragments, error handling) are called directly.
        activity.showProgressBar();

        final ObservableObserveOn<Optional> observable = eventStatsBo.loadStatsWithTimeout(user,
                25);
        // AutoDispose ties the subscription to the activity lifecycle, so a late stats result is
        // dropped once the activity has moved past the matching lifecycle event.
        AutoDispose.<Optional>autoDisposable(AndroidLifecycleScopeProvider.from(activity))
                .apply(observable)
                .subscribe(stats -> {
                    // The footer is set up before the form fragments, and the progress bar is
                    // hidden only after both succeed. An error goes to consumeError instead.
                    activity.setupSummaryFooter(stats, this.tickets, this.ticketQuantity);
                    activity.setupFormFragments(stats, this.tickets, this.fillEachFormSeparately, this.ticketQuantity);
                    activity.hideProgressBar();
                }, activity::consumeError);
    }

    @Override
    public final void onStart(InsertParticipantsDataView view) {
        super.onStart(view);

        // take(1) on a BehaviorSubject gives just its current value and then completes. The check
        // runs once per onStart, not on later changes.
        final Observable<Boolean> booleanObservableTake = resumeSubject.take(1L);
        AutoDispose.<Boolean>autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))
                .apply(booleanObservableTake)
                .subscribe(wasResumed -> {
                    // When the flag is true, the only action offered is a button that finishes the
                    // activity.
                    if (wasResumed) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                (InsertParticipantsDataActivity) view);
                        builder.setMessage(R.string.insert_participants_data_oops_reservation_expires);
                        builder.setPositiveButton(R.string.insert_participants_data_oops_reservation_expires_cta,
                                (dialog, id) -> ((InsertParticipantsDataActivity) view).finish());

                        builder.show();
                    } else {
                        // false: the forms' bus events lead on to the summary
                        new InsertParticipantsConsumer(this, (InsertParticipantsDataView) view, 0).accept(wasResumed);
                    }
                });
    }

    /**
     * Returns true only if every per-ticket subject has a value and none of them still has
     * ticketTypeId -1. For example, with 3 tickets where the second form was never pushed,
     * getValue() is null and the result is false. With zero tickets, the loop does not run and the
     * result is true. It iterates formSubjects, which exists only in per-ticket mode.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public final boolean allFormsFilled() {
        for (BehaviorSubject<MultiFormOrderModel> formSubject : formSubjects) {
            if (formSubject.getValue() == null || formSubject.getValue().getTicketTypeId() == -1) {
                return false;
            }
        }
        return true;
    }

    public final void goToSummary(InsertParticipantsDataView view) {
        logger.beginCall("onConcludeClicked");
        logger.logWithLevel(3);

        final ArrayList<MultiFormOrderModel> orderModels = new ArrayList<>();
        // Copies each subject's current value in ticket order, so position i in the list is ticket
        // i's form. A subject that never received a value adds null.
        for (BehaviorSubject<MultiFormOrderModel> formSubject : formSubjects) {
            orderModels.add(formSubject.getValue());
        }

        final InsertParticipantsDataActivity activity = ((InsertParticipantsDataActivity) view);
        // The selection, reservation id and totals come from the activity's fields, not from this
        // presenter.
        final ArrayList selectedTickets = activity.ticketsSelected;
        final String reservationId = activity.reservationId;
        final double totalValueTicketsSelected = activity.totalValueTicketsSelected;
        final long totalQuantityTicketsSelected = activity.totalQuantityTicketsSelected;
        final Intent intent = new Intent(activity, ParticipantsDataSummaryActivity.class);
        // This extra is put as the constant true, matching that this method reads the per-ticket
        // subjects.
        intent.putExtra("com.mivatix.organizer.navigation.keyFillEachFormSeparately", true);
        intent.putExtra("com.mivatix.organizer.navigation.keyReservationId", reservationId);
        intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets", selectedTickets);
        intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyParticipantForms", orderModels);
        intent.putExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", totalValueTicketsSelected);
        intent.putExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected",
                totalQuantityTicketsSelected);
        // Passes the original start time rather than a remaining duration, so the next screen can
        // compute the remaining time from the same reference.
        intent.putExtra("com.mivatix.organizer.keyStartTimeReservationInMillis", startTimeMillis);
        Navigation.startActivity(intent, activity);
    }
}
