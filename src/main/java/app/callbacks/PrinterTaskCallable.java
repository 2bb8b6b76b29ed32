/*
 * Callable that builds the print stream for a list of jobs on one AppPrinter. Kind 0 prepares the
 * Brother printer while holding its lock and picks a route by port and saved identifier; any other
 * kind hands the jobs to the Zebra printer.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.obvovan.ptouch.sdk.PrinterInfo;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableDefer;

import java.util.List;
import java.util.concurrent.Callable;

public final class PrinterTaskCallable implements Callable {
    public final int kind;
    public final AppPrinter printer;
    public final List jobs;

    public PrinterTaskCallable(AppPrinter printer, List jobs, int kind) {
        this.kind = kind;
        this.printer = printer;
        this.jobs = jobs;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                BrotherPrinter brotherPrinter = this.printer.brotherPrinter;
                List jobs = this.jobs;
                Observable observable;
                // Locking the BrotherPrinter keeps the copy count, the port check and the
                // ipAddress assignment from interleaving with another call on the same printer.
                synchronized (brotherPrinter) {
                    brotherPrinter.printerInfo.numberOfCopies = 1;
                    SharedPreferences preferences = brotherPrinter.preferences;
                    String key = brotherPrinter.getPrinterName();
                    String ipAddress = null;
                    // Printer settings are stored as JSON under the printer's name, and the saved
                    // PrinterModel's identifier is used as the network address.
                    String json = preferences.getString(key, null);
                    if (json != null) {
                        ipAddress = ((PrinterModel) brotherPrinter.gson.fromJson(json, PrinterModel.class)).getIdentifier();
                    }
                    // A USB port is handled before the saved address is considered: the device is
                    // resolved, and the jobs are printed through a flatMap over a deferred
                    // TicketsCallable of kind 10 built from that device and the context.
                    if (brotherPrinter.printerInfo.port.equals(PrinterInfo.Port.USB)) {
                        Context context = brotherPrinter.application;
                        UsbManager usbManager = (UsbManager) context.getSystemService("usb");
                        UsbDevice usbDevice = brotherPrinter.printer.getUsbDevice(usbManager);
                        TicketsCallable source = new TicketsCallable(10, usbDevice, context);
                        observable = new ObservableDefer(source).flatMap(new CheckInsDetailsSuccessConsumer(2, brotherPrinter, jobs));
                    } else if (ipAddress == null) {
                        // A non-USB port with nothing saved yields an error stream instead of
                        // throwing, so the subscriber receives NoDefaultPrinterSelectedException.
                        observable = Observable.error(new PrintException.NoDefaultPrinterSelectedException());
                    } else {
                        brotherPrinter.printerInfo.ipAddress = ipAddress;
                        observable = brotherPrinter.printAll(jobs);
                    }
                }
                return observable;
            }
            default:
                return this.printer.zebraPrinter.print(this.jobs);
        }
    }
}
