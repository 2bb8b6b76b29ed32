/*
 * Touch listener that dismisses UI on touch without consuming the event: mode 0 hides a SearchView
 * if it is showing, and any other mode hides the soft keyboard for a BaseActivity.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.toolkit.ui.UiTools;

public final class SearchTouchListener implements View.OnTouchListener {
  
  public final int mode;
  public final KeyEvent.Callback callback;
  
  public SearchTouchListener(KeyEvent.Callback callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }
  
  @Override
  public final boolean onTouch(View unused, MotionEvent e) {
    KeyEvent.Callback callback0 = callback;
    switch (mode) {
      case 0:
        // Mode 0 needs a SearchView callback; a shown search view is hidden.
        SearchView search3 = (SearchView)callback0;
        if (search3.isShowing()) {
          search3.hide();
        }
        break;
      default:
        UiTools.hideSoftKeyboard((BaseActivity)callback0);
    }
    // Returning false leaves the touch unconsumed, so the view's own handling still runs after the
    // dismissal.
    return false;
  }
}
