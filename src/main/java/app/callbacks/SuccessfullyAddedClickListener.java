/*
 * Click handler for the screen shown after participants are added, with the action chosen by the
 * mode given at construction. Mode 0 hands off to the presenter's primary action. Mode 1 logs and
 * opens the send-by-email screen with the order number. Mode 2 and the default log, push true into
 * static subjects of earlier add-participant presenters, and exit the screen. The activity's
 * presenter field must hold a SuccessfullyAddedParticipantsPresenter, because every branch casts
 * it to that type.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public final class SuccessfullyAddedClickListener implements View.OnClickListener {

	public final int mode;
	public final SuccessfullyAddedParticipantsActivity activity;

	public SuccessfullyAddedClickListener(SuccessfullyAddedParticipantsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		final SuccessfullyAddedParticipantsActivity activity = this.activity;
		LogsImpl logs = null;
		switch (this.mode) {
			case 0:
				int defaultValue = activity.DEFAULT_VALUE;
				SuccessfullyAddedParticipantsPresenter presenter = (SuccessfullyAddedParticipantsPresenter) activity.presenter;
				presenter.onPrimaryActionClicked(activity);
				break;
			case 1:
				defaultValue = activity.DEFAULT_VALUE;
				LogsImpl orderNumber1 = ((SuccessfullyAddedParticipantsPresenter) activity.presenter).logger;
				orderNumber1.beginCall("onSendEmailClicked");
				orderNumber1.logWithLevel(3);
				String orderNumber = activity.orderNumber;
				Intent intent = new Intent(activity, SendAddedParticipantsViaEmailActivity.class);
				// The order number travels under this extra key, which the email screen must read
				// with the same string; a null order number is stored as a null extra.
				intent.putExtra("com.mivatix.organizer.navigation.keyOrderNum", orderNumber);
				activity.navigation.getClass();
				Navigation.start((Intent)intent, activity);
				break;
			case 2:
				defaultValue = activity.DEFAULT_VALUE;
				logs = ((SuccessfullyAddedParticipantsPresenter) activity.presenter).logger;
				logs.beginCall("onCreateNewOrderClicked");
				logs.logWithLevel(3);
				// Subject emissions reach current subscribers synchronously, so the participant
				// form and fill-choice presenters receive the signal before exitScreen runs.
				InsertParticipantsDataPresenter.resumeSubject.onNext(Boolean.valueOf(true));
				ChooseFillPresenter.screenVisible.onNext(Boolean.valueOf(true));
				activity.exitScreen();
				break;
			default:
				defaultValue = activity.DEFAULT_VALUE;
				logs = ((SuccessfullyAddedParticipantsPresenter) activity.presenter).logger;
				logs.beginCall("onCloseClicked");
				logs.logWithLevel(3);
				InsertParticipantsDataPresenter.resumeSubject.onNext(Boolean.valueOf(true));
				ChooseFillPresenter.screenVisible.onNext(Boolean.valueOf(true));
				// Closing also signals the ticket-choice subject, which the create-new-order
				// branch leaves untouched.
				ChooseTicketsPresenter.stateSubject.onNext(Boolean.valueOf(true));
				activity.exitScreen();
		}
	}
}
