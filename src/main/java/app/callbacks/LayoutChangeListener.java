/*
 * Layout-change listener that acts only when a view's bounds change, serving a
 * CarouselLayoutManager, a PlayerControlView or a PreviewView depending on kind. The target is
 * stored as Object and cast by kind, so the kind and the target type must agree.
 */
package app.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import androidx.camera.core.impl.utils.Threads;
import androidx.camera.view.PreviewView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
  public final int kind;
  public final Object target;

  public LayoutChangeListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    Object obj = this.target;
    switch (kind) {
      case 0:
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) obj;
        carouselLayoutManager.getClass();
        // The carousel branch compares all four edges, so a move with no size change still counts.
        // The work is posted with RunnableAction kind 11 rather than run inside the layout pass.
        if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
          view.post(new RunnableAction(carouselLayoutManager, 11));
          return;
        }
        return;
      case 1:
        float[] floatValues = PlayerControlView.y2;
        PlayerControlView playerControlView = (PlayerControlView) obj;
        playerControlView.getClass();
        // Only a size change repositions the popup.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
          PopupWindow popupWindow = playerControlView.n1;
          if (popupWindow.isShowing()) {
            playerControlView.q();
            // The popup is placed against the view's right edge, inset by o1, and lifted by its
            // own height plus o1. For example, a width of 1000, a popup width of 300 and o1 of 20
            // give an x offset of 680. Width and height of -1 keep the popup's current size.
            popupWindow.update(view, (playerControlView.getWidth() - popupWindow.getWidth()) - playerControlView.o1, (-popupWindow.getHeight()) - playerControlView.o1, -1, -1);
            return;
          }
          return;
        }
        return;
      default:
        PreviewView.ImplementationMode implementationMode = PreviewView.p1;
        PreviewView previewView = (PreviewView) obj;
        previewView.getClass();
        // As in the player branch, only a change in width or height counts here; moves are
        // ignored.
        if (!(right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop)) {
          previewView.a();
          Threads.a();
          previewView.getViewPort();
          return;
        }
        return;
    }
  }
}
