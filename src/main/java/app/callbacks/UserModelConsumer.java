/*
 * Receives a UserModel and asks the presenter to update the view's content, with kind choosing the
 * update type. Kind 0 sets the pending flag, tells the view loading has started and runs a
 * FIRST_DOWNLOAD update. Kind 1 clears the flag and runs a swipe-refresh update, and any other
 * kind clears it and runs an automatic update on start. For every kind except 0, the view hears
 * about the new update type before updateContent runs.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenterUpdatable;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.core.view.BaseViewUpdatable;

import io.reactivex.functions.Consumer;

public final class UserModelConsumer implements Consumer {

    public final BasePresenterUpdatable presenter;
    public final BaseViewUpdatable view;
    public final int kind;

    public UserModelConsumer(BasePresenterUpdatable basePresenterUpdatable, BaseViewUpdatable baseViewUpdatable, int i) {
        this.kind = i;
        this.presenter = basePresenterUpdatable;
        this.view = baseViewUpdatable;
    }

    @Override
    public final void accept(Object obj) {
        // The cast comes before the switch, so an argument that is not a UserModel fails for every
        // kind.
        UserModel userModel = (UserModel) obj;
        switch (this.kind) {
            case 0:
                BasePresenterUpdatable basePresenterUpdatable = this.presenter;
                // The flag is set before updateContent, so it already reads true while that call
                // runs.
                basePresenterUpdatable.updatePending = true;
                BaseViewUpdatable baseViewUpdatable = this.view;
                baseViewUpdatable.onLoadingStarted();
                basePresenterUpdatable.updateContent(baseViewUpdatable, userModel, ContentUpdateType.FIRST_DOWNLOAD);
                return;
            case 1:
                BasePresenterUpdatable basePresenterUpdatable2 = this.presenter;
                // Cleared before notifying the view, so the flag is already false when
                // onUpdateTypeChanged and updateContent run.
                basePresenterUpdatable2.updatePending = false;
                ContentUpdateType contentUpdateType = ContentUpdateType.UPDATE_ON_SWIPE_REFRESH;
                BaseViewUpdatable baseViewUpdatable2 = this.view;
                baseViewUpdatable2.onUpdateTypeChanged(contentUpdateType);
                basePresenterUpdatable2.updateContent(baseViewUpdatable2, userModel, contentUpdateType);
                return;
            default:
                BasePresenterUpdatable basePresenterUpdatable3 = this.presenter;
                basePresenterUpdatable3.updatePending = false;
                ContentUpdateType contentUpdateType2 = ContentUpdateType.AUTO_UPDATE_ON_START;
                BaseViewUpdatable baseViewUpdatable3 = this.view;
                baseViewUpdatable3.onUpdateTypeChanged(contentUpdateType2);
                basePresenterUpdatable3.updateContent(baseViewUpdatable3, userModel, contentUpdateType2);
                return;
        }
    }
}
