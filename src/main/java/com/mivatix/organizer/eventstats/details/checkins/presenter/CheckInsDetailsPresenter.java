/*
 * Holds the state of the check-ins detail screen and loads its data. The activity fills the totals
 * and ticketTypeModels from its launch intent, and updateUi then fetches check-in data in the
 * background through the business object. formatPercentage turns check-in and sales counts into
 * the percentage label the activity shows.
 */
package com.mivatix.organizer.eventstats.details.checkins.presenter;

import app.callbacks.TicketsCallable;
import app.callbacks.CheckInsDetailsConsumer;
import app.callbacks.CheckInsDetailsSuccessConsumer;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.details.checkins.business.CheckInsDetailsBoImpl;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsView;
import com.mivatix.organizer.toolkit.TextTools;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class CheckInsDetailsPresenter extends BasePresenter<CheckInsDetailsView> {

    // DATA
    public final CheckInsDetailsBoImpl business;
    /**
     * Starts empty; the activity's menu handler builds filters from ticketTypeModels only while
     * this list is still empty.
     */
    public ArrayList filters = new ArrayList<>();
    public ArrayList ticketTypeModels;
    public int totalSalesQuantity;
    public int totalCheckins;
    public int totalCheckedIn;
    public int remainingTickets;


    public CheckInsDetailsPresenter(final UserBoImpl userBo, final CheckInsDetailsBoImpl business) {
        super(userBo);

        this.business = business;
    }

    @Override
    public final void updateUi(final UserModel user, final CheckInsDetailsView view) {
        // Data is loaded only when ticket types are present; otherwise nothing is fetched and only
        // a warning carrying an UnexpectedCacheContentException is logged.
        if (ticketTypeModels != null && !ticketTypeModels.isEmpty()) {
            // TicketsCallable runs deferred on the io scheduler, results arrive on the main
            // thread, and the subscription is disposed with the view's lifecycle.
            final ObservableObserveOn on = (ObservableObserveOn) new ObservableDefer(new TicketsCallable(8, business, user)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(view)).apply(on))
                    .subscribe(new CheckInsDetailsSuccessConsumer(7, this, view), new CheckInsDetailsConsumer(this, 0));

        } else {
            logger.beginCall("onResumeWith");
            logger.setThrowable(new UnexpectedCacheContentException("ticketTypeModels is null or empty"));
            logger.logWithLevel(android.util.Log.WARN);
        }
    }

    public static String formatPercentage(final int totalCheckIns, final int totalSalesQuantity) {
        // With zero sales and zero check-ins the division gives NaN, which fails both range tests
        // below; Math.round turns it into 0, so the result is "0%".
        final float result = (float) totalCheckIns * 100f / (float) totalSalesQuantity;
        final String resultString;

        // One decimal is kept only just above 0 and just below 100, so small or nearly complete
        // shares do not round to 0% or 100%: 3 of 400 gives 0.75 and 199 of 200 gives 99.5, both
        // shown with one decimal in TextTools.ptBrLocale, while 45 of 120 gives 37.5 and rounds to
        // "38".
        if (result > 0 && result < 1f ||
                result > 99f && result < 100f)
            resultString = String.format(TextTools.ptBrLocale, "%.1f", result);
        else
            resultString = Integer.toString(Math.round(result));

        return resultString + "%";
    }
}
