package common;

import com.google.android.material.appbar.AppBarLayout;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;

/**
 * Offset listener the collapsing toolbar registers on its AppBarLayout: each time the bar reaches
 * fully expanded or fully collapsed from the other state, the toolbar's listener is told, unless
 * the toolbar has notifications turned off.
 */
public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    public final MonitorableCollapsingToolbar toolbar;

    /** True once the bar has been seen fully collapsed, false once seen fully expanded. */
    public boolean collapsed;

    public OffsetChangedListener(MonitorableCollapsingToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean nowCollapsed;
        // An offset of 0 is fully expanded. The offset grows negative as the bar collapses, so a
        // magnitude of at least the total scroll range is fully collapsed. Offsets in between
        // change nothing.
        if (verticalOffset == 0) {
            nowCollapsed = false;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            nowCollapsed = true;
        } else {
            return;
        }
        // Only a change between the two ends is reported; repeated callbacks at the same end are
        // dropped. The state is kept even while notifications are off, so turning them back on
        // does not report an old transition.
        if (nowCollapsed != collapsed) {
            collapsed = nowCollapsed;
            if (toolbar.notifyEnabled) {
                toolbar.listener.onExpandOrCollapse();
            }
        }
    }
}
