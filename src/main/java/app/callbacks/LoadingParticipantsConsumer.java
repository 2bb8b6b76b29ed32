/*
 * Turns each UserModel emitted to it into a participant sync on the stored presenter and view. The
 * kind fixed at construction picks the path: 0 syncs straight away, while any other value first
 * shows progress on the view, treated as a LoadingParticipantsActivity, and then syncs.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.loadingparticipants.presenter.LoadingParticipantsPresenter;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsView;

import io.reactivex.functions.Consumer;

public final class LoadingParticipantsConsumer implements Consumer {
    public final int kind;
    public final LoadingParticipantsPresenter presenter;
    public final LoadingParticipantsView view;

    public LoadingParticipantsConsumer(LoadingParticipantsPresenter loadingParticipantsPresenter, LoadingParticipantsView loadingParticipantsView, int i) {
        this.kind = i;
        this.presenter = loadingParticipantsPresenter;
        this.view = loadingParticipantsView;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        UserModel user = (UserModel) obj;
        switch (i) {
            case 0:
                LoadingParticipantsPresenter this_with = this.presenter;
                LoadingParticipantsView view = this.view;
                this_with.syncParticipants(user, view);
                return;
            default:
                LoadingParticipantsPresenter this_with2 = this.presenter;
                LoadingParticipantsView view2 = this.view;
                // Non-zero kinds need the view to be a LoadingParticipantsActivity; any other
                // LoadingParticipantsView makes this cast throw ClassCastException before progress
                // is shown.
                LoadingParticipantsActivity loadingParticipantsActivity = (LoadingParticipantsActivity) view2;
                loadingParticipantsActivity.showProgress();
                this_with2.syncParticipants(user, loadingParticipantsActivity);
                return;
        }
    }
}
