/*
 * Callbacks for the check-in configuration screen. A three-string combiner parses numbers and
 * starts the explanation animation. A consumer uses kind to choose between collapsing filters,
 * showing the chosen printer, and showing a no-printer message after an error. Every path casts
 * the view to ConfigCheckInActivity, so any other ConfigCheckInView implementation throws
 * ClassCastException.
 */
package app.callbacks;

import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInView;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

public final class ConfigCheckInHandler implements Consumer, Function3 {

    public final int kind;

    public final ConfigCheckInView view;

    public ConfigCheckInHandler(ConfigCheckInView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object apply(Object str1, Object str2, Object str3) {
        String cardTitle = (String) str1;

        String cardText1 = (String) str2;

        String cardText2 = (String) str3;

        // Integer.parseInt throws NumberFormatException for null or non-numeric input, so all
        // three strings must be plain integers such as "3".
        int title = Integer.parseInt(cardTitle);

        int text1 = Integer.parseInt(cardText1);

        int text2 = Integer.parseInt(cardText2);

        ConfigCheckInActivity activity = (ConfigCheckInActivity) view;

        activity.animateExplanation(title, text1, text2);

        // Always returns TRUE, whatever values were parsed.
        return Boolean.TRUE;
    }

    @Override
    public void accept(Object object) {

        switch (kind) {

            // Any kind other than 0 and 2 treats the input as a Throwable and shows the
            // no-selection text instead of a printer.
            default:
                Throwable throwable = (Throwable) object;

                ConfigCheckInActivity activity3 = (ConfigCheckInActivity) view;

                activity3.showSelectedPrinter("Nenhuma selecionada");

                break;

            case 0:
                // The emitted Integer is not read; any emission simply collapses the filters.
                Integer price = (Integer) object;

                ConfigCheckInActivity activity2 = (ConfigCheckInActivity) view;

                activity2.collapseFilters();

                break;

            case 2:
                PrinterModel printer = (PrinterModel) object;

                // The printer's name is appended to the selected-label prefix, so a printer named
                // X is shown as that prefix followed by X.
                String printerName = printer.getName();

                String printerMessage = "Selecionada: " + printerName;

                ConfigCheckInActivity activity1 = (ConfigCheckInActivity) view;

                activity1.showSelectedPrinter(printerMessage);

                break;

        }

    }

}
