/*
 * Forwards each global layout pass of the view tree it is registered on to the AndroidComposeView
 * given at construction, by calling that view's onGlobalLayout.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final AndroidComposeView view;

    public ComposeLayoutListener(AndroidComposeView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        view.onGlobalLayout();
    }
}
