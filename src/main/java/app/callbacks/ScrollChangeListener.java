/*
 * Forwards ViewTreeObserver scroll-changed callbacks to one target. Mode 0 casts it to
 * AndroidComposeView and calls its E method, and any other mode passes it as a ToolTipPopup to the
 * static ToolTipPopup.c. The target's type must match the mode or the cast throws.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.login.widget.ToolTipPopup;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

  public final int mode;
  public final Object target;

  public ScrollChangeListener(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onScrollChanged() {
    Object obj = target;

    switch (mode) {
      case 0:
        Class composeViewClass = AndroidComposeView.v2;
        AndroidComposeView targetAndroidComposeView = (AndroidComposeView) obj;
        targetAndroidComposeView.E();
        break;
      default:
        ToolTipPopup targetToolTip = (ToolTipPopup) obj;
        ToolTipPopup.c(targetToolTip);
    }
  }
}
