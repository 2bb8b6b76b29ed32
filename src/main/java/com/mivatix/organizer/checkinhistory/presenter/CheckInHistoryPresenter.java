/*
 * Drives the check-in history screen and its ticket printing. updateUi stores the user, then binds
 * the view to two event-stats streams and to a ticket query that runs once per call on an io
 * thread. That query is shared through publish and delivered on the main thread. printTicket
 * discovers printers and routes failures to handlePrintError, which logs them, reports them and,
 * from the PrintException code, chooses a dialog, a generic error or a USB permission request.
 * Every subscription is tied to the view's or activity's lifecycle with AutoDispose, so each ends
 * when that lifecycle does.
 */
package com.mivatix.organizer.checkinhistory.presenter;

import app.callbacks.TicketsCallable;
import app.callbacks.CheckInHistoryConsumer;
import app.callbacks.CheckInHistoryHandler;
import app.callbacks.CheckInHistoryConsumer2;
import app.callbacks.MultiCallback;
import app.callbacks.CheckInHistoryConsumer3;
import app.callbacks.ResultMapper;
import app.callbacks.SwitchCallback;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkinhistory.business.CheckInHistoryBoImpl;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.printer.UsbPermissionBroadcastReceiver;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.eventtracking.PrintEventTracking;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * updateUi and onAfterResume override BasePresenter hooks that receive the CheckInHistoryView.
 */
public final class CheckInHistoryPresenter extends BasePresenter<CheckInHistoryView> {

  /**
   * Fixed at construction. checkInHistoryBo feeds the ticket query in updateUi, and printer starts
   * the chain in printTicket.
   */
  public final CheckInHistoryBoImpl checkInHistoryBo;
  public final AppPrinter printer;
  public final ParticipantsBoImpl participantsBo;
  public final CheckInBoImpl checkInBo;
  public final EventStatsBoImpl eventStatsBo;

  public FullCheckInResultModel lastCheckInResult;
  /**
   * Used by the date formats and by the aliases at the end of the class. It is declared before
   * them, and static initializers run in textual order, so those aliases never see null.
   */
  public static final Locale brazilLocale = new Locale("pt", "BR");
  /**
   * Set on each updateUi call and passed to both stats streams and to the ticket query. It is null
   * until updateUi has run.
   */
  public UserModel user;

  public CheckInHistoryPresenter(UserBoImpl userBo, CheckInHistoryBoImpl checkInHistoryBo,
                             AppPrinter appPrinter, ParticipantsBoImpl participantsBo,
                             CheckInBoImpl checkInBo,
                             EventStatsBoImpl eventStatsBo) {
    // userBo goes to BasePresenter, and the remaining collaborators are kept in the final fields.
    super(userBo);
    this.checkInHistoryBo = checkInHistoryBo;
    this.printer = appPrinter;
    this.participantsBo = participantsBo;
    this.checkInBo = checkInBo;
    this.eventStatsBo = eventStatsBo;
  }

  /**
   * Printer discovery starts a chain that moves to the main thread before the follow-up steps, so
   * those steps can touch the activity. AutoDispose ties the subscription to the activity's
   * lifecycle, and the two CheckInHistoryConsumer3 instances act as the success and error handlers.
   */
  public final void printTicket(CheckInHistoryActivity activity) {

    // Both flatMap steps run on the main thread because observeOn comes before them. An error from
    // discovery or from either step skips the success consumer and reaches the second
    // CheckInHistoryConsumer3.
    Observable printerObservable = printer.discoverPrinters()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new SwitchCallback(activity, 19))
            .flatMap(new CheckInHistoryHandler(this, 1));

    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(printerObservable))
            .subscribe(new CheckInHistoryConsumer3(this, activity, 0),
        new CheckInHistoryConsumer3(this, activity, 1));
  }

  /**
   * Logs the failure, reports it if PrintEventTracking deems it reportable, and posts a
   * print-status dialog event. It then picks what the user sees from the exception type and code.
   */
  public final void handlePrintError(Throwable throwable, CheckInHistoryActivity activity) {
    logger.beginCall("print");
    logger.setThrowable(throwable);
    logger.logCall();
    // Only reportable errors go to the event tracker, while the log call above runs for every
    // error.
    if(PrintEventTracking.isReportable(throwable)){
      Event event = new Event("Impressão de etiqueta falhou");
      PrintEventTracking.trackPrinterError(event, activity, throwable);
      eventTracker.track(event);
    }
    // Posted for every error, before any branch on the code, so the print-status dialog is
    // notified whatever follows.
    postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(3));

    if (throwable instanceof PrintException){

      // Codes -1 and 4 show the generic print error, 0 shows paper empty, 1 and 2 show the same
      // printer-not-found dialog, 3 asks for a printer and 5 requests USB permission. Any other
      // value falls to default.
      switch (((PrintException)throwable).code){
        case -1:
          activity.showPrintError();
          break;
        case 0:
          // Paper finished, a message dialog is correct
          DialogUtils.showMessageDialog(activity.getString(R.string.printer_paper_empty),
              activity.getString(R.string.reset_printer_paper), activity, activity, DialogType.PAPER_EMPTY);
          break;
        case 1:
          // Printer not found in Wifi, a message dialog is correct
          DialogUtils.showMessageDialog(activity.getString(R.string.no_wifi_connection),
              activity.getString(R.string.printer_not_found), activity, activity, DialogType.NOT_FOUND);
          break;
        case 2:
          DialogUtils.showMessageDialog(activity.getString(R.string.no_wifi_connection),
              activity.getString(R.string.printer_not_found), activity, activity, DialogType.NOT_FOUND);
          break;
        case 3:
          // No printer selected, a confirm dialog lets the user pick one
          DialogUtils.showConfirmDialog(activity.getString(R.string.no_printer_selected),
              activity.getString(R.string.select_printer_to_print), activity.getString(R.string.select_print),
              activity.getString(R.string.cancel), activity, activity, DialogType.SELECT_PRINTER);
          break;
        case 4:
          activity.showPrintError();
          break;
        // Permission is requested only for a USB printer that is connected but not yet allowed.
        // The broadcast targets UsbPermissionBroadcastReceiver explicitly and is mutable, so the
        // system can add the device and the answer. If no device is found, or permission is
        // already granted, the code shows nothing.
        case 5:
          UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);

          // The USB device is looked up through a new AppPrinter from CoreDependenciesProvider,
          // not through this presenter's printer field.
          UsbDevice usbDevice = CoreDependenciesProvider.createAppPrinter().getUsbDevice(usbManager);

          if (usbDevice != null && !usbManager.hasPermission(usbDevice)) {
            PendingIntent pi = PendingIntent.getBroadcast(activity, 0,
                    new Intent("com.mivatix.organizer.USB_PERMISSION")
                            .setClass(activity.getApplicationContext(), UsbPermissionBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            usbManager.requestPermission(usbDevice, pi);
          }
          break;
        default:
          // Not mapped issue, is a good idea to show print error
          activity.showPrintError();
      }

    } else {
      // Not print related issue, so lets show print error
      activity.showPrintError();
    }
  }

  /**
   * Returns a two-element array: index 0 holds the date as dd/MM/yy and index 1 the time as
   * HH:mm:ss on a 24-hour clock. No time zone is set, so both use the device default. For example,
   * five seconds past 1:07 pm gives 13:07:05. Each call builds its own SimpleDateFormat instances,
   * so no formatter is shared between calls.
   */
  public final String[] formatDateAndTime(long timestamp) {
    String[] stringDate = new String[2];
    stringDate[0] = new SimpleDateFormat("dd/MM/yy", brazilLocale).format(new Date(timestamp));
    stringDate[1] = new SimpleDateFormat("HH:mm:ss", brazilLocale).format(new Date(timestamp));
    return stringDate;
  }

  /**
   * Each call stores userModel and opens three lifecycle-bound subscriptions. Calling it again
   * before that lifecycle ends adds further subscriptions instead of replacing the earlier ones.
   */
  @Override public final void updateUi(UserModel userModel, CheckInHistoryView baseView) {
    final CheckInHistoryView checkInHistoryView = (CheckInHistoryView) baseView;

    this.user = userModel;


    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInHistoryView)).apply(
            Observable.merge(
                    new ObservableMap<>(
                            new ObservableFilter<>(eventStatsBo.observeFilters(user), new MultiCallback(19)),
                            new MultiCallback(20)),


                    new ObservableMap<>(
                            new ObservableFilter<>(
                                    new ObservableFilter<>(eventStatsBo.observeStatsRefresh(user), new MultiCallback(21)),
                                    new ResultMapper(11)),
                            new ResultMapper(12)))
        )).subscribe(new CheckInHistoryConsumer(checkInHistoryView, 1),
        new CheckInHistoryHandler(this, 0));

    // publish turns the deferred query into one shared source. The two subscriptions below attach
    // first, then connect subscribes upstream once, so TicketsCallable runs a single time on an io
    // thread and both branches receive the same items on the main thread. Connecting before they
    // attach would let items pass unseen.
    ConnectableObservable autoupdatingObservable = ObservablePublish.create(
            new ObservableDefer(new TicketsCallable(6, checkInHistoryBo, user))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()));
    // One instance serves as the error consumer of both branches. Because publish forwards an
    // error to every subscriber, a single query failure reaches it twice.
    CheckInHistoryConsumer2 listErrorConsumer = new CheckInHistoryConsumer2(this, checkInHistoryView, 0);
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInHistoryView))
            .apply(new ObservableMap<>(
               new ObservableFilter<>(autoupdatingObservable, new MultiCallback(19)),
               new ResultMapper(13))))
            .subscribe(new CheckInHistoryConsumer2(this, checkInHistoryView, 1),
                listErrorConsumer);

    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInHistoryView))
            .apply(new ObservableFilter<>(autoupdatingObservable, new ResultMapper(14))))
            .subscribe(new CheckInHistoryConsumer(checkInHistoryView, 0),
                listErrorConsumer);

    // Connect the shared source
    autoupdatingObservable.connect();
  }

  /**
   * Only records analytics. When a screen event is present, it adds the elapsed time from
   * formatTimeSinceStart and sends the event. The view argument is not used.
   */
  @Override public final void onAfterResume(CheckInHistoryView baseView) {
    final CheckInHistoryView checkInHistoryView = (CheckInHistoryView) baseView;

    if (screenEvent.isPresent()) {
      screenEvent.get().putString("Tempo de duração em segundos", formatTimeSinceStart());
      eventTracker.track(screenEvent.get());
    }
  }

  // The names below are the forms the callbacks use for the locale above.
  public static final Locale LOCALE = brazilLocale;
  /**
   * Both aliases refer to the same object as brazilLocale, so the three names compare equal both
   * by identity and by equals.
   */
  public static final Locale BRAZIL_LOCALE = brazilLocale;
}
