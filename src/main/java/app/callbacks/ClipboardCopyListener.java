/*
 * Shows a short toast with the clipboard message on the share screen each time the system's
 * primary clip changes.
 */
package app.callbacks;

import android.content.ClipboardManager;
import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.share.view.ShareActivity;
import com.mivatix.organizer.share.view.ShareView;

public final class ClipboardCopyListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final ShareView shareView;

    public ClipboardCopyListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public final void onPrimaryClipChanged() {
        // The view must actually be a ShareActivity, because it is cast to one to serve as the
        // toast's context.
        ShareActivity shareActivity = (ShareActivity) this.shareView;
        // getClass() throws NullPointerException when no view was given, before any toast is
        // built.
        shareActivity.getClass();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(shareActivity, R.string.clipboard_message, 0).show();
    }
}
