/*
 * Builds, when called, the Observable that prints one model on the Brother or Zebra printer held
 * by an AppPrinter; kind 0 picks Brother and any other kind picks Zebra. For Brother it updates
 * the shared printer settings under the printer's lock. It then returns a USB chain that first
 * runs a deferred TicketsCallable step, a network print to the saved printer, or an error when no
 * printer is saved.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.obvovan.ptouch.sdk.PrinterInfo;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDefer;

import java.util.concurrent.Callable;

public final class PrintTask implements Callable {
    public final int kind;
    public final AppPrinter printer;
    public final PrintModel model;

    /**
     * The Brother branch returns an Observable, and the Zebra branch returns whatever
     * zebraPrinter.print gives.
     */
    @Override
    public final Object call() {
        switch(kind) {
            case 0:
                BrotherPrinter brotherPrinter = printer.brotherPrinter;
                PrintModel model = this.model;
                // The lock keeps concurrent tasks from interleaving writes to the shared
                // printerInfo copies and IP address while the Observable is built; the deferred
                // USB chain runs later, outside the lock.
                synchronized (brotherPrinter) {
                    brotherPrinter.printerInfo.numberOfCopies = model.getNumberOfCopies();
                    SharedPreferences preferences = brotherPrinter.preferences;
                    String brotherPrinterKey = brotherPrinter.getPrinterName();
                    String identifier = null;
                    // The saved printer is stored as JSON under a key equal to the printer name;
                    // with none saved, identifier stays null.
                    String printer = preferences.getString(brotherPrinterKey, null);
                    if (printer != null) {
                        identifier = ((PrinterModel) brotherPrinter.gson.fromJson(printer, PrinterModel.class)).getIdentifier();
                    }

                    // A USB port takes precedence and ignores the saved identifier; the chain runs
                    // the TicketsCallable step with the USB device and application context, then
                    // flat-maps into the print step for this model.
                    if (brotherPrinter.printerInfo.port.equals(PrinterInfo.Port.USB)) {
                        Context c = brotherPrinter.application;
                        UsbManager usbManager = (UsbManager) c.getSystemService(Context.USB_SERVICE);
                        UsbDevice usb = brotherPrinter.printer.getUsbDevice(usbManager);
                        brotherPrinter.usbPermissionUseCase.getClass();
                        return new ObservableDefer(new TicketsCallable(10, usb, c)).flatMap(new FunctionDispatcher(3, brotherPrinter, model));
                    }

                    // On a port other than USB, the saved identifier becomes the target IP address
                    // before printing.
                    if (identifier != null) {
                        brotherPrinter.printerInfo.ipAddress = identifier;
                        return brotherPrinter.printSingle(model);
                    }

                    // With no saved printer on a port other than USB, the result is an error
                    // Observable rather than a thrown exception.
                    return Observable.error(new PrintException.NoDefaultPrinterSelectedException());
                }
            default:
                return printer.zebraPrinter.print(this.model);
        }
    }

    public PrintTask(AppPrinter appPrinter, PrintModel printModel, int kind)
    {
        this.kind = kind;
        printer = appPrinter;
        model = printModel;
    }
}
