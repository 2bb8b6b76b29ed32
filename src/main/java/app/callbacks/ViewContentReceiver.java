package app.callbacks;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Content receiver that hands every payload back untouched, so nothing is consumed here.
 */
public final class ViewContentReceiver implements OnReceiveContentViewBehavior {
  @Override
  public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
    // Reads ViewCompat's static state, then passes the content through unchanged.
    WeakHashMap weakHashMap = ViewCompat.a;
    // Returning the same object tells the caller none of the content was handled.
    return contentInfoCompat;
  }
}
