/*
 * Shows check-in stats filters as a RecyclerView list, where each row has a name and a check icon
 * that follows the model's selected flag, and toggles a filter when its row is tapped.
 * onCreateViewHolder inflates the row layout, and the view holder binds its views through
 * ButterKnife and attaches a CheckInStatsFilterClickListener that calls back into the holder's
 * onClick. The toggle runs CheckInFilterCallable on the io scheduler, delivers on the main thread,
 * and hands the outcome to CheckInFilterUpdater or FilterPresenterErrorConsumer, with the
 * subscription tied to the activity's lifecycle. The listener passed to the constructor must be a
 * CheckInStatsFilterPresenter, because onClick casts it to one.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view.adapter;

import app.callbacks.CheckInFilterCallable;
import app.callbacks.CheckInFilterUpdater;
import app.callbacks.FilterPresenterErrorConsumer;
import app.callbacks.StaticHelpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class CheckInStatsFiltersAdapter extends RecyclerView.Adapter<CheckInStatsFiltersAdapter.CheckInStatsFilterViewHolder> {

    /**
     * Raw list; every element is cast to CheckInStatsFilterModel on bind and on click, so it must
     * hold only those models.
     */
    public final List items;
    public final Listener listener;
    public final CheckInStatsFilterActivity activity;

    public CheckInStatsFiltersAdapter(final List items, final Listener listener, final CheckInStatsFilterActivity activity) {
        super();

        this.items = items;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final CheckInStatsFilterViewHolder viewHolder, final int position) {
        final CheckInStatsFilterModel item = (CheckInStatsFilterModel) items.get(position);

        // The bindings are optional lookups, so a row layout without one of these views is skipped
        // here instead of failing.
        if (viewHolder.checked != null)
            viewHolder.checked.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);

        if (viewHolder.filterName != null)
            viewHolder.filterName.setText(item.name);

        // Makes the row clickable again on every bind, which undoes the setClickable(false) from
        // onClick once this position is rebound.
        viewHolder.itemView.setClickable(true);
    }

    @Override
    public final CheckInStatsFilterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = StaticHelpers.inflateView(parent, R.layout.configcheckin_list_row, parent, false);
        return new CheckInStatsFilterViewHolder(view);
    }

    public interface Listener {}

    public final class CheckInStatsFilterViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;

        @BindView(R.id.configcheckin_check_icon) ImageView checked;
        @BindView(R.id.configcheckin_filter_name) TextView filterName;

        public CheckInStatsFilterViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new CheckInStatsFilterClickListener(this));
        }

        // Toggles the tapped filter in the background; the row stays unclickable until the result arrives
        void onClick(final View view) {
            // Disabling the row first keeps a second tap from starting another toggle while this
            // one is in flight.
            view.setClickable(false);

            // The position read here is used to pick the item and is also handed to
            // CheckInFilterUpdater, so the result is tied to the row that was tapped.
            final int adapterPosition = getAdapterPosition();
            final Listener clickListener = listener;
            final CheckInStatsFilterModel item = (CheckInStatsFilterModel) items.get(adapterPosition);
            final CheckInStatsFilterPresenter presenter = (CheckInStatsFilterPresenter) clickListener;

            // The requested state is the inverse of the current one, so a selected filter is sent
            // as false and an unselected one as true; the model itself is not changed here but
            // passed on together with the new value.
            final boolean selected = !item.selected;
            final UserModel user = presenter.user;
            // The user and the filter business object come from the presenter's public fields, so
            // the presenter must be set up before any row is tapped.
            final CheckInStatsFilterBo filterBo = presenter.filterBo;

            final CheckInFilterCallable task = new CheckInFilterCallable(filterBo, selected, item.id, user, 0);
            // Deferring the callable means it runs only on subscription; the work happens on
            // Schedulers.io() and the result is delivered on the main thread, where the views can
            // be updated.
            final ObservableObserveOn on = (ObservableObserveOn) new ObservableDefer<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            ((ObservableSubscribeProxy) BasePresenter.bindToLifecycle(activity).apply(on))
                    .subscribe(new CheckInFilterUpdater(presenter, item, selected, activity, adapterPosition),
                            new FilterPresenterErrorConsumer(presenter, 0));
        }
    }
}
