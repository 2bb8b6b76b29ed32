package app.callbacks;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

/**
 * Holds the compose view; no listener callback is overridden here.
 */
public final class ComposeViewPoolingListener implements PoolingContainerListener {
    public final AbstractComposeView onRelease;

    public ComposeViewPoolingListener(AbstractComposeView abstractComposeView) {
        this.onRelease = abstractComposeView;
    }
}
