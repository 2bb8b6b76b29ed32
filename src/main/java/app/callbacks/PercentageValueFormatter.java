/*
 * Formats chart value labels as rounded integers. A label is hidden when its value falls below 5%,
 * 6.75% or 7.85% of maxValue, for values below 10, below 100 and below 1000 respectively; values
 * of 1000 or more always show.
 */
package app.callbacks;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class PercentageValueFormatter implements IValueFormatter {
   public final float maxValue;

   public PercentageValueFormatter(float f) {
      this.maxValue = f;
   }

   @Override
   public final String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
      float f = this.maxValue;
      // Labels for values that are small relative to maxValue are left empty
      boolean show;
      // For example, with maxValue 200, a value of 8 needs at least 10 and is hidden, while a
      // value of 50 needs at least 13.5 and shows as "50".
      if (value < 10.0F) {
         show = !(value < f * 0.05F);
      } else if (value < 100.0F) {
         show = !(value < f * 0.0675F);
      } else {
         show = !(value < 1000.0F) || !(value < f * 0.0785F);
      }

      return show ? String.valueOf(Math.round(value)) : "";
   }
}
