/*
 * Runs one of two actions on an EditText. The one-argument constructor gives kind 0, which
 * requests focus and posts a kind-2 DeferredViewAction on the view. The LoginActivity constructor
 * gives kind 1, which passes the view to LoginActivity.shakeView.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.mivatix.organizer.login.view.LoginActivity;

public final class FocusRunnable implements Runnable {
    public final int kind;
    public final EditText editText;

    public FocusRunnable(EditText editText) {
        this.kind = 0;
        this.editText = editText;
    }

    @Override
    public final void run() {
        View view = this.editText;
        switch (this.kind) {
            case 0:
                view.requestFocus();
                view.post(new DeferredViewAction(2, view));
                return;
            default:
                int state = LoginActivity.INITIAL_VALUE;
                LoginActivity.shakeView(view);
                return;
        }
    }

    public FocusRunnable(LoginActivity loginActivity, EditText editText) {
        this.kind = 1;
        this.editText = editText;
    }
}
