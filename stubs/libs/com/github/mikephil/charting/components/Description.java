// Stand-in for MPAndroidChart's Description, written from the app's callers.
package com.github.mikephil.charting.components;

/** The chart's description text; the app only switches it off and sets no text, so none is drawn. */
public class Description extends ComponentBase {
}
