/*
 * Presenter of the print status dialog. updateUi first builds the ticket printing business object
 * if it does not exist yet, then subscribes to status events on the RxBus and maps each status to
 * a dialog state on the main thread. AutoDispose ties the subscription to the view's lifecycle,
 * and onDestroy also disposes it. The view that creates this presenter seeds the field with a
 * disposed value, so onDestroy still has something to dispose if updateUi never ran.
 */
package com.mivatix.organizer.dialog.presenter;

import app.callbacks.StaticHelpers;

import androidx.fragment.app.FragmentActivity;

import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseDialogFragment;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.print.eventtracking.business.IntercomTicketPrintingBo;
import com.mivatix.organizer.print.eventtracking.data.IntercomTicketPrintingDaoImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

public class DialogPrintStatusPresenter
        extends BasePresenter<DialogPrintStatusView>
{
    /**
     * Holds the latest status subscription; each updateUi call overwrites it.
     */
    public Disposable subscription;
    public IntercomTicketPrintingBo ticketPrintingBo;

    public DialogPrintStatusPresenter(UserBo userBo)
    { super(userBo); }

    @Override
    public final void updateUi(UserModel userModel, final DialogPrintStatusView view)
    {
        FragmentActivity activity = ((BaseDialogFragment) view).getActivity();
        // The business object is built once, the first time an activity is available. The view
        // must be a BaseDialogFragment, otherwise the cast throws.
        if(ticketPrintingBo == null && activity != null)
        {
            long lastTokenRefreshTime = userModel.getLastTokenRefreshTime();
            ticketPrintingBo = new IntercomTicketPrintingBo(new IntercomTicketPrintingDaoImpl(
                    activity, lastTokenRefreshTime));
        }
        
        // Events are delivered on the main thread because the handler updates views. The cast
        // relies on subscribeOn returning a FlowableSubscribeOn.
        FlowableSubscribeOn<DialogPrintStatusView.EventDialogPrintStatusView> eventToPrintStatusObservable = (FlowableSubscribeOn) rxBus
                .ofType(DialogPrintStatusView.EventDialogPrintStatusView.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        subscription  = ((FlowableSubscribeProxy<DialogPrintStatusView.EventDialogPrintStatusView>) AutoDispose
                .<DialogPrintStatusView.EventDialogPrintStatusView>autoDisposable(AndroidLifecycleScopeProvider.from(view))
                .apply(eventToPrintStatusObservable))
                .subscribe(event -> {
                            // Reflect the received print status on the dialog
                            DialogPrintStatus dialog = (DialogPrintStatus) view;
                            // Status 0 shows downloading and 1 shows sending. Any other value, for
                            // example 2 or -1, shows the sent-ok state, which also dismisses the
                            // dialog.
                            switch(event.status)
                            {
                                case 0:
                                    dialog.showDownloadingData();
                                    break;
                                case 1:
                                    dialog.showSendingToPrinter();
                                    break;
                                default:
                                    dialog.showSentToPrinterOk();
                                    break;
                            }
                        },
                        logError());
    }

    @Override
    public final void onDestroy(DialogPrintStatusView view)
    {
        // The subscription is disposed before the base teardown so that no event reaches a view
        // that is being destroyed.
        subscription.dispose();
        super.onDestroy(view);
    }

    /**
     * Logs an error of the print status stream; the dialog keeps its last status.
     */
    public final Consumer<Throwable> logError() {
        return throwable -> StaticHelpers.logException(logger, "updateUi.printStatusEvents", throwable, 5);
    }
}
