/*
 * Handles RxJava errors from the my-events save and download chains. Kind 0 logs under
 * saveEventsObservable.onError, and every other kind logs under downloadObservable.onError. Both
 * set the throwable and a note on the presenter's logger, call log(5), and pass CAUGHT_THROWABLE
 * with the stored update type to MyEventsActivity.handleRemoteOutcome.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.myevents.view.MyEventsView;

import io.reactivex.functions.Consumer;

public final class MyEventsUpdateFailureConsumer implements Consumer {

    public final int kind;
    public final MyEventsPresenter presenter;
    public final MyEventsView view;
    public final ContentUpdateType updateType;

    public MyEventsUpdateFailureConsumer(MyEventsPresenter myEventsPresenter, MyEventsView myEventsView, ContentUpdateType contentUpdateType, int i) {
        this.kind = i;
        this.presenter = myEventsPresenter;
        this.view = myEventsView;
        this.updateType = contentUpdateType;
    }

    @Override
    public final void accept(Object obj) {
        MyEventsPresenter myEventsPresenter;
        RemoteDaoCallOutcome erId;
        // Here kind 0 is the save path, while in the event-stats consumer kind 0 is the download
        // path, so kind numbers do not match between the two classes.
        if (this.kind == 0) {
            Throwable it = (Throwable) obj;
            myEventsPresenter = this.presenter;
            myEventsPresenter.logger.setCallName("saveEventsObservable.onError");
            myEventsPresenter.logger.setThrowable(it);
            myEventsPresenter.logger.setExtraInfo("Calling view.onUpdateFailed(CAUGHT_THROWABLE).");
            myEventsPresenter.logger.log(5);
            erId = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
            ((MyEventsActivity) this.view).handleRemoteOutcome(erId, this.updateType);
            return;
        }
        Throwable it2 = (Throwable) obj;
        myEventsPresenter = this.presenter;
        myEventsPresenter.logger.setCallName("downloadObservable.onError");
        myEventsPresenter.logger.setThrowable(it2);
        myEventsPresenter.logger.setExtraInfo("Calling view.onUpdateFailed(CAUGHT_THROWABLE).");
        myEventsPresenter.logger.log(5);
        erId = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
        ((MyEventsActivity) this.view).handleRemoteOutcome(erId, this.updateType);
        return;
    }
}
