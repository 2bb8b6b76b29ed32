/*
 * RxJava consumer for the participants list whose selector picks between two handlers. Selector 0
 * takes the Boolean global filter state, stores it on the presenter and shows it as the action bar
 * subtitle. Any other selector handles a Throwable from creation: it logs it, shows a long toast
 * and finishes the screen. The view must be a ParticipantsListActivity for the subtitle and a
 * BaseActivity for the toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListView;

import io.reactivex.functions.Consumer;

public final class ParticipantsListConsumer implements Consumer {
    public final int selector;

    public final ParticipantsListPresenter presenter;

    public final ParticipantsListView view;

    public ParticipantsListConsumer(ParticipantsListPresenter participantsListPresenter, ParticipantsListView participantsListView, int selector) {
        this.selector = selector;
        this.presenter = participantsListPresenter;
        this.view = participantsListView;
    }

    @Override
    public final void accept(Object error) {
        switch (this.selector) {
            case 0:
                Boolean isGlobalFilteringActive = (Boolean) error;
                ParticipantsListPresenter participantsListPresenter = this.presenter;
                ParticipantsListView participantsListView = this.view;
                int i = ParticipantsListPresenter.defaultValue;
                // The presenter keeps the latest value so later code can read the current filter
                // state.
                participantsListPresenter.active = isGlobalFilteringActive;
                ((ParticipantsListActivity) participantsListView).getSupportActionBar().setSubtitle(isGlobalFilteringActive.booleanValue() ? R.string.filtering_enabled : R.string.empty_string);
                return;
            default:
                Throwable throwable = (Throwable) error;
                ParticipantsListPresenter participantsListPresenter2 = this.presenter;
                ParticipantsListView c2 = this.view;
                int i2 = ParticipantsListPresenter.defaultValue;
                // Logged under the onCreate tag at level 5 before the user is told.
                StaticHelpers.logException(participantsListPresenter2.logger, "onCreate", throwable, 5);
                // The literal 1 is Toast.LENGTH_LONG.
                Toast.makeText((BaseActivity) c2, R.string.error_could_not_get_user_session, 1).show();
                // Closing the screen follows the toast, as the list cannot be shown without a user
                // session.
                c2.finish();
                return;
        }
    }
}
