package app.callbacks;

import android.adservices.measurement.DeletionRequest;
import android.view.SurfaceView;
import android.view.inputmethod.CursorAnchorInfo;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

/**
 * Static wrappers around newer platform calls, kept in one holder class.
 */
public abstract class HandwritingCompat {

  public static void warmUpDeletionRequest() {
    // Only constructs a builder; nothing is built or sent.
    DeletionRequest.Builder req = new DeletionRequest.Builder();
  }

  public static void noOpFirst() {
  }

  public static void noOpSecond() {
  }

  public static void setSurfaceLifecycle(SurfaceView surfaceView) {
    // Passes lifecycle constant 2 to the SurfaceView unchanged.
    surfaceView.setSurfaceLifecycle(2);
  }

  public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top,
    float right, float bottom) {
    builder.addVisibleLineBounds(left, top, right, bottom);
  }

  /**
   * Sets handwriting delegate.
   *
   * @param editText The EditText that will handle handwriting stylus events.
   */
  public static void enableHandwriting(EditText editText) {
    editText.setIsHandwritingDelegate(true);
  }

  /**
   * Sets handwriting bounds offsets on the left and right sides; top and bottom stay zero.
   */
  public static void setHandwritingBounds(
      SearchBar searchBar, float verticalOffset, float horizontalOffset) {
    // Despite the parameter names, the first value is the left offset and the second the right.
    searchBar.setHandwritingBoundsOffsets(verticalOffset, /* top= */ 0, horizontalOffset, 0);
  }
}
