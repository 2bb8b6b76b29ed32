/*
 * Forwards view-tree touch-mode changes to composeView.h2 by storing a new InputMode in its a
 * value.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeChangeListener
  implements ViewTreeObserver.OnTouchModeChangeListener {

  public final AndroidComposeView composeView;

  public TouchModeChangeListener(AndroidComposeView composeView) {
    this.composeView = composeView;
  }

  @Override
  public final void onTouchModeChanged(boolean touchMode) {
    InputModeManagerImpl inputModeManager;
    InputMode mode;
    inputModeManager = composeView.h2;
    // Compose's InputMode uses 1 for touch and 2 for keyboard, so leaving touch mode reports
    // keyboard input.
    int inputModeIndex = touchMode ? 1 : 2;
    mode = new InputMode(inputModeIndex);
    inputModeManager.a.setValue(mode);
  }
}
