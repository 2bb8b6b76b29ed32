package com.mivatix.organizer.toolkit.printer.eventtracking;

import android.app.Activity;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;

/**
 * Fills the tracking events of label printing ("printed a label", "label printing failed") with
 * the printer in use and the failure.
 */
public final class PrintEventTracking {

    private PrintEventTracking() {
    }

    /**
     * A failure is worth tracking unless no printer was chosen yet, since then nothing was sent.
     */
    public static boolean isReportable(Throwable throwable) {
        return !(throwable instanceof PrintException.NoDefaultPrinterSelectedException);
    }

    /**
     * Puts the printer brand and model and the failure (none for a successful print) into the
     * event.
     */
    public static void trackPrinterError(Event event, Activity activity, Throwable throwable) {
        // A fresh AppPrinter starts from PrinterTypeCache, so the brand and model reported are the
        // last ones chosen in this process.
        AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();
        event.putString("Impressora", appPrinter.getPrinterName());
        event.putString("Modelo da impressora", String.valueOf(appPrinter.printerType.model));
        // No screen name is added when no activity is given.
        if (activity != null) {
            event.putString("Tela", activity.getClass().getSimpleName());
        }
        // Only a PrintException carries a code; other failures, and the null of a successful
        // print, go in without one.
        if (throwable instanceof PrintException) {
            event.putInt(((PrintException) throwable).code, "Código do erro");
        }
        event.putException(throwable);
    }
}
