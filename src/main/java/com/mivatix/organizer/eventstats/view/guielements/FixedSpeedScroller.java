package com.mivatix.organizer.eventstats.view.guielements;

import android.content.Context;
import android.os.AsyncTask;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller for a ViewPager that always takes the same time to settle on a page.
 */
public final class FixedSpeedScroller extends Scroller {

    public static final int DURATION_MILLIS = 400;

    public FixedSpeedScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(final int startX, final int startY, final int dx, final int dy, final int duration) {
        // The requested duration is ignored: every scroll, short or long, takes 400 ms.
        super.startScroll(startX, startY, dx, dy, DURATION_MILLIS);
    }

    @Override
    public final void startScroll(final int startX, final int startY, final int dx, final int dy) {
        // Without this override the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, DURATION_MILLIS);
    }

    /**
     * Looks up ViewPager's private scroller field off the main thread and makes it writable; the
     * result is null when the field cannot be found.
     */
    public static class GetScrollerFieldTask extends AsyncTask<Void, Void, Field> {
        @Override
        protected Field doInBackground(final Void... voids) {
            try {
                // Looked up by name among ViewPager's private fields; if no such field exists, the
                // task gives null rather than throwing.
                final Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                return null;
            }
        }
    }
}
