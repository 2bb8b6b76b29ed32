/*
 * Collapsing toolbar that, while attached to a window, registers its own offset listener with a
 * parent AppBarLayout and unregisters it on detach, so scroll offset changes reach an
 * OffsetChangedListener built around this toolbar. It also exposes public flags and an
 * expand-or-collapse callback, which starts as a no-op ListenerTemplate and can be replaced
 * through setOnExpandOrCollapseListener.
 */
package com.mivatix.organizer.eventstats.details.view.guielements;

import common.OffsetChangedListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MonitorableCollapsingToolbar extends CollapsingToolbarLayout {

    public boolean notifyEnabled = true;

    public boolean listenerSet = false;

    public OnExpandOrCollapseListener listener = new ListenerTemplate();

    /**
     * Created once per toolbar and final, so the instance removed on detach is the same one that
     * was added on attach.
     */
    public final OffsetChangedListener offsetListener = new OffsetChangedListener(this);


    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        final ViewParent parent = getParent();
        // Only a direct AppBarLayout parent is wired up; under any other parent no offset listener
        // is registered.
        if(parent instanceof AppBarLayout) {
            AppBarLayout layout = (AppBarLayout) parent;
            layout.addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        final ViewParent parent = getParent();
        if(parent instanceof AppBarLayout) {
            AppBarLayout layout = (AppBarLayout) parent;

            // Removes the listener from the AppBarLayout
            if(null != offsetListener) {
                layout.removeOnOffsetChangedListener(offsetListener);
            }

        }
    }



    public interface OnExpandOrCollapseListener {
        void onExpandOrCollapse();
    }

    public static class ListenerTemplate implements OnExpandOrCollapseListener {
        @Override public void onExpandOrCollapse() {}
    }


    /**
     * listenerSet becomes true on any call, including one that passes null.
     */
    public final void setOnExpandOrCollapseListener(final OnExpandOrCollapseListener listener) {
        this.listener = listener;
        listenerSet = true;
    }

    public MonitorableCollapsingToolbar(Context context) {
        this(context, null);
    }

    public MonitorableCollapsingToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorableCollapsingToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
