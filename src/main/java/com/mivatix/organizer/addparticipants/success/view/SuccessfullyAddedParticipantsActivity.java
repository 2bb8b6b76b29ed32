/*
 * Screen shown after a manual order is added. createPresenter reads the order number, selected
 * tickets, added participants and a timestamp from the launching intent, keeps some of them in
 * fields and builds the presenter around the participants list. onCreate binds the views and wires
 * the four action buttons to SuccessfullyAddedClickListener instances, and the see-details button
 * to the presenter's participant refresh. The presenter reports back through the show and on
 * methods, which switch the primary button between its check-in and print labels and a progress
 * indicator and show toasts. A refresh-error dialog is kept in dialog4 so that onPause can dismiss
 * it.
 */
package com.mivatix.organizer.addparticipants.success.view;

import app.callbacks.SuccessfullyAddedClickListener;
import app.callbacks.SuccessfullyAddedParticipantsConsumer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.detailview.business.MultipleCheckInsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.navigation.Navigation;

import java.util.ArrayList;

/**
 * Closes the manual order: tells its number and offers to check in (or print) the new
 * participants, to see them in detail, to e-mail the tickets, to add another order or to close.
 */
public class SuccessfullyAddedParticipantsActivity
    extends BaseActivity<SuccessfullyAddedParticipantsPresenter, SuccessfullyAddedParticipantsView>
    implements SuccessfullyAddedParticipantsView {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Filled by ButterKnife.bind in onCreate through the generated binding; they are null before
   * that and after unbind.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.successfully_added_order_number) TextView orderNumberText;
  @BindView(R.id.successfully_added_primary_button) Button primaryButton;
  @BindView(R.id.successfully_added_primary_progress) View primaryProgress;
  @BindView(R.id.successfully_added_see_details) View seeDetailsButton;
  @BindView(R.id.successfully_added_send_email) View sendEmailButton;
  @BindView(R.id.successfully_added_new_order) View newOrderButton;
  @BindView(R.id.successfully_added_close) View closeButton;

  /**
   * Set in createPresenter from the intent; orderNumber feeds the header text and the details
   * intent.
   */
  public String orderNumber;
  public ArrayList selectedTickets;
  /**
   * Falls back to the current time in whole seconds when the extra is absent; for example, 5,250
   * ms becomes 5.
   */
  public long timeStampInSeconds;
  /**
   * True when the primary button prints the labels (meeting rooms) instead of checking in.
   */
  public boolean printAll;

  /**
   * The refresh-error dialog, kept so that it can be dismissed.
   */
  public Optional<MaterialDialog> dialog4 = Optional.EMPTY;

  public final Navigation navigation = Navigation.INSTANCE;

  @Override public SuccessfullyAddedParticipantsPresenter createPresenter() {
    Intent intent = getIntent();
    orderNumber = intent.getStringExtra("com.mivatix.organizer.navigation.keyOrderNum");
    selectedTickets = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets");
    ArrayList participants = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyManuallyAddedParticipants");
    // A missing extra becomes an empty list, so the presenter never receives null participants.
    if (participants == null) {
      participants = new ArrayList();
    }
    timeStampInSeconds = intent.getLongExtra("com.mivatix.organizer.navigation.keyTimeStampInSeconds",
        System.currentTimeMillis() / 1000L);
    // The same list instance is passed as both of the first two arguments, so a change made
    // through either one is seen through the other.
    return new SuccessfullyAddedParticipantsPresenter(participants, participants,
        BusinessDependenciesProvider.createUserBo(),
        new MultipleCheckInsBoImpl(BusinessDependenciesProvider.createCheckInBo()),
        CoreDependenciesProvider.createAppPrinter(),
        BusinessDependenciesProvider.createParticipantsBo(),
        BusinessDependenciesProvider.createCheckInBo(),
        BusinessDependenciesProvider.createEventStatsBo(),
        BusinessDependenciesProvider.createOrderBo(),
        orderNumber);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.successfully_added_participants_activity);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    // orderNumber is the field createPresenter filled; it is placed into the formatted string
    // resource.
    orderNumberText.setText(getString(R.string.successfully_added_order_number, orderNumber));
    // Each button gets its own listener of the same class, told apart by the index 0 to 3.
    primaryButton.setOnClickListener(new SuccessfullyAddedClickListener(this, 0));
    sendEmailButton.setOnClickListener(new SuccessfullyAddedClickListener(this, 1));
    newOrderButton.setOnClickListener(new SuccessfullyAddedClickListener(this, 2));
    closeButton.setOnClickListener(new SuccessfullyAddedClickListener(this, 3));
    seeDetailsButton.setOnClickListener(view ->
        ((SuccessfullyAddedParticipantsPresenter) presenter).refreshParticipants(this));
  }

  @Override public void onResume() {
    super.onResume();
    ((SuccessfullyAddedParticipantsPresenter) presenter).subscribeToEventStats(this);
  }

  @Override public void onReady() {
    navigation.onCreated(this);
  }

  @Override public void onDetached() {
    navigation.onDestroyed(this);
  }

  @Override public String getScreenName() {
    return getString(R.string.screen_name_successfully_added_participants);
  }

  /**
   * Back closes the whole flow, as the close button does.
   */
  @Override public void onBackPressed() {
    // Running the close button's listener replaces the default back handling, since
    // super.onBackPressed is not called.
    closeButton.performClick();
  }

  @Override public void onPause() {
    super.onPause();
    // The dialog is dismissed so that it does not outlive the paused window. Resetting to EMPTY
    // stops a later pause from dismissing it again.
    if (dialog4.isPresent()) {
      ((MaterialDialog) dialog4.get()).dismiss();
      dialog4 = Optional.EMPTY;
    }
  }

  public void exitScreen() {
    finish();
  }

  public void showPrintAllButton() {
    // printAll records which label the primary button carries. Both setters also swap the progress
    // view back for the button.
    printAll = true;
    primaryButton.setText(R.string.successfully_added_print_all);
    primaryButton.setVisibility(View.VISIBLE);
    primaryProgress.setVisibility(View.GONE);
  }

  @Override public void showCheckInAllButton() {
    printAll = false;
    primaryButton.setText(R.string.successfully_added_check_in_all);
    primaryButton.setVisibility(View.VISIBLE);
    primaryProgress.setVisibility(View.GONE);
  }

  /**
   * Hiding the button while the work runs stops it from being tapped again.
   */
  @Override public void showCheckInAllProgress() {
    primaryButton.setVisibility(View.GONE);
    primaryProgress.setVisibility(View.VISIBLE);
  }

  @Override public void showSomeCheckedIn(int quantity, int total) {
    // Both outcomes hide button and progress. For example, 3 of 5 checked in fills the toast
    // string with 3 and 5.
    primaryProgress.setVisibility(View.GONE);
    primaryButton.setVisibility(View.GONE);
    Toast.makeText(this, getString(R.string.successfully_checked_in_some, quantity, total), Toast.LENGTH_SHORT).show();
  }

  @Override public void showAllCheckedIn() {
    primaryProgress.setVisibility(View.GONE);
    primaryButton.setVisibility(View.GONE);
    Toast.makeText(this, R.string.successfully_checked_all_in, Toast.LENGTH_SHORT).show();
  }

  @Override public void onCheckInsCompleted() {
    primaryProgress.setVisibility(View.GONE);
  }

  @Override public void showParticipantDataError() {
    // Restoring the check-in button lets the user try again after the toast.
    showCheckInAllButton();
    Toast.makeText(this, R.string.generic_error_with_try_again, Toast.LENGTH_SHORT).show();
  }

  public void showEventStatsError() {
    showCheckInAllButton();
  }

  /**
   * The participants of the order could not be read; the dialog offers to try again.
   */
  public void showRefreshError() {
    // Retry and cancel go to the same consumer class with indices 0 and 1. The dialog is stored
    // before it is shown, so onPause can close it.
    MaterialDialog dialog = new MaterialDialog.Builder(this)
        .title(R.string.insert_participant_data_error_dialog_title)
        .content(R.string.list_update_error)
        .positiveText(R.string.try_again)
        .negativeText(R.string.cancel)
        .onPositive(new SuccessfullyAddedParticipantsConsumer(this, 0))
        .onNegative(new SuccessfullyAddedParticipantsConsumer(this, 1))
        .build();
    dialog4 = new Optional<>(dialog);
    dialog.show();
  }

  public void onParticipantsRefreshed() {
    seeDetailsButton.setEnabled(true);
  }

  public void onPrinterSelected() {
    primaryButton.setVisibility(View.GONE);
    primaryProgress.setVisibility(View.VISIBLE);
  }

  public void openSeeParticipantsDetails(ArrayList tickets, ArrayList participants) {
    // Forwards the order number, the given tickets and participants, and the timestamp. The totals
    // are copied from the intent this screen received, and are 0.0 and 0 when absent.
    Intent intent = new Intent(this, SeeParticipantsDetailsActivity.class);
    Intent received = getIntent();
    intent.putExtra("com.mivatix.organizer.navigation.keyOrderNum", orderNumber);
    intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets", tickets);
    intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyManuallyAddedParticipants", participants);
    intent.putExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected",
        received.getDoubleExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", 0.0));
    intent.putExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected",
        received.getLongExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", 0L));
    intent.putExtra("com.mivatix.organizer.navigation.keyTimeStampInSeconds", timeStampInSeconds);
    Navigation.startActivity(intent, this);
  }

  private void showPrintError(int messageRes) {
    // Every printer error returns the primary button to its print-all state, so printing can be
    // tried again; the toast is long.
    showPrintAllButton();
    Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
  }

  public void showPrinterNotFoundError() {
    showPrintError(R.string.printer_not_found);
  }

  public void showPrinterConnectionError() {
    showPrintError(R.string.printer_does_not_work);
  }

  public void showPrinterStatusError() {
    // Status and connection failures show the same message.
    showPrintError(R.string.printer_does_not_work);
  }

  public void showGenericPrintError() {
    showPrintError(R.string.generic_error_with_try_again);
  }
}
