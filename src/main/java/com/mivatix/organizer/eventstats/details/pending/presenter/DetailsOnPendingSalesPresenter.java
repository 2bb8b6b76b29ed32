/*
 * Presents pending-sales details per ticket type and passes the loading work to the shared base
 * presenter, together with its pending-sales business object. Figures arriving in an intent are
 * cached in public fields, where -1 or null marks a value as unset. loadFromIntent fills only the
 * fields still missing and then hands everything to renderDetails. Colors are the exception: they
 * are re-read on every call.
 */
package com.mivatix.organizer.eventstats.details.pending.presenter;

import android.content.Intent;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.details.pending.business.DetailsOnPendingSalesBoImpl;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import java.util.ArrayList;

public final class DetailsOnPendingSalesPresenter extends BaseTicketTypeDetailsPresenter
{

    /**
     * -1 means unset; it is also the default given to getLongExtra, so a missing extra leaves the
     * field unset.
     */
    public long pendingSalesInCents = -1L;
    public long lastUpdatedWhen = -1L;
    /**
     * null marks these as unset until loadFromIntent reads them.
     */
    public float[] pendingSalesPerTicketType;
    public String[] ticketTypeNames;
    public ArrayList ticketTypeModels;

    public final DetailsOnPendingSalesBoImpl bo;

    public DetailsOnPendingSalesPresenter(final UserBoImpl userBo,
        final DetailsOnPendingSalesBoImpl bo)
    {
        super(userBo);

        this.bo = bo;
    }

    @Override
    public final void onAfterResume(final TicketTypesDetailsView view)
    {
        final TicketTypesDetailsView detailsView = (TicketTypesDetailsView) view;

        // Tracking happens only when a screen event exists, and the elapsed seconds since start
        // are attached before the event is sent.
        if (screenEvent.isPresent())
        {
            screenEvent.get().putString("Tempo de duração em segundos", getSecondsSinceStart());
            Event event = screenEvent.get();
            eventTracker.track(event);
        }

    }

    @Override
    public final boolean isPendingPayment()
    {
        return true;
    }

    @Override
    public final void loadHistory(final TicketTypesDetailsView ticketTypesDetailsView)
    {
        // Both loaders hand this presenter's pending-sales business object to the base helpers.
        loadHistoricalStats(ticketTypesDetailsView, bo);
    }

    @Override
    public final void loadDetails(final TicketTypesDetailsView view)
    {

        fetchDetails(view, bo);
    }

    @Override
    public final void loadFromIntent(final TicketTypesDetailsView view,
        final Intent intent,
        final Runnable historyFetchingRunnable)
    {

        // Values already held are kept; only missing ones are read from the intent

        if (pendingSalesInCents == -1L)
        {
            pendingSalesInCents = intent.getLongExtra("com.mivatix.organizer.navigation.keyPendingSalesInCents", -1L);
        }

        if (pendingSalesPerTicketType == null)
        {
            pendingSalesPerTicketType =
                intent.getFloatArrayExtra("com.mivatix.organizer.navigation.keyPendingSalesPerTicketType");
        }

        if (lastUpdatedWhen == -1L)
        {
            lastUpdatedWhen = intent.getLongExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", -1L);
        }

        if (ticketTypeNames == null)
        {
            ticketTypeNames = intent.getStringArrayExtra("com.mivatix.organizer.navigation.keyTicketTypeNames");
        }

        if (ticketTypeModels == null)
        {
            ticketTypeModels =
                intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyTicketTypeModels");
        }

        // Unlike the fields above, colors are overwritten on every call and become null when the
        // intent lacks the extra.
        colors = intent.getIntegerArrayListExtra("com.mivatix.organizer.navigation.keyColors");

        // Values are passed as currently held and may still be -1 or null if neither the fields
        // nor the intent supplied them.
        renderDetails(view,
            pendingSalesInCents,
            lastUpdatedWhen,
            pendingSalesPerTicketType,
            ticketTypeNames,
            ticketTypeModels,
            bo,
            historyFetchingRunnable);

    }


}
