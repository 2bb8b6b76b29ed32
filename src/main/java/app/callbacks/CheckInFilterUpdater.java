/*
 * Applies one check-in filter toggle when its Rx stream emits, and ignores the emitted value
 * itself. The presenter's filter list and the activity's adapter each get a fresh copy of the
 * filter that carries the new checked flag. The presenter's selected count moves by one, and the
 * activity shows the new count. The presenter entry is found by lookup, but the adapter row is
 * addressed by the position captured at construction, so both must refer to the same filter.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.adapter.CheckInStatsFiltersAdapter;

import io.reactivex.functions.Consumer;

public final class CheckInFilterUpdater implements Consumer {
    public final CheckInStatsFilterPresenter presenter;
    public final CheckInStatsFilterModel filter;
    public final boolean checked;
    public final CheckInStatsFilterActivity activity;
    public final int position;

    public CheckInFilterUpdater(CheckInStatsFilterPresenter checkInStatsFilterPresenter, CheckInStatsFilterModel checkInStatsFilterModel, boolean z, CheckInStatsFilterActivity checkInStatsFilterActivity, int i) {
        this.presenter = checkInStatsFilterPresenter;
        this.filter = checkInStatsFilterModel;
        this.checked = z;
        this.activity = checkInStatsFilterActivity;
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        CheckInStatsFilterPresenter checkInStatsFilterPresenter = this.presenter;
        CheckInStatsFilterModel checkInStatsFilterModel = this.filter;
        boolean z = this.checked;
        CheckInStatsFilterActivity checkInStatsFilterActivity = this.activity;
        int i = this.position;
        // indexOf compares with equals; a filter that is not in the list gives -1, and the set
        // below then throws IndexOutOfBoundsException.
        int indexOf = checkInStatsFilterPresenter.filters.indexOf(checkInStatsFilterModel);
        // The model is replaced rather than mutated: the copy keeps its id and name and takes the
        // new flag.
        CheckInStatsFilterModel updatedModel = new CheckInStatsFilterModel(checkInStatsFilterModel.id, checkInStatsFilterModel.name, z);
        checkInStatsFilterPresenter.filters.set(indexOf, updatedModel);
        // Checking adds one and unchecking subtracts one, so 3 selected becomes 4 or 2.
        int selectedCount = checkInStatsFilterPresenter.selectedCount + (z ? 1 : -1);
        checkInStatsFilterPresenter.selectedCount = selectedCount;
        checkInStatsFilterActivity.showSelectedCount(selectedCount);
        CheckInStatsFiltersAdapter adapter = checkInStatsFilterActivity.adapter;
        adapter.items.set(i, updatedModel);
        // Only the changed row is rebound, not the whole list.
        adapter.notifyItemChanged(i);
    }
}
