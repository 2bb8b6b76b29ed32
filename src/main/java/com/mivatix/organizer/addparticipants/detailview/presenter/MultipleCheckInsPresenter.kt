/*
 * Checks in a whole list of participants for the current user and records the result.
 * onCheckInAllClicked builds an RxJava pipeline that runs the business call on the io scheduler
 * and ties it to the view's lifecycle through autoDispose. The success and error handlers are
 * separate callback objects. checkedInAll then replaces the stored list and sends a tracking event
 * whose count is read from that new list. The participants and currentUser fields are the state
 * shared between the click and the completion steps, and currentUser must be set before a click
 * does anything.
 */
package com.mivatix.organizer.addparticipants.detailview.presenter

import android.util.Log

import app.callbacks.CallbackDispatcher
import app.callbacks.DispatchCallable
import app.callbacks.MultiActionListener
import app.callbacks.MultiEventListener

import com.mivatix.organizer.addparticipants.detailview.business.MultipleCheckInsBoImpl
import com.mivatix.organizer.addparticipants.detailview.view.MultipleCheckInsView
import com.mivatix.organizer.core.business.UserBoImpl
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.domain.model.Optional
import com.mivatix.organizer.core.presenter.BasePresenter
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.uber.autodispose.ObservableSubscribeProxy

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Abstract and generic in the view type, so each screen supplies its own subclass; checkedInAll is
 * open so that subclass can extend what happens after the check-in.
 */
abstract class MultipleCheckInsPresenter<V : MultipleCheckInsView>(
    participants: ArrayList<*>?,
    userBo: UserBoImpl,
    @JvmField val multipleCheckInsBo: MultipleCheckInsBoImpl
) : BasePresenter<V>(userBo) {

    /**
     * Participants the check-in of all applies to.
     *
     * @see #setParticipants(ArrayList)
     */
    @JvmField
    var participants: ArrayList<*>?

    init {
        // Stored as given, so the list may be null until setParticipants replaces it.
        this.participants = participants
    }

    /**
     * User on whose behalf the check-ins are made; nothing is checked in while it is empty.
     */
    @JvmField
    var currentUser: Optional<*> = Optional.EMPTY

    /**
     * The click handler: it shows progress on the view and subscribes, and its result arrives
     * later on the main thread rather than being returned.
     */
    fun onCheckInAllClicked(view: MultipleCheckInsView?) {
        logger.beginCall("onCheckInAllClicked")
        logger.logWithLevel(Log.DEBUG)
        // With no user present the click is ignored: no progress is shown and no request is
        // started.
        if (!currentUser.isPresent()) {
            return
        }

        // The cast throws ClassCastException if the Optional holds anything other than a
        // UserModel.
        val user = currentUser.get() as UserModel

        // A null view throws here, before the request is built, so callers must pass a live view.
        view!!.showCheckInAllProgress()

        // The check-in runs off the main thread; its outcome is handled back on the main thread
        val observable = ObservableFromCallable(
            DispatchCallable(
                multipleCheckInsBo,
                participants,
                user,
                12
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(MultiEventListener(view, 19))
            .observeOn(AndroidSchedulers.mainThread())
        (BasePresenter.autoDispose(view).apply(observable) as ObservableSubscribeProxy<*>)
            .subscribe(
                CallbackDispatcher(
                    this,
                    view,
                    user,
                    24
                ),
                MultiActionListener(7, this, view)
            )
    }

    /**
     * Stores the checked-in participants and tracks the check-in of all of them.
     *
     * @param participantsChecked
     */
    open fun checkedInAll(
        view: MultipleCheckInsView,
        participantsChecked: ArrayList<*>?,
        user: UserModel
    ) {
        logger.beginCall("onCheckedInAllParticipants")
        logger.setExtraInfo("updating the local list")
        logger.logWithLevel(Log.DEBUG)

        // The list is replaced before the event is built, so the count below is the size of
        // participantsChecked, and a null argument makes that count throw.
        setParticipants(participantsChecked)

        val event = Event("Check-in de todos os ingressos")
        // userEventAccessType must be set on the user, or the next line throws before the event is
        // tracked.
        event.putInt(user.token().toInt(), "ID do evento")
        event.putString("Nível de acesso", user.userEventAccessType!!.printPtBr())
        event.putInt(participants!!.size, "Qty ingressos")

        eventTracker.track(event)
    }

    /**
     *
     * @param participants
     */
    fun setParticipants(participants: ArrayList<*>?) {
        logger.beginCall("setParticipants")
        logger.addParameter("" + participants)
        logger.logWithLevel(Log.DEBUG)
        // Plain reassignment with no copy, so the caller's list object itself becomes the stored
        // list.
        this.participants = participants
    }
}
