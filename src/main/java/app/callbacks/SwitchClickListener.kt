/*
 * Routes a view click to one of seven handlers chosen by switchCase. Each handler casts caller and
 * argument to the types its screen passes, so the pair given at construction must match the case,
 * or the click throws ClassCastException. Handlers load events, copy a form value to the
 * clipboard, confirm a permission dialog, pick a printer, share an event through several targets
 * with tracking, run a Snackbar action or undo check-ins.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.mivatix.organizer.R
import com.mivatix.organizer.configcheckin.view.SelectPrinterAdapter
import com.mivatix.organizer.myevents.domain.model.PermissionDetail
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter
import com.mivatix.organizer.myevents.view.MyEventsActivity
import com.mivatix.organizer.myevents.view.dialogs.PermissionDialog
import com.mivatix.organizer.navigation.Navigation
import com.mivatix.organizer.participantform.adapter.ParticipantFormAdapter
import com.mivatix.organizer.participantform.data.ParticipantFormValuesModel
import com.mivatix.organizer.participantform.presenter.ParticipantFormPresenter
import com.mivatix.organizer.participantform.view.ParticipantFormActivty
import com.mivatix.organizer.share.data.ShareModel
import com.mivatix.organizer.share.presenter.SharePresenter
import com.mivatix.organizer.share.view.ShareActivity
import com.mivatix.organizer.share.view.ShareListAdapter
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.mivatix.organizer.toolkit.extensions.isNetworkTimeEnabled
import com.mivatix.organizer.toolkit.printer.data.PrinterModel
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

/**
 * The three constructor values stay fixed for the listener's life, and every click reads
 * switchCase again.
 */
class SwitchClickListener(
    val switchCase: Int,
    val caller: Any,
    val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Cases 0 to 5 map to callback1 through callback6; any other value, negatives included,
        // falls to callback7.
        when (switchCase) {
            0 -> callback1(v)
            1 -> callback2(v)
            2 -> callback3(v)
            3 -> callback4(v)
            4 -> callback5(v)
            5 -> callback6(v)
            else -> callback7(v)
        }
    }

    /**
     * argument must be the MyEventsActivity handed to loadEvents.
     */
    fun callback1(v: View) {
        (this.caller as MyEventsPresenter).loadEvents(argument as MyEventsActivity)
    }

    fun callback2(v: View) {
        // The activity is reached through the adapter's participantForm, and the next line's cast
        // checks that its presenter is a ParticipantFormPresenter.
        val activity = (this.caller as ParticipantFormAdapter).participantForm as ParticipantFormActivty
        (activity.presenter as ParticipantFormPresenter).javaClass
        // getSystemService may yield null here; then neither the copy nor the toast happens.
        val clipboard = activity.applicationContext.getSystemService("clipboard") as ClipboardManager?
        val form = argument as ParticipantFormValuesModel
        // Label and text come from the clicked form value model in argument.
        val clip = ClipData.newPlainText(form.getLabel(), form.getParticipantValue())
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, "Texto copiado", Toast.LENGTH_SHORT).show()
        }
    }

    fun callback3(v: View) {
        val permissionDetail = this.caller as PermissionDetail
        val permissionDialog = argument as PermissionDialog
        // The permission's allowAction runs before the dialog is dismissed.
        permissionDetail.allowAction.invoke()
        permissionDialog.dismiss()
    }

    fun callback4(v: View) {
        val adapter = this.caller as SelectPrinterAdapter
        val activity = adapter.activity
        // subscribe() is called with no handlers, and the activity is then closed through
        // onBackPressed.
        activity.appPrinter.selectPrinter(argument as PrinterModel).subscribe()
        activity.onBackPressed()
    }

    fun callback5(v: View) {
        val holder = this.caller as ShareListAdapter.ShareViewHolder
        val listener = (holder.bindingAdapter as ShareListAdapter).clickListener
        // The position is read at click time and is passed to the consumers used below.
        val adapterPosition = holder.adapterPosition
        val model = argument as ShareModel
        val presenter = (listener.target as ShareActivity).presenter as SharePresenter
        val event = Event("Shared an event")
        val eventInfo = presenter.eventInfo
        val eventId = eventInfo.getId()
        val shareBo = presenter.shareBo
        // The link is a fixed prefix joined with the event id and is used by the branches below.
        val url = "https://www.tickets.example/evento__" + eventId
        val type = model.getIdentifier()
        val tracker = presenter.eventTracker
        val activity = presenter.activity
        // getIdentifier picks the target: 1, 4 and 6 hand the link to shareText with a package
        // name, 2 and 5 build an image asynchronously, 3 copies the link, and any other value
        // opens a generic share through Navigation.
        when (type) {
            1 -> {
                (presenter.view as ShareActivity).shareText("com.whatsapp", url)
                event.addProperty("Shared to", model.getTitle())
                event.addProperty("Success", "yes")
                tracker.track(event)
            }
            2 -> {
                event.addProperty("Shared to", activity.resources.getString(R.string.share_instagram_text))
                if (!TextUtils.isEmpty(eventInfo.getBannerUrl())) {
                    // With a banner URL, retry(5) resubscribes to the fetch up to five times after
                    // an error, and the subscription is tied to the activity lifecycle through
                    // AutoDispose.
                    val predicate = shareBo.fetchBitmap(eventInfo.getBannerUrl())
                        .flatMap(ShareEventConsumer(presenter, event, adapterPosition, 0) as io.reactivex.functions.Function<Any?, Observable<Any?>>).retry(5L)
                    (predicate.`as`(AutoDispose.autoDisposable<Any?>(AndroidLifecycleScopeProvider.from(activity))) as ObservableSubscribeProxy<Any?>)
                        .subscribe(SwitchConsumer(26), ShareEventConsumer(presenter, adapterPosition, event, 4))
                } else {
                    // Without a banner URL, buildStoriesImage(null) supplies the observable
                    // instead of a fetched bitmap.
                    val observable = presenter.buildStoriesImage(null)
                    (observable.`as`(AutoDispose.autoDisposable<Any?>(AndroidLifecycleScopeProvider.from(activity))) as ObservableSubscribeProxy<Any?>)
                        .subscribe(ShareEventConsumer(presenter, event, adapterPosition, 5), ShareEventConsumer(presenter, adapterPosition, event, 6))
                }
            }
            3 -> {
                event.addProperty("Shared to", activity.resources.getString(R.string.share_copy_link_text))
                event.addProperty("Success", "yes")
                tracker.track(event)
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText(eventInfo.getName(), url)
                val shareView = presenter.view
                // The listener is added before setPrimaryClip so the clip change made here reaches
                // it.
                clipboard.addPrimaryClipChangedListener(ClipboardCopyListener(shareView))
                clipboard.setPrimaryClip(clip)
            }
            4 -> {
                (presenter.view as ShareActivity).shareText("com.facebook.orca", url)
                event.addProperty("Shared to", model.getTitle())
                event.addProperty("Success", "yes")
                tracker.track(event)
            }
            5 -> {
                event.addProperty("Shared to", activity.resources.getString(R.string.share_facebook_text))
                if (!TextUtils.isEmpty(eventInfo.getBannerUrl())) {
                    // Same flow as identifier 2, with a different text and other consumer tags.
                    val predicate = shareBo.fetchBitmap(eventInfo.getBannerUrl())
                        .flatMap(ShareEventConsumer(presenter, event, adapterPosition, 7) as io.reactivex.functions.Function<Any?, Observable<Any?>>).retry(5L)
                    (predicate.`as`(AutoDispose.autoDisposable<Any?>(AndroidLifecycleScopeProvider.from(activity))) as ObservableSubscribeProxy<Any?>)
                        .subscribe(SwitchConsumer(26), ShareEventConsumer(presenter, adapterPosition, event, 8))
                } else {
                    val observable = presenter.buildStoriesImage(null)
                    (observable.`as`(AutoDispose.autoDisposable<Any?>(AndroidLifecycleScopeProvider.from(activity))) as ObservableSubscribeProxy<Any?>)
                        .subscribe(ShareEventConsumer(presenter, event, adapterPosition, 9), ShareEventConsumer(presenter, adapterPosition, event, 3))
                }
            }
            6 -> {
                (presenter.view as ShareActivity).shareText("com.twitter.android", url)
                event.addProperty("Shared to", model.getTitle())
                event.addProperty("Success", "yes")
            }
            else -> {
                val shareView = presenter.view
                val name = eventInfo.getName()
                val shareActivity = shareView as ShareActivity
                shareActivity.navigation.javaClass
                Navigation.shareText(shareActivity, name, url)
                event.addProperty("Shared to", activity.resources.getString(R.string.share_more_options_text))
                event.addProperty("Success", "yes")
            }
        }
        // Only the two image-building branches swap the row's image for its progress view.
        if (model.getIdentifier() == 5 || model.getIdentifier() == 2) {
            holder.progress.visibility = View.VISIBLE
            holder.image.visibility = View.INVISIBLE
        }
    }

    fun callback6(v: View) {
        val snackbar = this.caller as Snackbar
        val delegate = argument as View.OnClickListener
        // The wrapped listener runs first, then the Snackbar's dispatchDismiss is called by name
        // through HiddenMembers with DISMISS_EVENT_ACTION.
        delegate.onClick(v)
        HiddenMembers.callHidden(BaseTransientBottomBar::class.java, "dispatchDismiss", snackbar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
    }

    fun callback7(v: View) {
        val filters = argument as ArrayList<*>
        val activity = this.caller as UndoCheckInsOptionsActivity
        // Without network time enabled only a warning is shown and no check-ins are undone.
        if (!activity.isNetworkTimeEnabled()) {
            activity.showNetworkTimeWarning()
        } else {
            // The cast is unchecked, so the list's elements are not inspected here.
            activity.undoCheckIns(filters as ArrayList<UndoCheckInsFilterModel>)
        }
    }
}
