/*
 * Draws a RelativeLayout and then paints a cached overlay bitmap on top of its children. The
 * overlay is a solid rectangle in a blended background color with a rounded rectangle cleared out
 * of it, so the fill stays only in the wedges outside the two top corners. The bitmap is built on
 * the first draw and then reused, so the canvas size and corner radius at that first draw fix its
 * look; nothing in this class resets it.
 */
package com.mivatix.organizer.myevents.view.guielements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.mivatix.organizer.R;
import com.mivatix.organizer.toolkit.ui.UiTools;

/**
 * Simple {@link RelativeLayout} with rounded top corners.
 */
@Deprecated public class RoundedTopCornersRelativeLayout extends RelativeLayout {
    /**
     * Corner radius in pixels, read from a dimension resource in initialize.
     */
    public float cornerRadius;
    /**
     * Anti-aliased paint used only to draw the cached overlay onto the real canvas.
     */
    public Paint paint;
    /**
     * Stays null until the first draw builds the overlay; a non-null value skips all rebuilding.
     */
    public Bitmap cachedBitmap;

    public RoundedTopCornersRelativeLayout(Context context) {
        super(context);

        initialize(context);
    }

    public RoundedTopCornersRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(context);
    }

    public RoundedTopCornersRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context);
    }

    public final void initialize(Context context) {
        cornerRadius = context.getResources().getDimension(R.dimen.card_rounded_corner_radius_standard);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ViewGroups can skip draw() and go straight to drawing their children when marked as not
        // drawing, which would skip the overlay below.
        setWillNotDraw(false);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Children and background are drawn first so the overlay lands on top of them.
        super.draw(canvas);

        if (cachedBitmap == null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cache = new Canvas(bitmap);

            Paint cachePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @ColorInt int parentColor = ResourcesCompat.getColor(getResources(), R.color.myevents_parent_of_fragment_background, getContext().getTheme());
            @ColorInt int startColor = ResourcesCompat.getColor(getResources(), R.color.myevents_fragment_background_with_alpha, getContext().getTheme());
            // Layers the possibly translucent fragment color over the parent color to get one
            // color, so the corner wedges match the look of the translucent background over its
            // parent.
            cachePaint.setColor(ColorUtils.compositeColors(startColor, parentColor));
            cache.drawRect(0, 0, width, height, cachePaint);

            // Cut a rounded rectangle taller than the view, so only the top corners stay rounded
            cachePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The bottom arcs fall below the bitmap only while cornerRadius is at most 30 pixels;
            // with radius 16 and height 200 the rect ends at 230 and both bottom arcs lie in rows
            // 200 to 229, outside the bitmap.
            final RectF rect = new RectF(0, 0, width, height + 30);
            // CLEAR makes every pixel inside the rounded shape transparent, so only the fill
            // outside the top arcs remains.
            cache.drawRoundRect(rect, cornerRadius, cornerRadius, cachePaint);
            cachedBitmap = bitmap;
        }

        canvas.drawBitmap(cachedBitmap, 0, 0, paint);
    }
}
