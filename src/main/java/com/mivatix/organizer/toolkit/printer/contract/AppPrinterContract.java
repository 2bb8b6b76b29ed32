/*
 * Declares printer operations as RxJava Observables: listing available printers as PrinterModel
 * items and printing either one PrintModel or a list of them, each print reporting a Boolean.
 */
package com.mivatix.organizer.toolkit.printer.contract;

import com.mivatix.organizer.toolkit.printer.data.PrintModel;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;

import java.util.List;

public interface AppPrinterContract {

    Observable<PrinterModel> listPrinters();

    Observable<Boolean> printModels(List<PrintModel> model);

    Observable<Boolean> printModel(PrintModel model);

}
