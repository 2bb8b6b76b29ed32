/*
 * Screen offering a single and a multiple fill option for a ticket reservation; the multiple
 * option is usable only when more than one ticket was selected. createPresenter reads the
 * reservation details from the launching intent and hands them, together with this activity, to a
 * ChooseFillPresenter whose countdown ends the screen through onTimerFinished. onCreate binds the
 * views and enables or greys out the multiple option according to the quantity read there. A back
 * press opens a confirmation dialog that cannot be cancelled; the dialog is kept in dialogHolder
 * so that onPause can close it. navigateToInsertParticipants forwards the same extras to the
 * data-entry screen.
 */
package com.mivatix.organizer.addparticipants.choosefill.view;

import app.callbacks.ChooseFillClickListener;
import app.callbacks.ChooseFillDialogCallback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosefill.business.ChooseFillBoImpl;
import com.mivatix.organizer.addparticipants.choosefill.data.CancelReservationDaoImp;
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;

import java.util.ArrayList;

public class ChooseFillActivity extends BaseActivity<ChooseFillPresenter, ChooseFillView>
    implements ChooseFillView {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.choose_fill_single_container) ViewGroup singleContainer;
  @BindView(R.id.choose_fill_multiple_container) ViewGroup multipleContainer;
  @BindView(R.id.choose_fill_multiple_image) ImageView multipleContainerImage;
  @BindView(R.id.choose_fill_multiple_title) TextView multipleTitleText;
  @BindView(R.id.choose_fill_multiple_body) TextView multipleBodyText;
  @BindView(R.id.choose_fill_multiple_image_next) ImageView multipleNextButton;
  @BindView(R.id.choose_fill_container) ViewGroup container;
  @BindView(R.id.choose_fill_progress) ProgressBar progressBar;
  /**
   * Countdown text view; the view binding's unbind sets it to null, which setTimerText checks for.
   */
  @BindView(R.id.timer_item) TextView timer;

  /**
   * Filled by createPresenter from the intent; onCreate reads it to decide whether the multiple
   * option is enabled, so while unset it stays 0 and the option is disabled.
   */
  public long totalQuantity;

  /**
   * Holds the back-press dialog while it is shown, so that onPause can dismiss it.
   */
  public Optional<MaterialDialog> dialogHolder = Optional.EMPTY;

  public final Navigation navigation = Navigation.INSTANCE;
  /**
   * Default quantity when the intent carries none; getLongExtra widens it to long.
   */
  public static final int defaultIndex = 0;

  @Override public void onReady() {
    navigation.onCreated(this);
  }

  @Override public String getScreenName() {
    return getString(R.string.screen_name_participants_choose_fill);
  }

  @Override public ChooseFillPresenter createPresenter() {
    Intent intent = getIntent();

    // A missing quantity becomes 0, which leaves the multiple option disabled in onCreate.
    totalQuantity = intent.getLongExtra(
        "com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", defaultIndex
    );

    final String reservationId =
        intent.getStringExtra("com.mivatix.organizer.navigation.keyReservationId");

    final Double totalValue =
        intent.getDoubleExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected",
        0.0);

    final ArrayList selectedTickets =
        intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets");

    // Reservation start in epoch milliseconds; the presenter subtracts it from the current time to
    // get the time left.
    final Long startTimeReservationInMillis =
        intent.getLongExtra("com.mivatix.organizer.keyStartTimeReservationInMillis", 0L);
    // A null reservation id becomes an empty string and a null ticket list becomes an empty list,
    // so the presenter never holds null for them; this activity serves as both the presenter's
    // activity and its view.
    return new ChooseFillPresenter(
        BusinessDependenciesProvider.createUserBo(),
        new ChooseFillBoImpl(new CancelReservationDaoImp()),
        reservationId == null ? "" : reservationId,
        totalQuantity,
        totalValue,
        selectedTickets == null ? new ArrayList() : selectedTickets,
        startTimeReservationInMillis,
        this
    );
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.choose_fill_activity);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.show();

    // The single option always gets a listener, built with 0 where the multiple option below uses
    // 1.
    singleContainer.setOnClickListener(new ChooseFillClickListener(this, 0));

    // With more than one ticket the multiple option is enabled; with 0 or 1 it is made unfocusable
    // and unclickable, shown with a grey image and grey colours, and its next arrow is removed.
    if (totalQuantity > 1) {
      multipleContainer.setFocusable(true);
      multipleContainer.setOnClickListener(new ChooseFillClickListener(this, 1));
    } else {
      multipleContainer.setFocusable(false);
      multipleContainer.setClickable(false);
      multipleContainerImage.setImageResource(R.drawable.ic_multiple_participant_gray);
      multipleContainer.setBackgroundColor(
          ContextCompat.getColor(this, R.color.gray_geyser_2));
      multipleTitleText.setTextColor(ContextCompat.getColor(this, R.color.dark_grey));
      multipleBodyText.setTextColor(ContextCompat.getColor(this, R.color.pinkish_grey));
      multipleNextButton.setVisibility(View.GONE);
    }
  }

  @Override public void onBackPressed() {
    // The presenter's activity is this same activity, set in createPresenter.
    ChooseFillActivity activity = ((ChooseFillPresenter) this.presenter).activity;
    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
    builder.title(R.string.choose_tickets_dialog_cancel_title);
    builder.titleColor(Color.BLACK);
    builder.content(R.string.choose_tickes_dialog_cancel_content);
    builder.contentColor(ContextCompat.getColor(builder.getContext(), R.color.warm_grey));
    // Neither the back key nor a tap outside closes the dialog, so the user has to pick one of the
    // two buttons.
    builder.cancelable(false);
    builder.canceledOnTouchOutside(false);
    builder.positiveText(R.string.choose_tickets_dialog_cancel_button_exit);
    builder.positiveColorRes(R.color.default_color_primary);
    builder.negativeColorRes(R.color.warm_grey);
    builder.negativeText(R.string.choose_tickets_dialog_cancel_button_cancel);
    // The positive button gets callback 0 and the negative button gets callback 1, both bound to
    // this activity.
    builder.onPositive(new ChooseFillDialogCallback(activity, 0));
    builder.onNegative(new ChooseFillDialogCallback(activity, 1));
    MaterialDialog dialog = builder.build();

    activity.dialogHolder = new Optional<>(dialog);
    dialog.show();
  }

  public void exitReservation() {
    // Runs the default back handling, which this class's onBackPressed otherwise replaces with the
    // dialog.
    super.onBackPressed();
  }

  public void keepReservation() {
    // Also runs the default back handling, bypassing the dialog.
    super.onBackPressed();
  }

  @Override public void onPause() {
    super.onPause();
    // A dialog left open is dismissed on pause and the holder is emptied, so a later pause has
    // nothing to dismiss.
    if (dialogHolder.isPresent()) {
      ((MaterialDialog) dialogHolder.get()).dismiss();
      dialogHolder = Optional.EMPTY;
    }
  }

  /**
   * The reservation time is over, so the screen closes.
   */
  @Override public void onTimerFinished() {
    finish();
  }

  @Override public void onDetached() {
    navigation.onDestroyed(this);
  }

  public void navigateToInsertParticipants(
      String reservationId, ArrayList selectedTickets, Double totalValue, Long totalQuantity,
      boolean fillEachFormSeparately, Long startTimeReservationInMillis) {
    Intent intent = new Intent(this, InsertParticipantsDataActivity.class);
    intent.putExtra("com.mivatix.organizer.navigation.keyReservationId", reservationId);
    // The ticket list is copied into a new ArrayList before it goes into the intent.
    intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets",
        new ArrayList(selectedTickets));
    intent.putExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", totalValue);
    intent.putExtra("com.mivatix.organizer.navigation.keyFillEachFormSeparately",
        fillEachFormSeparately);
    intent.putExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected",
        totalQuantity);
    // The original start time is forwarded rather than the current time, so the reservation keeps
    // the same start on the next screen.
    intent.putExtra("com.mivatix.organizer.keyStartTimeReservationInMillis",
        startTimeReservationInMillis);
    Navigation.startActivity(intent, this);
    // A fade replaces the default activity transition.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  public void showContent() {
    // Loading and content are exclusive: one of progress bar and container is visible while the
    // other is gone.
    progressBar.setVisibility(View.GONE);
    container.setVisibility(View.VISIBLE);
  }

  public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
    container.setVisibility(View.GONE);
  }

  public void setTimerText(String textTimer) {
    // Skips the update once the views have been unbound and the field is null.
    if (timer != null) {
      timer.setText(textTimer);
    }
  }
}
