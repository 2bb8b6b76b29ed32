// Stand-in for MPAndroidChart's Legend, written from the app's callers.
package com.github.mikephil.charting.components;

/** The row of colour keys and labels under a chart (drawn by the chart while enabled). */
public class Legend extends ComponentBase {
}
