/*
 * A listener that keeps a shared AtomicBoolean in step with whether the IME bit is set in each new
 * mask of controllable inset types, overwriting the previous value.
 */
package app.callbacks;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsControllerListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeVisible;

    public InsetsControllerListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int mask) {
        imeVisible.set((mask & WindowInsets.Type.ime()) != 0);
    }
}
