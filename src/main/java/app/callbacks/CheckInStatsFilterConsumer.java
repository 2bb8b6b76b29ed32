/*
 * Runs one of several RxJava callbacks for the check-in statistics filter screen, chosen by
 * caseIndex, each copying a result into the presenter and showing it on the activity. Cases 1 and
 * 4 start background Singles and subscribe new instances of this class, set to case 0 and case 5,
 * to handle their results, so one class acts both as the trigger and as the result handler. Those
 * subscriptions go through AutoDispose bound to the activity lifecycle, and results are observed
 * on the Android main thread before any view is touched.
 */
package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class CheckInStatsFilterConsumer implements Consumer {

    public final CheckInStatsFilterPresenter presenter;
    public final CheckInStatsFilterActivity activity;
    // Selects which of the callbacks below this instance runs.
    public final int caseIndex;

    public CheckInStatsFilterConsumer(CheckInStatsFilterPresenter presenter, CheckInStatsFilterActivity activity, int i) {
        this.caseIndex = i;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Any index outside 0 to 4, including the 5 passed from case 4, falls to default, which
        // expects an Integer count.
        switch (this.caseIndex) {
            case 0:
                List filtersSelected = (List) obj;
                // The presenter's selectedFilters is set to the same list that is then shown, so
                // the two stay in step.
                this.presenter.selectedFilters = filtersSelected;
                this.activity.showFilterList(filtersSelected);
                return;
            case 1:
                CharSequence query = (CharSequence) obj;
                CheckInStatsFilterPresenter checkInStatsFilterPresenter = this.presenter;
                // Filtering by the typed query runs on the io scheduler against the presenter's
                // full filters list, and the filtered list is delivered on the main thread to a
                // case 0 instance.
                SingleObserveOn singleObserveOn = (SingleObserveOn) CheckInStatsFilterBo.filterByQuery(query, checkInStatsFilterPresenter.filters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.activity)).apply(singleObserveOn)).subscribe(new CheckInStatsFilterConsumer(checkInStatsFilterPresenter, this.activity, 0));
                return;
            case 2:
                Integer selectedCount = (Integer) obj;
                CheckInStatsFilterPresenter checkInStatsFilterPresenter2 = this.presenter;
                checkInStatsFilterPresenter2.selectedCount = selectedCount;
                this.activity.showSelectedCount(checkInStatsFilterPresenter2.selectedCount);
                return;
            case 3:
                List filtersSelected2 = (List) obj;
                this.presenter.selectedFilters = filtersSelected2;
                this.activity.showFilterList(filtersSelected2);
                return;
            case 4:
                CheckInStatsFilterPresenter checkInStatsFilterPresenter3 = this.presenter;
                List list = checkInStatsFilterPresenter3.filters;
                CheckInStatsFilterActivity checkInStatsFilterActivity = this.activity;
                checkInStatsFilterActivity.showFilterList(list);
                // getClass throws if filterBo is null, so a missing business object fails here,
                // after the full list is shown but before any background work is scheduled.
                checkInStatsFilterPresenter3.filterBo.getClass();
                // SingleDefer builds its source only when the subscription starts, on the
                // computation scheduler, from the same full list just shown; its Integer result
                // goes to a case 5 instance, which is the default branch.
                SingleObserveOn singleObserveOn2 = (SingleObserveOn) new SingleDefer(new ParticipantsListSource(0, list)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInStatsFilterActivity)).apply(singleObserveOn2)).subscribe(new CheckInStatsFilterConsumer(checkInStatsFilterPresenter3, checkInStatsFilterActivity, 5));
                // Runs as soon as the subscription is made, before the background count is
                // delivered.
                checkInStatsFilterActivity.hideProgress();
                return;
            default:
                Object obj3 = obj;
                CheckInStatsFilterPresenter checkInStatsFilterPresenter4 = this.presenter;
                // The cast throws ClassCastException if anything other than an Integer reaches
                // this branch.
                checkInStatsFilterPresenter4.selectedCount = (Integer) obj3;
                this.activity.showSelectedCount(checkInStatsFilterPresenter4.selectedCount);
                return;
        }
    }
}
