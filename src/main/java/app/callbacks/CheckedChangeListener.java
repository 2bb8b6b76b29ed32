/*
 * Checked-change listener shared by two kinds of target. For kind 0 it passes a Chip's new state
 * to the chip's own hidden listeners; for any other kind it tells a FilterAccessLogActivity to
 * update its filters. The target is stored as a KeyEvent.Callback and cast by kind, so the kind
 * must match the target's real type or the cast throws ClassCastException.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int kind;
  public final KeyEvent.Callback target;

  public CheckedChangeListener(KeyEvent.Callback callback, int kind) {
    this.kind = kind;
    this.target = callback;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    KeyEvent.Callback callback = this.target;
    switch (kind) {
      case 0:
        Chip chip = (Chip) callback;
        // The internal listener is read through HiddenMembers and called first, with the chip as
        // the source. Either listener may be unset, so each one is null-checked.
        MaterialCheckable.OnCheckedChangeListener onCheckedChangeListener = (MaterialCheckable.OnCheckedChangeListener) HiddenMembers.getHidden(chip, "onCheckedChangeListenerInternal");
        if (onCheckedChangeListener != null) {
          onCheckedChangeListener.onCheckedChanged(chip, isChecked);
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = (CompoundButton.OnCheckedChangeListener) HiddenMembers.getHidden(chip, "onCheckedChangeListener");
        if (onCheckedChangeListener2 != null) {
          // The public listener gets the CompoundButton this callback received, not the chip cast.
          onCheckedChangeListener2.onCheckedChanged(compoundButton, isChecked);
          return;
        }
        return;
      default:
        int position = FilterAccessLogActivity.DEFAULT_POSITION;
        ((FilterAccessLogActivity) callback).updateFilters(isChecked);
        return;
    }
  }
}
