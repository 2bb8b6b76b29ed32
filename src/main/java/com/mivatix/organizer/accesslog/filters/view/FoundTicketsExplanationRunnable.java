/*
 * Sets the found-tickets explanation text on the filter activity, packaged as a Runnable so it can
 * be handed to code that runs it later.
 */
package com.mivatix.organizer.accesslog.filters.view;

import android.content.res.Resources;
import android.widget.TextView;

import com.mivatix.organizer.R;

public final class FoundTicketsExplanationRunnable implements Runnable {
  public final int foundCount;

  public final FilterAccessLogActivity activity;

  public final int secondCount;

  public final int thirdCount;

  public FoundTicketsExplanationRunnable(FilterAccessLogActivity activity, int foundCount,
      int secondCount, int thirdCount) {
    this.activity = activity;
    this.foundCount = foundCount;
    this.secondCount = secondCount;
    this.thirdCount = thirdCount;
  }

  @Override
  public final void run() {
    TextView explanation = activity.explanation;
    // The field is null once the binding has been cleared, and in that case nothing is shown.
    if (explanation != null) {
      Resources resources = activity.getResources();
      // foundCount both picks the plural form and fills the first format argument. For example, a
      // count of 1 selects the singular text.
      explanation.setText(resources.getQuantityString(R.plurals.configcheckin_value_of_found_tickets, foundCount, foundCount, secondCount, thirdCount));
    }
  }
}
