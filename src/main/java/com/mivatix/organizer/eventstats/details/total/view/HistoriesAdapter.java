/*
 * Binds the rows of the sales-history breakdown list. Each visible history shows its name, a
 * quantity chosen by the activity's seek-bar filter and a colour dot, while one extra row at
 * othersIndex summarises the rest. That extra row inflates or reuses an expandable layout and
 * registers it on the activity through setupOthersExpandable. It also gets a nested
 * OtherHistoriesAdapter that reads this adapter's allHistories, othersIndex and otherItemCount.
 * The lists and counts are fixed at construction, so new data needs a new adapter.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import app.callbacks.PermissionLogger;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.TicketTypeDetailsViewHolder;
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel;
import com.mivatix.organizer.eventstats.details.view.BaseTicketTypesDetailsActivity;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter lists each visible history with its quantity for the selected filter, plus an
 * "others" row at othersIndex when showOthers is set.
 */
class HistoriesAdapter extends RecyclerView.Adapter<TicketTypeDetailsViewHolder> {
    public final boolean showOthers;
    public final Optional<Integer> othersIndex;
    public final List<PerTicketTypeHistoryModel> visibleHistories;
    /**
     * Colour per row position; it needs an entry at every tinted position, including othersIndex,
     * or get throws IndexOutOfBoundsException.
     */
    public final ArrayList<Integer> colors;
    public final Optional<Integer> othersQuantity;
    public final DetailsOnTotalSoldActivity activity;
    public final LinearLayoutManager layoutManager;
    /**
     * Full history list that the nested adapter indexes from othersIndex onward, unlike
     * visibleHistories, which backs the top-level rows.
     */
    public final List<PerTicketTypeHistoryModel> allHistories;
    /**
     * Row count handed to the nested OtherHistoriesAdapter through its getItemCount.
     */
    public final int otherItemCount;

    /**
     * Stores the arguments as given, with no copying or checks; the optional index and quantity
     * are read only when showOthers is true.
     */
    public HistoriesAdapter(final DetailsOnTotalSoldActivity activity,
                                        final boolean showOthers,
                                        final Optional<Integer> optionalIndexOfOthers,
                                        final List<PerTicketTypeHistoryModel> histories,
                                        final ArrayList<Integer> colors,
                                        final Optional<Integer> quantity,
                                        final LinearLayoutManager layoutManager,
                                        final List<PerTicketTypeHistoryModel> allHistories,
                                        final int otherTicketTypesQuantity) {
        this.activity = activity;
        this.showOthers = showOthers;
        othersIndex = optionalIndexOfOthers;
        visibleHistories = histories;
        this.colors = colors;
        othersQuantity = quantity;
        this.layoutManager = layoutManager;
        this.allHistories = allHistories;
        otherItemCount = otherTicketTypesQuantity;
    }

    @NonNull
    @Override
    public final TicketTypeDetailsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                final int viewType) {
        // Every row inflates the same layout, so a holder made for one kind of row can later be
        // bound as the other; this is why both branches of onBindViewHolder reset the stub's
        // visibility, and viewType is ignored.
        final var view = PermissionLogger.inflateView(parent, R.layout.eventstats_details_list_row,
                parent, false);
        return new TicketTypeDetailsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final TicketTypeDetailsViewHolder detailsViewHolder,
                                       final int position) {
        // othersIndex is read only when showOthers is set, which guarantees the index is present.
        if (showOthers && position == othersIndex.get()) {
            // The precomputed othersQuantity is shown, not a filter-based value, so this total
            // does not follow the seek bar unless the adapter is rebuilt.
            final var textView = detailsViewHolder.quantity;
            if (textView != null)
                textView.setText(String.valueOf(othersQuantity.get()));

            final var resource = activity.getResources();
            if (resource != null) {
                final var textViewOthers = detailsViewHolder.ticketTypeName;
                if (textViewOthers != null)
                    textViewOthers.setText(resource.getString(R.string.others));
            }

            final var image = detailsViewHolder.circle;
            if (image != null) {
                // The "others" row takes the color at its own index, which matches its chart
                // slice.
                final var pieColor = colors.get(othersIndex.get());
                UiTools.setImageTint(image, pieColor);
            }

            // A recycled holder shows its expandable layout again. A new holder inflates the stub
            // once and then tries the automatic expansion after 55 ms.
            final var stub = detailsViewHolder.inflatedViewStub;
            if (stub != null) {
                stub.setVisibility(View.VISIBLE);
                final var expandableLayout = (ExpandableRelativeLayout) detailsViewHolder.inflatedViewStub;
                setupOthersExpandable(expandableLayout, detailsViewHolder.parent);
            } else {
                final var viewStub = detailsViewHolder.viewStub;
                if (viewStub != null) {
                    // ViewStub.inflate may run only once per stub, and a second call throws
                    // IllegalStateException, so this path is meant for holders that have not
                    // inflated yet.
                    final var inflated = (ExpandableRelativeLayout) viewStub.inflate();
                    setupOthersExpandable(inflated, detailsViewHolder.parent);
                    DetailsOnTotalSoldActivity.expandLayoutDelayed(activity, othersIndex, layoutManager, 55);
                }
            }

            // Returns early so the ordinary-row code below, which would hide the stub again, does
            // not run.
            return;
        }

        // Ordinary positions stay below othersIndex, so the visible list of histories is enough
        // for them.
        final var historyModel = visibleHistories.get(position);
        if (historyModel == null) return;

        final int quantity;
        // For example, with the seek bar on seven days and soldInLastSevenDays() at 12, the row
        // shows 12 and takes colors.get(position); any other seek-bar position that is not today
        // shows 0.
        if (BaseTicketTypesDetailsActivity.isTodaySelected(activity.discreteSeekBar))
            quantity = historyModel.soldToday();
        else if (BaseTicketTypesDetailsActivity.isSevenDaysSelected(activity.discreteSeekBar))
            quantity = historyModel.soldInLastSevenDays();
        else quantity = 0;

        final var textView = detailsViewHolder.quantity;
        if (textView != null)
            textView.setText(String.valueOf(quantity));

        final var textViewName = detailsViewHolder.ticketTypeName;
        if (textViewName != null)
            textViewName.setText(historyModel.name());

        final var image = detailsViewHolder.circle;
        if (image != null) {
            // Zero quantities in the selected period get the default tint, so idle types show no
            // chart color.
            if (quantity <= 0)
                UiTools.setImageTintUsingColorId(image);
            else {
                final var pieColor = colors.get(position);
                UiTools.setImageTint(image, pieColor);
            }
        }

        final var stub = detailsViewHolder.inflatedViewStub;
        // This hides an expandable layout left over when the holder last showed the "others" row.
        if (stub != null) stub.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        // For example, four visible histories with showOthers true give five rows, the last at
        // othersIndex when that index is 4.
        return visibleHistories.size()+(showOthers? 1/*others item*/ :0);
    }

    /**
     * This makes the latest "others" layout the one the activity expands and toggles, makes its
     * row clickable, and fills the nested list of histories.
     */
    public final void setupOthersExpandable(final ExpandableRelativeLayout expandableLayout,
                                            final ViewGroup parentViewGroup) {
        activity.expandableLayout = new Optional<>(expandableLayout);

        if (parentViewGroup != null) {
            parentViewGroup.setClickable(true);
            final var outValue = new TypedValue();
            // Passing true for resolveRefs follows references to the final drawable id for the
            // theme's selectableItemBackground, which gives the row the standard pressed feedback.
            activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            parentViewGroup.setBackgroundResource(outValue.resourceId);
            parentViewGroup.setOnClickListener(activity.expandClickListener);
        }

        final var expandedRecyclerView = (RecyclerView) expandableLayout
                .findViewById(R.id.eventstats_details_list_row_others_recyclerview_expanded);
        // A recycled layout keeps its layout manager. Only a new one gets a vertical manager.
        if (expandedRecyclerView.getLayoutManager() == null)
            expandedRecyclerView.setLayoutManager(new LinearLayoutManager(expandedRecyclerView.getContext()));

        // A new nested adapter is attached on every bind and keeps a reference to this adapter
        // rather than copies, so it always reads the current fields.
        final var othersExpandedAdapter = new OtherHistoriesAdapter(this);
        expandedRecyclerView.setAdapter(othersExpandedAdapter);
    }
}
