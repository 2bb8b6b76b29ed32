/*
 * Supplies the participants screen's tab pages, one list fragment per query type. The state pager
 * creates each fragment on demand from the same two optionals, and the titles come from string
 * resources.
 */
package com.mivatix.organizer.participantslist.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;

public class ParticipantsListFragmentPageAdapter extends FragmentStatePagerAdapter {

  /**
   * Titles in page order; the array length sets the page count, and entry i must describe the
   * query type at values()[i] used by getItem.
   */
  public final int[] pageTitles = {R.string.all, R.string.done, R.string.remainig};
  public final Context context;
  public final Optional optionalEventStats, optionalSecond;

  public ParticipantsListFragmentPageAdapter(FragmentManager fm,
                                             Context context,
                                             Optional<?> optionalEventStats,
                                             Optional<?> optionalSecond){
    super(fm);
    this.context = context;
    this.optionalEventStats = optionalEventStats;
    this.optionalSecond = optionalSecond;
  }


  /**
   * Page i lists the participants of the i-th query type (all, checked in, remaining), with the
   * access type and event stats the screen was opened with.
   */
  @Override
  public Fragment getItem(int position) {
    // The position indexes the enum directly: page 1 gets values()[1] and the title R.string.done.
    return ParticipantsListFragment.newInstance(PerEventDbConstants.ParticipantsQueryType.values()[position],
        optionalEventStats, optionalSecond);
  }

  @Override
  public int getCount() {
    return pageTitles.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Resolved through the stored context each time the pager asks for a title.
    return context.getString(pageTitles[position]);
  }
}
