/*
 * Forwards a web dialog's completion values and any error to one of two static methods on
 * FacebookDialogFragment, chosen by listenerKind: 0 selects V and every other value selects U.
 */
package app.callbacks;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogFragment;
import com.facebook.internal.WebDialog;

public final class FacebookDialogCompleteListener implements WebDialog.OnCompleteListener {
    public final int listenerKind;

    public final FacebookDialogFragment fragment;

    public FacebookDialogCompleteListener(FacebookDialogFragment fragment, int listenerKind) {
        this.listenerKind = listenerKind;
        this.fragment = (fragment);
    }

    @Override
    public final void onComplete(Bundle values, FacebookException error) {
        switch (this.listenerKind) {
            case 0:
                FacebookDialogFragment.V(this.fragment, values, error);
                break;
            default:
                FacebookDialogFragment.U(this.fragment, values, error);
        }
    }
}
