/*
 * Builds the popup's views in code and adds them to the window manager as a separate window. The
 * flags set before show() choose where it sits, whether it animates, its padding, and which of tap
 * and timer may remove it; both removal paths share one close action.
 */
package com.mivatix.organizer.toolkit.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small popup drawn over the app (an overlay window, so the caller checks the overlay
 * permission first) that shows an AchievementData: icon, title and subtitle or description.
 * It closes by itself after a few seconds unless persistent, and on touch when touchToClose.
 */
public final class AchievementUnlocked {

    /**
     * How long a popup that is not persistent stays on screen.
     */
    public static final long SHOW_MILLIS = 3000L;

    public final Context context;

    /**
     * When true, the timer is not started, so only a tap with touchToClose removes the popup.
     */
    public boolean persistent;
    /**
     * Uses the platform's toast window animation when the popup appears and goes.
     */
    public boolean animated;
    /**
     * Adds padding: 16dp on each side instead of 10dp.
     */
    public boolean expanded;
    // Whether the popup sits at the top of the screen (true) or at the bottom.
    public boolean backgroundOnTop = true;
    public boolean touchToClose;
    // Whether the popup closes by itself; persistent wins over it.
    public boolean dismiss = true;

    public AchievementUnlocked(Context context) {
        this.context = context;
    }

    public final void show(AchievementData data) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final View popup = buildView(data);

        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath while the popup shows.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowOverlayCompat.overlayWindowType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = (backgroundOnTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
        // Offset of 48dp from the chosen edge, the top or the bottom.
        params.y = dp(48);
        if (animated) {
            params.windowAnimations = android.R.style.Animation_Toast;
        }

        // removeView on a view that is no longer attached throws, so the check lets a tap and the
        // timer both run this and the view is removed only once.
        final Runnable close = () -> {
            if (popup.getParent() != null || popup.isAttachedToWindow()) {
                windowManager.removeView(popup);
            }
        };
        if (touchToClose) {
            popup.setOnClickListener(v -> close.run());
        }
        windowManager.addView(popup, params);
        // With persistent true or dismiss false and touchToClose false, nothing here ever removes
        // the popup.
        if (!persistent && dismiss) {
            // Posted on the main looper, so the timer fires on the UI thread whatever thread
            // called show().
            new Handler(Looper.getMainLooper()).postDelayed(close, SHOW_MILLIS);
        }
    }

    private View buildView(AchievementData data) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The padding and corner radius are in dp, so the popup's size is the same on any screen
        // density.
        int padding = dp(expanded ? 16 : 10);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(data.backgroundColor);
        background.setCornerRadius(dp(28));
        layout.setBackground(background);

        if (data.icon != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(data.icon);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(36), dp(36));
            iconParams.rightMargin = dp(12);
            layout.addView(icon, iconParams);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(data.title, 15, data.textColor));
        // The subtitle wins when both are set; the description shows only when the subtitle is
        // null or empty, and with neither set only the title line remains.
        String second = !TextUtils.isEmpty(data.subtitle) ? data.subtitle : data.description;
        if (!TextUtils.isEmpty(second)) {
            texts.addView(text(second, 13, data.textColor));
        }
        layout.addView(texts);
        return layout;
    }

    private TextView text(String value, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * Converts dp to pixels for this display and rounds, e.g. dp(48) at density 2.0 gives 96 px
     * and at 1.5 gives 72 px.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
