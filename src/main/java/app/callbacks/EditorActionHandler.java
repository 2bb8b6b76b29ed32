/*
 * Handles a text field's editor action in one of two ways chosen by mode. Mode 0 passes the event
 * to the article search activity's hidden lambda through HiddenMembers.callHidden, while any other
 * mode runs a MultiActionRunnable for the go, send or done actions.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.mivatix.organizer.login.view.guielements.PasswordLayoutImpl;

import io.intercom.android.sdk.databinding.IntercomActivityArticleSearchBinding;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final Object target;

    public EditorActionHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // The target must be the search binding here; the returned Boolean is unboxed into
                // the listener's consumed flag.
                return (Boolean) HiddenMembers.callHidden(IntercomArticleSearchActivity.class, "onCreate$lambda-3$lambda-1", null, (IntercomActivityArticleSearchBinding) obj, textView, i, keyEvent);
            default:
                int i2 = PasswordLayoutImpl.DEFAULT_STATE;
                // IME actions: go, send, done
                if (i != 2 && i != 4 && i != 6) {
                    // Returning false leaves every other action to the default editor handling.
                    return false;
                }
                ((MultiActionRunnable) obj).run();
                // The runnable runs first, then true marks the action as consumed.
                return true;
        }
    }
}
