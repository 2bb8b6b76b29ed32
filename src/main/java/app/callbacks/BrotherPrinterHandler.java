/*
 * Builds the steps of a printer-lookup stream for a BrotherPrinter. Mode 0 takes a Long tick and
 * returns an Observable that runs a callable on the printer, flattens its result into single
 * items, maps each through ResultMapper(7) and then through a mode-1 handler. Mode 1 compares each
 * PrinterModel with the one saved in the printer's preferences under its printer name and marks a
 * match as default.
 */
package app.callbacks;

import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class BrotherPrinterHandler implements Function {
    public final int mode;
    public final BrotherPrinter printer;

    public BrotherPrinterHandler(BrotherPrinter brotherPrinter, int i) {
        this.mode = i;
        this.printer = brotherPrinter;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        BrotherPrinter brotherPrinter = this.printer;
        switch (i) {
            case 0:
                Long l = (Long) obj;
                ObservableMap observableMap2;
                // The lock on the printer covers only building the chain; nothing in it runs until
                // the returned Observable is subscribed.
                synchronized (brotherPrinter) {
                    MultiTaskCallable multiTaskCallable = new MultiTaskCallable(brotherPrinter, 1);
                    ObservableFromCallable observableFromCallable = new ObservableFromCallable(multiTaskCallable);
                    MultiCallback multiCallback = new MultiCallback(2);
                    ObservableFlattenIterable observableFlattenIterable = new ObservableFlattenIterable(observableFromCallable, multiCallback);
                    ResultMapper resultMapper = new ResultMapper(7);
                    ObservableMap observableMap = new ObservableMap(observableFlattenIterable, resultMapper);
                    BrotherPrinterHandler brotherPrinterHandler = new BrotherPrinterHandler(brotherPrinter, 1);
                    observableMap2 = new ObservableMap(observableMap, brotherPrinterHandler);
                }
                return observableMap2;
            default:
                PrinterModel printerModel = (PrinterModel) obj;
                String printerName = brotherPrinter.getPrinterName();
                String string = brotherPrinter.preferences.getString(printerName, null);
                // When nothing is stored under the printer name, an empty builder-made model is
                // compared instead.
                PrinterModel printerModel2 = string != null ? (PrinterModel) brotherPrinter.gson.fromJson(string, PrinterModel.class) : PrinterModel.builder().build();
                // Only a model whose identifier equals the stored one is rebuilt with
                // setIsDefault, and the copy keeps only identifier and name. Any other model
                // passes through unchanged. For example, with stored id "A", incoming "A" comes
                // out as a default copy and "B" as it was.
                return !printerModel2.getIdentifier().equals(printerModel.getIdentifier()) ? printerModel : PrinterModel.builder().setIsDefault().setIdentifier(printerModel.getIdentifier()).setName(printerModel.getName()).build();
        }
    }
}
