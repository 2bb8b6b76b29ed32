package app.callbacks

import android.content.Intent
import android.util.Pair

import androidx.activity.result.ActivityResultCallback

import com.facebook.CallbackManager
import com.facebook.internal.DialogPresenter
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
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
 * One object serves three callback interfaces. The meaning of owner and argument depends on which
 * interface method is invoked.
 */
class CallbackDispatcher4(
    val index: Int,
    val owner: Any?,
    val argument: Any?,
) : ActivityResultCallback<Any?>, Consumer<Any?>, SynchronizationGuard.CriticalSection {

    /**
     * Reorders the arguments into the primary (index, owner, argument) form.
     */
    constructor(callbackManager: CallbackManager, index: Int, requestCode: Ref.ObjectRef<*>) :
        this(index, callbackManager, requestCode)

    override fun onActivityResult(result: Any?) {
        val requestCode = argument as Ref.ObjectRef<*>
        @Suppress("UNCHECKED_CAST")
        val pair = result as Pair<Int, Intent?>
        DialogPresenter.a(
            owner as CallbackManager, index, requestCode,
            pair
        )
    }

    override fun accept(item: Any?) {
        val participant = item as ParticipantModel
        val presenter = owner as ParticipantsListPresenter
        val subscribedOn = Observable.q(participant)
            .w(Schedulers.b)
        val onSuccessAction = ObservableMap(subscribedOn, ParticipantsListRxFunctions(presenter, 2))
            .o(ParticipantsListRxFunctions(presenter, 3))
            .r(AndroidSchedulers.a())
        val activity = argument as ParticipantsListActivity
        (AutoDispose.a(AndroidLifecycleScopeProvider.a(activity))
            .c(onSuccessAction) as ObservableSubscribeProxy<*>)
            .c(
                ParticipantCheckInCallback(
                    presenter, activity,
                    index, participant, 0,
                ),
                ParticipantsListConsumer3(presenter, activity, 1)
            )
    }

    override fun execute(): Any? {
        ((owner as Uploader).d as JobInfoScheduler).a(
            argument as TransportContext,
            index + 1,
            false,
        )
        // The critical section produces no value.
        return null
    }
}
