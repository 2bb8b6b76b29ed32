/*
 * Carries the entries for the total-sales and pending-payments pie charts, together with color
 * lists that the constructor fills from defaultColors.
 */
package com.mivatix.organizer.eventstats.panel.data;

import android.graphics.Color;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public final class PieChartsInfo {

    public final ArrayList<PieEntry> totalSales;
    public final ArrayList<Integer> totalSalesColors;

    public final ArrayList<PieEntry> pendingPayments;
    public final ArrayList<Integer> pendingColors;

    public PieChartsInfo(ArrayList<PieEntry> totalSales, ArrayList<PieEntry> pendingPayments) {
        this.totalSales = totalSales;
        this.pendingPayments = pendingPayments;

        this.totalSalesColors = defaultColors();
        // Both color fields point at one list instance, so changing totalSalesColors also changes
        // pendingColors.
        this.pendingColors = this.totalSalesColors;
    }

    /**
     * Builds a fresh list on each call, holding five colors in a fixed order.
     */
    public static ArrayList<Integer> defaultColors() {
        final ArrayList<Integer> result = new ArrayList<>(8);
        result.add(Color.parseColor("#a7c857"));
        result.add(Color.parseColor("#ffc366"));
        result.add(Color.parseColor("#f16e6f"));
        result.add(Color.parseColor("#66c0f5"));
        result.add(Color.parseColor("#b666ff"));
        return result;
    }

    /**
     * Equality looks only at the two entry lists; the color lists are ignored, and a null or any
     * other type yields false.
     */
    @Override
    public final boolean equals(Object o) {
        if(o instanceof PieChartsInfo) {
            final PieChartsInfo info = (PieChartsInfo) o;

            final ArrayList<PieEntry> otherTotalSales = info.totalSales;
            return this.totalSales.equals(otherTotalSales) &&
                    this.pendingPayments.equals(info.pendingPayments);
        }

        return false;
    }
}
