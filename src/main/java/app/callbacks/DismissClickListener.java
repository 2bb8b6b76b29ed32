/*
 * Closes the clicked dialog whatever button index is passed, and does nothing when the dialog is
 * null.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int i2 = UndoCheckInsFiltersActivity.defaultValue;
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }
  }
}
