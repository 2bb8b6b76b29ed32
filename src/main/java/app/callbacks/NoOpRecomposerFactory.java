package app.callbacks;

import android.view.View;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.WindowRecomposerFactory;

/**
 * The factory adds no behaviour of its own and defers to the lifecycle-aware default.
 */
public final class NoOpRecomposerFactory implements WindowRecomposerFactory {
    @Override
    public Recomposer createRecomposer(View windowRootView) {
        return WindowRecomposerFactory.Companion.getLifecycleAware().createRecomposer(windowRootView);
    }
}
