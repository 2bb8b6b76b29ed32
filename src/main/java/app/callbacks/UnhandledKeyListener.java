/*
 * Every call throws a NullPointerException, because the handler throws null, so it never returns a
 * result.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        throw null;
    }
}
