/*
 * Click listener for the save access log screen. Every selector value does the same thing, asking
 * the screen's presenter to show the time picker; the selector never changes the behaviour.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.accesslog.saveaccessloglist.presenter.SaveAccessLogPresenter;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;

public final class SaveAccessLogClickListener implements View.OnClickListener {
    public final int selector;

    public final SaveAccessLogListActivity activity;

    public SaveAccessLogClickListener(SaveAccessLogListActivity saveAccessLogListActivity, int selector) {
        this.selector = selector;
        this.activity = saveAccessLogListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                // DEFAULT_POSITION is read into a local that nothing uses afterwards; the click
                // only opens the picker.
                int displayedId = SaveAccessLogListActivity.DEFAULT_POSITION;
                ((SaveAccessLogPresenter) this.activity.presenter).showTimePicker();
                return;
            default:
                int displayedId2 = SaveAccessLogListActivity.DEFAULT_POSITION;
                ((SaveAccessLogPresenter) this.activity.presenter).showTimePicker();
                return;
        }
    }
}
