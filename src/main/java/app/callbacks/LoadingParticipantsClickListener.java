/*
 * Click handler for the participant loading screen, with its behaviour chosen by the mode given at
 * construction. Mode 0 logs at level 3 that the current load is being cut short, then moves the
 * activity to the next screen. Every other mode asks the presenter to retry loading for the
 * activity.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.loadingparticipants.presenter.LoadingParticipantsPresenter;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public final class LoadingParticipantsClickListener implements View.OnClickListener {

	public final int mode;
	public final LoadingParticipantsActivity activity;

	public LoadingParticipantsClickListener(LoadingParticipantsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		final LoadingParticipantsActivity activity = this.activity;
		LoadingParticipantsPresenter presenter;
		// Modes 1, 2, 3 and any unlisted value run the same retry steps, so a new distinct action
		// needs its own case placed before the default.
		switch (this.mode) {
			case 0:
				int defaultValue = activity.DEFAULT_VALUE;
				// The activity's presenter field must hold a LoadingParticipantsPresenter, because
				// every branch casts it to that type.
				LogsImpl logs = ((LoadingParticipantsPresenter)activity.presenter).logger;
				logs.beginCall("onSkipThisStepCLick");
				logs.setResult("Cutting the current load operation and moving on to the next screen");
				logs.logWithLevel(3);
				activity.navigateToNextActivity();
				break;

			case 1:
				defaultValue = activity.DEFAULT_VALUE;
				presenter = (LoadingParticipantsPresenter)activity.presenter;
				presenter.retryLoading(activity);
				break;
			case 2:
				defaultValue = activity.DEFAULT_VALUE;
				presenter = (LoadingParticipantsPresenter)activity.presenter;
				presenter.retryLoading(activity);
				break;
			case 3:
				defaultValue = activity.DEFAULT_VALUE;
				presenter = (LoadingParticipantsPresenter)activity.presenter;
				presenter.retryLoading(activity);
				break;
			default:
				defaultValue = activity.DEFAULT_VALUE;
				presenter = (LoadingParticipantsPresenter)activity.presenter;
				presenter.retryLoading(activity);
				break;
		}
	}

}
