/*
 * Click handler for the choose-tickets screen whose mode picks one of three actions, all routed
 * through the activity's presenter and that presenter's view. Mode 0 asks for confirmation of a
 * refresh in a modal dialog. Mode 1 subscribes to the user's content with handlers that receive
 * the view's Resources. Any other mode shows the loading state first and then subscribes with
 * three presenter callbacks. The activity's presenter must be a ChooseTicketsPresenter, and mode 0
 * and the default mode also need its view to be a ChooseTicketsActivity, or the casts throw.
 */
package app.callbacks;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;

public final class ChooseTicketsClickListener implements View.OnClickListener {
  
  public final int mode;
  public final ChooseTicketsActivity activity;
  
  public ChooseTicketsClickListener(ChooseTicketsActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    BaseActivity activity0 = (BaseActivity) activity;
    switch (mode) {
      case 0:
        int defaultValue = ChooseTicketsActivity.DEFAULT_VALUE;
        ChooseTicketsPresenter activity1 = (ChooseTicketsPresenter)activity0.presenter;
        ChooseTicketsActivity activity2 = (ChooseTicketsActivity) activity1.view;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity2);
        builder.title(R.string.choose_tickets_dialog_refresh);
        builder.titleColor(-16777216);
        builder.content(R.string.choose_tickets_dialog_refresh_content);
        builder.contentColor(ContextCompat.getColor(builder.getContext(), R.color.warm_grey));
        // Neither back nor a tap outside closes the dialog, so it ends only through the positive
        // or negative button and their callbacks.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.choose_tickets_dialog_refresh_button);
        builder.positiveColorRes(R.color.default_color_primary);
        builder.negativeColorRes(R.color.warm_grey);
        builder.negativeText(R.string.choose_tickets_dialog_refresh_cancel_button);
        // Modes 2 and 3 of the dialog callback serve the positive and negative buttons.
        ChooseTicketsDialogCallback chooseTicketsDialogCallback2 = new ChooseTicketsDialogCallback(activity2, 2);
        builder.onPositive(chooseTicketsDialogCallback2);
        ChooseTicketsDialogCallback chooseTicketsDialogCallback = new ChooseTicketsDialogCallback(activity2, 3);
        builder.onNegative(chooseTicketsDialogCallback);
        MaterialDialog materialDialog = builder.build();
        new Optional<>(materialDialog);
        materialDialog.show();
        break;
      case 1:
        defaultValue = ChooseTicketsActivity.DEFAULT_VALUE;
        activity1 = (ChooseTicketsPresenter)activity0.presenter;
        AppCompatActivity activity3 = (BaseActivity) activity1.view;
        // The Resources come from the presenter's view and are handed to both
        // ChooseTicketsErrorConsumer instances (modes 0 and 1); PresenterErrorConsumer mode 9
        // fills the first callback slot.
        Resources resources = activity3.getResources();
        PresenterErrorConsumer chooseTicketsCallbacks = new PresenterErrorConsumer(activity1, 9);
        ChooseTicketsErrorConsumer chooseTicketsErrorConsumer2 = new ChooseTicketsErrorConsumer(activity1, resources, 0);
        ChooseTicketsErrorConsumer chooseTicketsErrorConsumer = new ChooseTicketsErrorConsumer(activity1, resources, 1);
        activity1.observeUserContent(activity1.view, chooseTicketsCallbacks, chooseTicketsErrorConsumer2, chooseTicketsErrorConsumer);
        break;
      default:
        defaultValue = ChooseTicketsActivity.DEFAULT_VALUE;
        activity1 = (ChooseTicketsPresenter)activity0.presenter;
        ((ChooseTicketsActivity)activity1.view).showLoading();
        PresenterErrorConsumer chooseTicketsCallbacks2 = new PresenterErrorConsumer(activity1, 6);
        chooseTicketsCallbacks = new PresenterErrorConsumer(activity1, 7);
        PresenterErrorConsumer chooseTicketsCallbacks3 = new PresenterErrorConsumer(activity1, 8);
        activity1.observeUserContent(activity1.view, chooseTicketsCallbacks2, chooseTicketsCallbacks, chooseTicketsCallbacks3);
    }
  }
}
