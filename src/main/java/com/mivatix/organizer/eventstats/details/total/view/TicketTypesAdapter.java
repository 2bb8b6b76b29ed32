/*
 * Binds the ticket-type breakdown list. Each ordinary row shows a type's name, its
 * getMaxQuantity() and a colour dot picked by position. When showOthers is set, the row at
 * othersIndex shows othersQuantity under the "others" label. That row inflates or reuses an
 * expandable layout and wires its taps to the activity's expandClickListener through
 * setupOthersExpandable. It also gets a nested OtherTicketTypesAdapter that reads otherTicketTypes
 * from othersIndex onward. Holders are shared between both kinds of row, so each branch resets the
 * stub's visibility.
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
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.TicketTypeDetailsViewHolder;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter lists each visible ticket type and, when showOthers is set, one extra "others" row
 * at othersIndex. That row is the last one, because the visible list ends at that index.
 */
class TicketTypesAdapter extends RecyclerView.Adapter<TicketTypeDetailsViewHolder> {
    public final boolean showOthers;
    public final Optional<Integer> othersIndex;
    public final DetailsOnTotalSoldActivity activity;
    /**
     * Ordinary positions index this list directly; with the others row last, it needs at least
     * ticketCount entries.
     */
    public final List<TicketTypeModel> ticketTypes;
    /**
     * Colour per position; it needs an entry at each tinted position and at othersIndex.
     */
    public final ArrayList<Integer> colors;
    /**
     * Number of ordinary rows, to which getItemCount adds one for the others row; for example,
     * ticketCount 5 with showOthers gives 6 rows, at positions 0 to 5.
     */
    public final int ticketCount;
    public final Optional<Integer> othersQuantity;
    public final LinearLayoutManager layoutManager;
    /**
     * Full ticket-type list that the nested adapter reads from othersIndex onward, kept separate
     * from ticketTypes, which backs the top-level rows.
     */
    public final List<TicketTypeModel> otherTicketTypes;
    /**
     * Row count of the nested list; otherTicketTypes needs an entry at othersIndex + otherCount -
     * 1, so with index 5 and count 3 it must hold entries 5 to 7.
     */
    public final int otherCount;

    public TicketTypesAdapter(final DetailsOnTotalSoldActivity activity,
                                        final boolean showOthers,
                                        final Optional<Integer> optionalIndexOfOthers,
                                        final List<TicketTypeModel> ticketTypes,
                                        final ArrayList<Integer> colors,
                                        final int ticketTypesQuantity,
                                        final Optional<Integer> quantity,
                                        final LinearLayoutManager layoutManager,
                                        final List<TicketTypeModel> otherTicketTypes,
                                        final int otherTicketTypesQuantity) {
        this.activity = activity;
        this.showOthers = showOthers;
        othersIndex = optionalIndexOfOthers;
        this.ticketTypes = ticketTypes;
        this.colors = colors;
        ticketCount = ticketTypesQuantity;
        othersQuantity = quantity;
        this.layoutManager = layoutManager;
        this.otherTicketTypes = otherTicketTypes;
        otherCount = otherTicketTypesQuantity;
    }

    @NonNull
    @Override
    public final TicketTypeDetailsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                final int viewType) {
        // Every row inflates the same layout, so a holder made for an ordinary row may later be
        // bound as the others row and the reverse; viewType is ignored.
        final var view = PermissionLogger.inflateView(parent, R.layout.eventstats_details_list_row,
                parent, false);
        return new TicketTypeDetailsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final TicketTypeDetailsViewHolder detailsViewHolder,
                                       final int position) {
        // othersIndex is read only when showOthers is set, which guarantees the index is present.
        if (showOthers && position == othersIndex.get()) {
            // The others total comes in precomputed through the constructor rather than being
            // summed from otherTicketTypes here.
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
                // The "others" row takes the color at its own index, which matches the chart slice
                // at that position.
                final var pieColor = colors.get(othersIndex.get());
                UiTools.setImageTint(image, pieColor);
            }

            // A recycled holder already has an inflated expandable layout, which is shown again. A
            // new holder inflates its stub once and then tries the automatic expansion.
            final var stub = detailsViewHolder.inflatedViewStub;
            if (stub != null) {
                stub.setVisibility(View.VISIBLE);
                final var expandableLayout = (ExpandableRelativeLayout) detailsViewHolder.inflatedViewStub;
                setupOthersExpandable(expandableLayout, detailsViewHolder.parent);
            } else {
                final var viewStub = detailsViewHolder.viewStub;
                if (viewStub != null) {
                    // ViewStub.inflate may be called only once per stub, and a second call throws
                    // IllegalStateException, so this path is meant for holders that have not
                    // inflated yet.
                    final var inflated = (ExpandableRelativeLayout) viewStub.inflate();
                    setupOthersExpandable(inflated, detailsViewHolder.parent);
                    // The expansion uses a shorter delay than the 85 ms of the listeners, because
                    // the row has just been inflated.
                    DetailsOnTotalSoldActivity.expandLayoutDelayed(activity, othersIndex, layoutManager, 55);
                }
            }

            // Returns early so the code below, which hides the stub for ordinary rows, does not
            // undo the setup just done.
            return;
        }

        final var ticketType = ticketTypes.get(position);
        if (ticketType == null) return;

        // The number shown is getMaxQuantity(), the same value the tint test below uses; for
        // example, 0 shows "0" with the default tint, and 40 shows "40" with colors.get(position).
        final var textView = detailsViewHolder.quantity;
        if (textView != null)
            textView.setText(String.valueOf(ticketType.getMaxQuantity()));

        final var textViewName = detailsViewHolder.ticketTypeName;
        if (textViewName != null)
            textViewName.setText(ticketType.getName());

        final var image = detailsViewHolder.circle;
        if (image != null) {
            // Types with no sales get the default tint. Otherwise the color at the same position
            // as the chart slice is used.
            if (ticketType.getMaxQuantity() <= 0)
                UiTools.setImageTintUsingColorId(image);
            else {
                final var pieColor = colors.get(position);
                UiTools.setImageTint(image, pieColor);
            }
        }

        final var stub = detailsViewHolder.inflatedViewStub;
        // A recycled "others" holder may still show its expandable layout, so it is hidden for
        // ordinary rows.
        if (stub != null) stub.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return ticketCount+ (showOthers? 1/*others item*/ :0);
    }

    /**
     * This stores the layout on the activity so the click listener and automatic expansion act on
     * the latest "others" row. It also makes the row clickable and fills the nested list.
     */
    public final void setupOthersExpandable(final ExpandableRelativeLayout expandableLayout,
                                            final ViewGroup parentViewGroup) {
        activity.expandableLayout = new Optional<>(expandableLayout);

        if (parentViewGroup != null) {
            parentViewGroup.setClickable(true);
            final var outValue = new TypedValue();
            // Passing true for resolveRefs yields the final drawable id for the theme's
            // selectableItemBackground, which gives the row the standard pressed feedback.
            activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            parentViewGroup.setBackgroundResource(outValue.resourceId);
            parentViewGroup.setOnClickListener(activity.expandClickListener);
        }

        final var expandedRecyclerView = (RecyclerView) expandableLayout
                .findViewById(R.id.eventstats_details_list_row_others_recyclerview_expanded);
        // A recycled layout keeps its layout manager. Only a new one gets a vertical manager.
        if (expandedRecyclerView.getLayoutManager() == null)
            expandedRecyclerView.setLayoutManager(new LinearLayoutManager(expandedRecyclerView.getContext()));

        // A new nested adapter is set on every bind and reads this adapter's fields directly, so
        // it sees otherTicketTypes and othersIndex as they are now.
        final var othersExpandedAdapter = new OtherTicketTypesAdapter(this);
        expandedRecyclerView.setAdapter(othersExpandedAdapter);
    }
}
