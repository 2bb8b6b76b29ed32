/*
 * Binds and clears the four view fields of PanelFragment against an inflated layout.
 */
package com.mivatix.organizer.eventstats.panel.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

import me.relex.circleindicator.CircleIndicator;

public class PanelFragment_ViewBinding implements Unbinder {

    public PanelFragment target;

    public PanelFragment_ViewBinding(PanelFragment target, View source) {
        this.target = target;

        // A missing view leaves its field null rather than throwing, both in the optional lookups
        // and in the plain findViewById; a view of the wrong type still fails the typed lookups.
        target.swipeRefresh = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.placeholder = source.findViewById(R.id.event_stats_fragment_panel_placeholder);

        target.viewPager = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_viewpager, "field 'viewPager'", ViewPager.class);
        target.circleIndicator = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_viewpager_indicator, "field 'circleIndicator'", CircleIndicator.class);
    }

    /**
     * Clears the stored target first, so a second unbind throws IllegalStateException, and then
     * nulls each bound field on the fragment.
     */
    @Override
    public final void unbind() {
        PanelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.placeholder = null;

        target.viewPager = null;
        target.circleIndicator = null;
    }
}
