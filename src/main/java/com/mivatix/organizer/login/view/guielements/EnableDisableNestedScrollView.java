/*
 * A NestedScrollView whose scrolling follows the scrollingEnabled flag, which can be set directly
 * or through setScrollingEnabled. While the flag is off, the view neither intercepts touches from
 * its children nor accepts the start of a new gesture, so the content still gets touches but never
 * scrolls.
 */
package com.mivatix.organizer.login.view.guielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** This class allows to enable and disable scrolling of the content in the ScrollView */
public class EnableDisableNestedScrollView extends NestedScrollView {

    public boolean scrollingEnabled = true;

    public EnableDisableNestedScrollView(Context context) {
        super(context);
    }

    public EnableDisableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnableDisableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves each touch to the children instead of claiming it
        // as a scroll.
        if (scrollingEnabled) return super.onInterceptTouchEvent(ev);
        else return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing ACTION_DOWN while disabled means the view gets no further events of
                // that gesture. A gesture begun while enabled still reaches the parent class for
                // its later events.
                if (scrollingEnabled) return super.onTouchEvent(ev);
                else return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Sets scrolling enabled.
     *
     * @param enabled
     *         the enabled
     */
    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
