package app.callbacks;

import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivatix.organizer.participantslist.data.ParticipantsListDataProvider;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Callbacks of one participants list tab: accept shows the rows that the loader produced, once
 * they are wrapped for the adapter; onRefresh (pull to refresh) starts a participant sync.
 */
public final class ParticipantsCallbacks implements Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final ParticipantsListFragment fragment;
    /**
     * The one-argument constructor leaves loader null; neither accept nor onRefresh reads it.
     */
    public final Loader loader;

    public ParticipantsCallbacks(ParticipantsListFragment fragment, Loader loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    public ParticipantsCallbacks(ParticipantsListFragment fragment) {
        this(fragment, null);
    }

    @Override
    public final void accept(Object rows) {
        // The cast is not checked per item; a list of another type fails only when the fragment
        // reads a row.
        fragment.showLoadedParticipants((List<ParticipantsListDataProvider.ParticipantsListData>) rows);
    }

    @Override
    public final void onRefresh() {
        // The callback is cleared on detach; a pull after that has no screen to sync for.
        if (fragment.callback != null) {
            ((ParticipantsListActivity) fragment.callback).syncParticipants(System.currentTimeMillis(),
                    ParticipantsListPresenter.SyncType.SWIPE_REFRESH);
        }
    }
}
