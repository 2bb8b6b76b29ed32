/*
 * Keeps a dot indicator in step with a ViewPager. attachToPager sets the dot count once from the
 * adapter and the selected dot from the current item. It then listens for page selection until
 * detachFromPager removes the listener and drops both references.
 */
package com.mivatix.organizer.addparticipants.form.view.widget;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Binds a ParticipantsPagerIndicator to a ViewPager: the dot count follows the adapter and the
 * selected dot follows the current page.
 */
public final class ParticipantsPagerAttacher implements ViewPager.OnPageChangeListener {

    public ParticipantsPagerIndicator indicator;
    public ViewPager pager;

    public final void attachToPager(ParticipantsPagerIndicator indicator, ViewPager pager) {
        this.indicator = indicator;
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gets zero dots.
        indicator.setDotCount(adapter == null ? 0 : adapter.getCount());
        indicator.setCurrentPosition(pager.getCurrentItem());
        pager.addOnPageChangeListener(this);
    }

    public final void detachFromPager() {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = null;
        indicator = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // After detachFromPager, indicator is null, so a late selection event is ignored.
        if (indicator != null) {
            indicator.setCurrentPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
