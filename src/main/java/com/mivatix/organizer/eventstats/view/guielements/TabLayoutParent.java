package com.mivatix.organizer.eventstats.view.guielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps the tab layout and remembers whether the last page change came from a touch on the tabs
 * (rather than a swipe on the pager), until resetClickIndicator is called.
 */
public final class TabLayoutParent extends FrameLayout {

    public boolean clicked;

    public TabLayoutParent(final Context context) {
        super(context);
    }

    public TabLayoutParent(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // Any touch on the tabs that ends here sets the flag, a drag along the tabs included; it
        // stays set until resetClickIndicator.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            clicked = true;
        }
        // The tabs still get every event.
        return false;
    }

    public final boolean wasClicked() {
        return clicked;
    }

    public final void resetClickIndicator() {
        clicked = false;
    }
}
