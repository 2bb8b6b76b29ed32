/*
 * Logs an error emitted to it through LogHelper.logThrowable on the presenter's logger, with a tag
 * that names the failed step. The kind fixed at construction picks the tag: 0 search, 1 separating
 * and sorting upcoming and past events, 2 event selection, 3 check-in stats, and any other value
 * the database query after the token check. Each path passes 5 as the last argument and returns
 * without rethrowing.
 */
package app.callbacks;

import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;

import io.reactivex.functions.Consumer;

public final class MyEventsErrorConsumer implements Consumer {
    public final int kind;
    public final MyEventsPresenter presenter;

    public MyEventsErrorConsumer(MyEventsPresenter myEventsPresenter, int i) {
        this.kind = i;
        this.presenter = myEventsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // The cast throws ClassCastException if anything other than a Throwable is emitted.
        Throwable it = (Throwable) obj;
        switch (i) {
            case 0:
                MyEventsPresenter this_with = this.presenter;
                LogHelper.logThrowable(this_with.logger, "search.onError", it, 5);
                return;
            case 1:
                MyEventsPresenter this_with2 = this.presenter;
                LogHelper.logThrowable(this_with2.logger, "separateUpcomingAndPastPlusSort.onError", it, 5);
                return;
            case 2:
                MyEventsPresenter this_with3 = this.presenter;
                LogHelper.logThrowable(this_with3.logger, "onSelectedEvent.onError", it, 5);
                return;
            case 3:
                MyEventsPresenter this_with4 = this.presenter;
                LogHelper.logThrowable(this_with4.logger, "onSelectedEventCheckInStats().onError", it, 5);
                return;
            default:
                MyEventsPresenter this_with5 = this.presenter;
                LogHelper.logThrowable(this_with5.logger, "onUserTokenGoodForUse.onDbQueryError", it, 5);
                return;
        }
    }
}
