package app.callbacks;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.customview.poolingcontainer.PoolingContainerListener;

/**
 * Holds the compose view and disposes its composition when released from the pool.
 */
public final class ComposeViewPoolingListener implements PoolingContainerListener {
    public final AbstractComposeView onRelease;

    public ComposeViewPoolingListener(AbstractComposeView abstractComposeView) {
        this.onRelease = abstractComposeView;
    }

    @Override
    public void onRelease() {
        this.onRelease.disposeComposition();
    }
}
