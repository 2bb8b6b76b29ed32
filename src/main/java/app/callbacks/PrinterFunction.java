package app.callbacks;

import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Prints a whole list of labels on the app printer (kind 10, the only one in use); emits what
 * AppPrinter.printList emits.
 */
public final class PrinterFunction implements Function {
    public final AppPrinter printer;
    public final int kind;

    public PrinterFunction(AppPrinter printer, int kind) {
        this.printer = printer;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object apply(Object o) {
        // The cast is unchecked; items that are not PrintModel fail only where printList reads
        // them.
        return this.printer.printList((List<PrintModel>) o);
    }
}
