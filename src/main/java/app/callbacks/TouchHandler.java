/*
 * Touch listener whose outcome is fixed by mode: mode 0 never consumes a touch, mode 1 consumes
 * every touch, and any other mode hands the touch to a private static method of WebDialog.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;

    public TouchHandler(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int i = ParticipantsListFragment.INITIAL_COUNT;
                return false;
            case 1:
                int i2 = com.google.android.material.R.style.Widget_Material3_SearchView;
                return true;
            default:
                // WebDialog's own web-view touch listener (focus the view, let the touch through)
                // is private to the SDK, so it is reached reflectively.
                try {
                    // The lookup, by exact name and by the View and MotionEvent parameter types,
                    // is repeated on every touch.
                    java.lang.reflect.Method onTouch = WebDialog.class.getDeclaredMethod("setUpWebView$lambda-7", View.class, MotionEvent.class);
                    onTouch.setAccessible(true);
                    // The null receiver works because the method is static; its Boolean result is
                    // unboxed and returned as the consumed flag.
                    return (Boolean) onTouch.invoke(null, view, motionEvent);
                } catch (ReflectiveOperationException e) {
                    // If the method cannot be found or invoked, the touch is reported as
                    // unconsumed.
                    return false;
                }
        }
    }
}
