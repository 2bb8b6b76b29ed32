/*
 * Formats an amount held in cents as a Brazilian-style currency string, with dots grouping
 * thousands and a comma before the cents; it also holds a shared event tracker instance.
 */
package com.mivatix.organizer.eventstats.panel.presenter;

import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PanelPresenterImpl {

    public PanelPresenterImpl() { super(); }

    public final AppEventTracker tracker = AppEventTracker.getInstance();


    /**
     * Any currency other than REAL, including null, throws UnsupportedOperationException before
     * any formatting happens.
     */
    public final String formatCents(final Currency currency, final long value) {
        if(currency != Currency.REAL) { // Tomara que nunca lançe essa exceção
            throw new UnsupportedOperationException("formatValueInCents() only supports BRL currency");
        }


        final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');

        // Separador provisório; trocado por vírgula depois da formatação
        decimalFormatSymbols.setMonetaryDecimalSeparator('|');

        final Locale brazilLocale = EventStatsPresenter.brazilLocale;
        final java.util.Currency defaultCurrency = java.util.Currency.getInstance(brazilLocale);
        decimalFormatSymbols.setCurrency(defaultCurrency);

        final String brCurrencyCode = "\u00a4";
        final String valueString = "###,###,###,##0.00";
        // The leading currency sign in the pattern makes DecimalFormat use the monetary decimal
        // separator, so the cents follow the placeholder rather than the plain decimal separator
        // set above.
        final DecimalFormat decimalFormat = new DecimalFormat(brCurrencyCode + " " + valueString, decimalFormatSymbols);
        decimalFormat.setDecimalSeparatorAlwaysShown(true);

        decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        decimalFormat.setGroupingUsed(true);

        // Example: 123456 cents becomes 1234.56, which formats as the currency sign followed by
        // 1.234|56 and is returned as that sign followed by 1.234,56.
        final double valueAsDouble = value / 100.0;
        // Every comma becomes a dot first, then the placeholder becomes the decimal comma.
        final String valueAsStr = decimalFormat.format(valueAsDouble)
                .replaceAll(",", ".");
        return valueAsStr.replace('|', ',');
    }
}
