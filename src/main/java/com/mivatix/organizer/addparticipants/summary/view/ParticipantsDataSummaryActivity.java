/*
 * Summary screen shown before the manual order is completed. createPresenter reads the selected
 * tickets, totals, reservation id, form mode and forms from the intent, replacing missing values
 * with empty defaults, and builds the presenter with them. onCreate picks the list adapter by the
 * form mode, shows the ticket quantity and the value as currency, and sends confirm taps to
 * presenter.confirmManualOrder. While that work runs, showProgress and hideProgress toggle the
 * confirm button and the spinner. Failures end in showErrorDialog, which keeps a single retry
 * dialog in errorDialog until it is replaced, or until onPause dismisses it.
 */
package com.mivatix.organizer.addparticipants.summary.view;

import app.callbacks.ParticipantsRetryDialogCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.data.ChooseTicketsRemoteDaoImp;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.addparticipants.summary.business.ParticipantsDataSummaryBoImpl;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryPresenter;
import com.mivatix.organizer.addparticipants.summary.view.adapter.MultiFormParticipantsSummaryAdapter;
import com.mivatix.organizer.addparticipants.summary.view.adapter.SingleFormParticipantsSummaryAdapter;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Shows the participants' data before the manual order is completed; confirming completes it.
 */
public class ParticipantsDataSummaryActivity
    extends BaseActivity<ParticipantsDataSummaryPresenter, ParticipantsDataSummaryView>
    implements ParticipantsDataSummaryView {

  public static final int defaultValue3 = 0;

  /**
   * Filled by ButterKnife.bind in onCreate; they are null before that and after unbind.
   */
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.participants_data_summary_list) RecyclerView list;
  @BindView(R.id.participants_data_summary_total_quantity) TextView totalQuantityText;
  @BindView(R.id.participants_data_summary_total_value) TextView totalValueText;
  @BindView(R.id.participants_data_summary_confirm) Button confirmButton;
  @BindView(R.id.participants_data_summary_progress) ProgressBar progressBar;

  /**
   * Set in createPresenter; the tickets feed the single-form adapter, and the totals feed the
   * footer texts.
   */
  public ArrayList selectedTickets;
  public double totalTicketValue;
  public long totalTicketQuantity;

  /**
   * The error dialog on screen, kept so that it can be dismissed.
   */
  public Optional<MaterialDialog> errorDialog = Optional.EMPTY;

  public final Navigation navigation = Navigation.INSTANCE;

  @Override public ParticipantsDataSummaryPresenter createPresenter() {
    Intent intent = getIntent();
    selectedTickets = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets");
    // A missing extra becomes an empty list, so the adapters and the presenter always get a list.
    if (selectedTickets == null) {
      selectedTickets = new ArrayList();
    }
    // Absent totals read as 0.0 and 0.
    totalTicketValue = intent.getDoubleExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", 0.0);
    totalTicketQuantity = intent.getLongExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", 0L);
    String reservationId = intent.getStringExtra("com.mivatix.organizer.navigation.keyReservationId");
    ArrayList forms = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyParticipantForms");
    // A null reservation id becomes an empty string, and null forms become an empty list. The
    // single-form model stays null when its extra is absent.
    return new ParticipantsDataSummaryPresenter(
        BusinessDependenciesProvider.createUserBo(),
        new ParticipantsDataSummaryBoImpl(new ChooseTicketsRemoteDaoImp()),
        BusinessDependenciesProvider.createSyncParticipantsBo(),
        BusinessDependenciesProvider.createOrderBo(),
        intent.getBooleanExtra("com.mivatix.organizer.navigation.keyFillEachFormSeparately", false),
        reservationId == null ? "" : reservationId,
        selectedTickets,
        (SingleFormOrderModel) intent.getParcelableExtra("com.mivatix.organizer.navigation.keySingleParticipantFormModel"),
        forms == null ? new ArrayList() : forms);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.participants_data_summary_activity);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    ParticipantsDataSummaryPresenter presenter = (ParticipantsDataSummaryPresenter) this.presenter;
    list.setLayoutManager(new LinearLayoutManager(this));
    // In separate-forms mode, the list shows one row source per participant form; otherwise the
    // selected tickets are shown with the one shared form model.
    if (presenter.fillEachFormSeparately) {
      list.setAdapter(new MultiFormParticipantsSummaryAdapter(presenter.multiFormParticipants));
    } else {
      list.setAdapter(new SingleFormParticipantsSummaryAdapter(selectedTickets, presenter.singleFormModel));
    }
    totalQuantityText.setText(String.valueOf(totalTicketQuantity));
    // The value is formatted as currency in EventStatsPresenter.brazilLocale, so the symbol and
    // separators follow that locale.
    totalValueText.setText(NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale).format(totalTicketValue));
    // The lambda uses the presenter cast above, so each tap starts a completion or, once the order
    // exists, a re-sync.
    confirmButton.setOnClickListener(view -> presenter.confirmManualOrder(this));
  }

  @Override public void onReady() {
    navigation.onCreated(this);
  }

  @Override public void onDetached() {
    navigation.onDestroyed(this);
  }

  @Override public String getScreenName() {
    return getString(R.string.screen_name_participants_data_summary);
  }

  @Override public void onPause() {
    super.onPause();
    // Dismissing on pause keeps the dialog from outliving the window; resetting to EMPTY stops a
    // second dismiss.
    if (errorDialog.isPresent()) {
      ((MaterialDialog) errorDialog.get()).dismiss();
      errorDialog = Optional.EMPTY;
    }
  }

  public void showProgress() {
    // Disabling confirm while the spinner shows stops a second tap from starting another
    // completion.
    confirmButton.setEnabled(false);
    progressBar.setVisibility(View.VISIBLE);
  }

  public void hideProgress() {
    progressBar.setVisibility(View.GONE);
    confirmButton.setEnabled(true);
  }

  /**
   * An error dialog whose positive button tries again.
   */
  public void showErrorDialog(int messageRes) {
    // Progress is hidden first, so confirm is usable again once the dialog closes.
    hideProgress();
    // An open dialog is closed before the new one replaces it, so errorDialog always holds the one
    // on screen.
    if (errorDialog.isPresent()) {
      ((MaterialDialog) errorDialog.get()).dismiss();
    }
    MaterialDialog dialog = new MaterialDialog.Builder(this)
        .title(R.string.insert_participant_data_error_dialog_title)
        .content(messageRes)
        .positiveText(R.string.try_again)
        .negativeText(R.string.cancel)
        .onPositive(new ParticipantsRetryDialogCallback(this, 0))
        .onNegative(new ParticipantsRetryDialogCallback(this, 1))
        .cancelable(false)
        .build();
    // Stored before showing, so onPause and the next error can dismiss it.
    errorDialog = new Optional<>(dialog);
    dialog.show();
  }
}
