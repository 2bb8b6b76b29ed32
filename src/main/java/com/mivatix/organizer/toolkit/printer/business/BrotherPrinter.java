/*
 * Drives a label printer through one SDK Printer object and the PrinterInfo settings it shares
 * with PrinterTypeSwitcher. The constructor builds a status stream that, once subscribed, polls
 * every five seconds up to ten times, loading the printer model before each poll, and passes on
 * only statuses not equal to one already emitted. loadDefaultPrinter gives a fixed USB model or
 * the one stored as JSON under the printer name. configurePrinter and requestStatus write
 * printerInfo and push it to the printer, and printSingle and printAll return Observables that
 * print on subscription. These methods are synchronized on this object.
 */
package com.mivatix.organizer.toolkit.printer.business;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PrinterStatus;
import com.mivatix.organizer.BaseApplication;
import com.mivatix.organizer.R;
import com.mivatix.organizer.toolkit.printer.business.base.AbstractPrinter;
import com.mivatix.organizer.toolkit.printer.business.domain.CheckUsbPermissionUseCase;
import com.mivatix.organizer.toolkit.printer.business.domain.PreparePrintModelUseCase;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterType;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDistinct;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BrotherPrinter extends AbstractPrinter {

    public final PrinterInfo printerInfo;
    public final Printer printer;
    public final ObservableDistinct<PrinterStatus, PrinterStatus> printerStatusStream;
    public final CheckUsbPermissionUseCase usbPermissionUseCase = new CheckUsbPermissionUseCase();
    public final PreparePrintModelUseCase printModelUseCase = PreparePrintModelUseCase.INSTANCE;

    public BrotherPrinter(BaseApplication application) {
        super(application);
        printer = new Printer();
        printerInfo = printer.getPrinterInfo();
        printerInfo.workPath = application.getFilesDir() + "/";

        // Polls the printer status every 5 seconds, 10 times
        Observable<PrinterStatus> statusStream = Observable.interval(0L, 5L, TimeUnit.SECONDS, Schedulers.computation())
                .take(10L)
                .flatMap(tick -> loadDefaultPrinter()
                        .flatMap(printerModel -> Observable.<PrinterStatus>create(emitter -> {
                            // Runs after loadDefaultPrinter emits, and communication is always
                            // ended in finally, so each attempt emits at most one status. A failed
                            // attempt is retried up to twice, an attempt that completes without a
                            // status yields an empty PrinterStatus, and an error left after the
                            // retries ends the whole stream.
                            printer.startCommunication();
                            try {
                                PrinterStatus status = printer.getPrinterStatus();
                                emitter.onNext(status);
                            } catch (Throwable exc) {
                                emitter.onError(exc);
                            } finally {
                                printer.endCommunication();
                                emitter.onComplete();
                            }
                        }))
                        .retry(2)
                        .defaultIfEmpty(new PrinterStatus()));

        // Ticks come at 0, 5, and so on up to 45 seconds on the computation scheduler. Equality
        // follows PrinterStatus.equals, and the HashSet is created per subscription, so each
        // subscriber gets its own first statuses.
        printerStatusStream = new ObservableDistinct<>(statusStream, Functions.identity(), Functions.createHashSet());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.brother_printer_layout;
    }

    @Override
    public final String getPrinterName() {
        // Also the preferences key that loadDefaultPrinter reads, so changing printerModel changes
        // which stored printer is found.
        return "Brother-" + printerInfo.printerModel.toString();
    }

    public final synchronized Observable<PrinterModel> loadDefaultPrinter() {

        // With the USB port set, no stored address is needed, and a model with port "usb" is
        // returned directly.
        if(printerInfo.port.equals(PrinterInfo.Port.USB)) {
            PrinterModel.Builder builder = PrinterModel.builder();
            builder.setPort("usb");
            return Observable.just(builder.build());
        }

        String json = preferences.getString(getPrinterName(), null);

        try {
            PrinterModel printerModel = gson.fromJson(json, PrinterModel.class);

            // A missing key gives null JSON, which Gson turns into null, so a missing entry and an
            // unparsable one both end as NoDefaultPrinterSelectedException.
            if (printerModel == null) return Observable.error(new PrintException.NoDefaultPrinterSelectedException());

            return new ObservableFromCallable<PrinterModel>(() -> printerModel);
        } catch (Exception exc) {
            return Observable.error(new PrintException.NoDefaultPrinterSelectedException());
        }
    }

    /**
     * Nothing prints until the returned Observable is subscribed; the job then uses this object's
     * printer.
     */
    public final synchronized ObservableCreate<Boolean> printSingle(final PrintModel printModel) {
        return new ObservableCreate<>(new PrintJobSubscriber(this, printModel, PrintJobSubscriber.SINGLE));
    }

    public final synchronized ObservableCreate<Boolean> printAll(final List<PrintModel> printModelList) {
        return new ObservableCreate<>(new PrintJobSubscriber(this, printModelList, PrintJobSubscriber.MULTIPLE));
    }

    public final synchronized void configurePrinter(PrinterType printerType, String address) {
        // Only QL_810W changes the model; ZEBRA_VIA_USB and any other model leave
        // printerInfo.printerModel as it was.
        switch (printerType.model) {
            case ZEBRA_VIA_USB:
                break;
            case QL_810W:
                printerInfo.printerModel = PrinterInfo.Model.QL_810W;
                break;
        }
        // The address "usb" selects the USB port and any other value, such as "net", the network;
        // the address must not be null. The remaining label settings are fixed and match those
        // applied in PrinterTypeSwitcher.
        printerInfo.port = address.equals("usb") ? PrinterInfo.Port.USB : PrinterInfo.Port.NET;
        printerInfo.paperSize = PrinterInfo.PaperSize.CUSTOM;
        printerInfo.orientation = PrinterInfo.Orientation.LANDSCAPE;
        printerInfo.valign = PrinterInfo.VAlign.MIDDLE;
        printerInfo.align = PrinterInfo.Align.CENTER;
        printerInfo.printMode = PrinterInfo.PrintMode.ORIGINAL;
        printerInfo.labelNameIndex = LabelInfo.QL700.W29H90.ordinal();
        printerInfo.printQuality = PrinterInfo.PrintQuality.DOUBLE_SPEED;
        printer.setPrinterInfo(printerInfo);
    }

    /**
     * Reads the status of the network printer that the JSON PrinterModel names (its identifier
     * is the address).
     */
    public final synchronized PrinterStatus requestStatus(String request) {
        PrinterModel printerModel = gson.fromJson(request, PrinterModel.class);
        // The identifier becomes ipAddress and stays in printerInfo after the call, so later jobs
        // use it too.
        printerInfo.ipAddress = printerModel.getIdentifier();
        printer.setPrinterInfo(printerInfo);
        printer.startCommunication();
        try {
            return printer.getPrinterStatus();
        } finally {
            printer.endCommunication();
        }
    }

}
