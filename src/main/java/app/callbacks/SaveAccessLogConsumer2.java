/*
 * Rx consumer and action for the save-access-log screen that acts on the presenter's view and
 * logger according to the mode. Mode 0 logs a failure to load event information and shows the
 * content. Mode 1 clears the selected access log, enables saving again and opens login. Any other
 * mode enables saving again, shows an error toast and logs the save failure. run ignores the mode
 * and only logs that text-field backpressure events were handled.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.saveaccessloglist.presenter.SaveAccessLogPresenter;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class SaveAccessLogConsumer2 implements Consumer, Action {

	public final SaveAccessLogPresenter presenter;

	public final int mode;

	public SaveAccessLogConsumer2(SaveAccessLogPresenter presenter, int mode) {
		this.mode = mode;
		this.presenter = presenter;
	}

	@Override
	public void accept(Object obj) {
		final SaveAccessLogPresenter presenter = this.presenter;

		switch (this.mode) {
			case 0:
				Throwable error = (Throwable) obj;
				LogsImpl logs = presenter.logger;
				logs.beginCall("SaveAccessLogPresenter getEventInformations");
				logs.setThrowable(error);
				logs.logCall();
				SaveAccessLogListActivity activity = (SaveAccessLogListActivity) presenter.view;
				// The error is logged before the content is shown, and the view must be a
				// SaveAccessLogListActivity for this cast to succeed.
				activity.showContent();
				break;
			case 1:
				Boolean isOnline = (Boolean) obj;
				// Any non-null value, true or false, takes this path; a null value does nothing.
				if (isOnline != null) {
					((UserBoImpl) presenter.userBo).clearSelectedAccessLogId();
					((SaveAccessLogListActivity) presenter.view).setSaveButtonEnabled(true);
					activity = (SaveAccessLogListActivity) presenter.view;
					activity.navigation.getClass();
					Navigation.openLogin(activity);
				} else {
					presenter.getClass();
				}
				break;
			default:
				error = (Throwable) obj;
				((SaveAccessLogListActivity) presenter.view).setSaveButtonEnabled(true);
				activity = (SaveAccessLogListActivity) presenter.view;
				String message = ((BaseActivity) activity).getResources().getString(R.string.save_access_log_error);
				// Duration 0 is Toast.LENGTH_SHORT, and the message comes from the app's
				// save_access_log_error string resource.
				Toast.makeText(activity, message, 0).show();

				logs = presenter.logger;
				logs.beginCall("SaveAccessLogPresenter onSavedClicked");
				logs.setThrowable(error);
				logs.logCall();
		}
	}

	@Override
	public void run() {
		LogsImpl logs = presenter.logger;
		logs.beginCall("Handled text field backpressure events");
		logs.logCall();
	}
}
