package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mivatix.organizer.login.view.guielements.PasswordLayoutImpl;


public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public EditorActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Mode 0 goes to the article-search handler. Other modes react only to IME actions 2, 4 and 6.
     */
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // The article search that handles this action is internal to Intercom.
                throw new UnsupportedOperationException("Intercom article search is internal to the SDK (action " + i + ")");
            default:
                int i2 = PasswordLayoutImpl.DEFAULT_STATE;
                // IME actions: go, send, done
                if (i != 2 && i != 4 && i != 6) {
                    // Returning false lets the system handle other actions, such as next.
                    return false;
                }
                ((MultiActionRunnable) obj).run();
                return true;
        }
    }
}
