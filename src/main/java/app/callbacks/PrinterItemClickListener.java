/*
 * Prints the text of a tapped list row. On a click, it reads the row's string from the adapter and
 * builds a print model with that text at the top and a fixed ticket code. It then sends the model,
 * together with the same string, to the activity's printer.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.mivatix.organizer.about.ui.PrinterActivity;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

public final class PrinterItemClickListener implements AdapterView.OnItemClickListener {
    public final PrinterActivity printerActivity;

    public final ArrayAdapter adapter;

    public PrinterItemClickListener(PrinterActivity printerActivity, ArrayAdapter arrayAdapter) {
        this.printerActivity = printerActivity;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int itemIndex, long id) {
        PrinterActivity printerActivity = this.printerActivity;
        ArrayAdapter adapter = this.adapter;

        AppPrinter printerService = printerActivity.printer;
        PrintModel.Builder printModelBuilder = PrintModel.builder();

        // The adapter item must be a String, or the cast throws. itemIndex is the tapped row's
        // position, so the third row gives index 2.
        String selectedItem = (String) adapter.getItem(itemIndex);
        printModelBuilder.setTextTop(selectedItem);
        printModelBuilder.setTicketCode("Q9G9ZB9N2Y");

        String selectedItem2 = (String) adapter.getItem(itemIndex);
        // The trailing subscribe() call starts the print request; without it printData would not run.
        printerService.printData(printModelBuilder.build(), selectedItem2).subscribe();
    }
}
