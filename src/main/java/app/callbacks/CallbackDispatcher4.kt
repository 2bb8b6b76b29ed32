/*
 * Routes three unrelated callbacks through one class: an activity result handed to a
 * CallbackManager, a participant check-in run as an Rx chain, and a transport job rescheduled
 * inside a synchronization guard. Each entry point casts owner and argument to its own types. An
 * instance therefore only works for the callback its constructor arguments were built for, and
 * calling any other entry point on it fails with ClassCastException.
 */
package app.callbacks

import android.content.Intent
import android.util.Pair

import androidx.activity.result.ActivityResultCallback

import com.facebook.CallbackManager
import androidx.activity.result.ActivityResultLauncher
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.mivatix.organizer.participantslist.data.ParticipantModel
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

/**
 * index is passed on unchanged as the request code or to ParticipantCheckInCallback, and it is
 * increased by one before being handed to the scheduler.
 */
class CallbackDispatcher4(
    val index: Int,
    val owner: Any?,
    val argument: Any?,
) : ActivityResultCallback<Any?>, Consumer<Any?>, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Reorders the arguments into the primary form, so callbackManager becomes owner and the
     * ObjectRef becomes argument, as onActivityResult expects.
     */
    constructor(callbackManager: CallbackManager, index: Int, requestCode: Ref.ObjectRef<*>) :
        this(index, callbackManager, requestCode)

    override fun onActivityResult(result: Any?) {
        // The launcher is read from the ObjectRef only when the result arrives, so it can be
        // stored there after this callback is created; a null element simply skips unregistering.
        val requestCode = argument as Ref.ObjectRef<*>
        @Suppress("UNCHECKED_CAST")
        val pair = result as Pair<Int, Intent?>
        // Hands the result to the callback manager under this request code, then unregisters the
        // launcher kept in requestCode.
        (owner as CallbackManager).onActivityResult(index, pair.first, pair.second)
        (requestCode.element as ActivityResultLauncher<*>?)?.unregister()
    }

    override fun accept(item: Any?) {
        val participant = item as ParticipantModel
        val presenter = owner as ParticipantsListPresenter
        val subscribedOn = Observable.just(participant)
            .subscribeOn(Schedulers.io())
        // The map (kind 2) and then the flatMap (kind 3) run on the io scheduler chosen above;
        // only what passes observeOn reaches the main thread.
        val onSuccessAction = ObservableMap(subscribedOn, ParticipantsListRxFunctions(presenter, 2))
            .flatMap(ParticipantsListRxFunctions(presenter, 3) as io.reactivex.functions.Function<Any?, Observable<Any?>>)
            .observeOn(AndroidSchedulers.mainThread())
        // Binding to the activity's lifecycle disposes the subscription when the activity reaches
        // the matching end event, so neither consumer runs after that. Successes go to
        // ParticipantCheckInCallback with index and the participant, and errors go to
        // ParticipantsListConsumer3.
        val activity = argument as ParticipantsListActivity
        (AutoDispose.autoDisposable<Any?>(AndroidLifecycleScopeProvider.from(activity))
            .apply(onSuccessAction) as ObservableSubscribeProxy<Any?>)
            .subscribe(
                ParticipantCheckInCallback(
                    presenter, activity,
                    index, participant, 0,
                ),
                ParticipantsListConsumer3(presenter, activity, 1)
            )
    }

    /**
     * Schedules with index + 1 as the attempt number and without forcing; the critical section has
     * no value to hand back, so it yields null.
     */
    override fun execute(): Any? {
        // Uploader keeps its scheduler private, so the owner here is that JobInfoScheduler.
        (owner as JobInfoScheduler).schedule(
            argument as TransportContext,
            index + 1,
            false,
        )
        return null
    }
}
