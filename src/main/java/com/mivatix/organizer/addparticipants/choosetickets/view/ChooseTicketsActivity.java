/*
 * Shows the ticket types an organizer can add to a manual order, with running totals, and is
 * driven by ChooseTicketsPresenter. createPresenter wires the presenter to a ChooseTicketsBoImp
 * over the remote order DAO and the local check-in configuration DAO. The presenter then calls
 * back into the show and hide methods here for the loading, empty, listed and totals states.
 * Button clicks go to ChooseTicketsClickListener and the back press goes to the presenter;
 * finishBack is the path that really leaves through the platform's back handling.
 */
package com.mivatix.organizer.addparticipants.choosetickets.view;

import app.callbacks.ChooseTicketsClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.ChooseTicketsRemoteDaoImp;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * First screen of adding participants by a manual order: the organizer picks how many tickets
 * of each type to add, then confirms, which reserves them.
 */
public class ChooseTicketsActivity extends BaseActivity<ChooseTicketsPresenter, ChooseTicketsView>
    implements ChooseTicketsView {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.choose_tickets_list) RecyclerView list;
  @BindView(R.id.choose_tickets_progress) ProgressBar progressBar;
  @BindView(R.id.choose_tickets_empty_state) ViewGroup emptyState;
  @BindView(R.id.choose_tickets_empty_state_button) Button emptyStateButton;
  @BindView(R.id.choose_tickets_filters_warning) TextView filtersWarning;
  @BindView(R.id.choose_tickets_refresh) View refreshButton;
  @BindView(R.id.choose_tickets_footer) ViewGroup footer;
  @BindView(R.id.choose_tickets_footer_quantity) TextView footerQuantity;
  @BindView(R.id.choose_tickets_footer_price) TextView footerPrice;
  @BindView(R.id.choose_tickets_confirm_button) Button confirmButton;

  public TicketListAdapter adapter;

  /**
   * The back-press dialog, kept so that it can be dismissed.
   */
  public Optional<MaterialDialog> dialog3 = Optional.EMPTY;

  public final Navigation navigation = Navigation.INSTANCE;

  /**
   * The back press that the confirmation dialog lets through.
   */
  public static void dispatchBackPressed(ChooseTicketsActivity activity) {
    // Goes through finishBack so that leaving bypasses onBackPressed, which would otherwise route
    // to the presenter and ask again.
    activity.finishBack();
  }

  @Override public ChooseTicketsPresenter createPresenter() {
    return new ChooseTicketsPresenter(BusinessDependenciesProvider.createUserBo(),
        new ChooseTicketsBoImp(new ChooseTicketsRemoteDaoImp(), new ConfigCheckInLocalDaoImpl()), this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView, because it finds the annotated views in the
    // inflated layout. setSupportActionBar then needs the bound toolbar, and only after that call
    // does getSupportActionBar return a bar.
    setContentView(R.layout.choose_tickets_activity);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    list.setLayoutManager(new LinearLayoutManager(this));
    // One listener class serves all three buttons; they are told apart by the index 0, 1 or 2
    // passed in.
    refreshButton.setOnClickListener(new ChooseTicketsClickListener(this, 0));
    confirmButton.setOnClickListener(new ChooseTicketsClickListener(this, 1));
    emptyStateButton.setOnClickListener(new ChooseTicketsClickListener(this, 2));
    // Starts in the loading state, with confirm disabled, until the presenter answers.
    showLoading();
  }

  @Override public void onReady() {
    // Registers the screen with the shared Navigation; the matching onDestroyed call is in
    // onDetached.
    navigation.onCreated(this);
  }

  @Override public void onDetached() {
    navigation.onDestroyed(this);
  }

  @Override public String getScreenName() {
    return getString(R.string.screen_name_choose_tickets);
  }

  @Override public void onBackPressed() {
    ((ChooseTicketsPresenter) presenter).onBackPressedClicked(this);
  }

  @Override public void onPause() {
    super.onPause();
    // On pause, the back-press dialog is dismissed and its reference cleared, so it does not stay
    // tied to a screen that is going to the background.
    if (dialog3.isPresent()) {
      ((MaterialDialog) dialog3.get()).dismiss();
      dialog3 = Optional.EMPTY;
    }
  }

  /**
   * Leaves the screen without asking again.
   */
  public void finishBack() {
    // Calls the platform's back handling directly, because onBackPressed in this class is
    // overridden to ask the presenter first.
    super.onBackPressed();
  }

  /**
   * Closes the screen when the flow cannot go on.
   */
  public void finishFlow() {
    finish();
  }

  public void showLoading() {
    confirmButton.setEnabled(false);
    progressBar.setVisibility(View.VISIBLE);
    list.setVisibility(View.GONE);
    emptyState.setVisibility(View.GONE);
  }

  public void showTickets(List tickets) {
    progressBar.setVisibility(View.GONE);
    emptyState.setVisibility(View.GONE);
    list.setVisibility(View.VISIBLE);
    // A new adapter over a copy of the list replaces any earlier one, so each call rebuilds the
    // rows and later changes to the caller's list do not reach it.
    adapter = new TicketListAdapter(new ArrayList(tickets), this);
    list.setAdapter(adapter);
  }

  /**
   * The empty state's button reloads the tickets; it shows only when reloading can help.
   */
  public void showEmptyState(boolean actionEnabled) {
    progressBar.setVisibility(View.GONE);
    list.setVisibility(View.GONE);
    emptyState.setVisibility(View.VISIBLE);
    emptyStateButton.setVisibility(actionEnabled ? View.VISIBLE : View.GONE);
  }

  /**
   * Tells that the check-in configuration limits the ticket types shown.
   */
  public void showFiltersWarning() {
    filtersWarning.setVisibility(View.VISIBLE);
  }

  public void showFooter() {
    footer.setVisibility(View.VISIBLE);
  }

  public void hideFooter() {
    footer.setVisibility(View.GONE);
  }

  public void showTotals(Long quantity, Double price) {
    // getQuantityString picks the plural form from quantity.intValue() and also inserts that value
    // as the format argument; for instance, 1 selects the "one" text and 3 the "other" text with 3
    // filled in.
    footerQuantity.setText(getResources().getQuantityString(R.plurals.choose_tickets_footer_quantity,
        quantity.intValue(), quantity.intValue()));
    // The price is formatted as currency in EventStatsPresenter.brazilLocale, whatever the
    // device's own locale is.
    footerPrice.setText(NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale).format(price));
  }

  /**
   * Shows the list and the confirm button again after a reservation attempt.
   */
  public void showConfirmButton() {
    // Leaves the empty state as it was; only the progress bar, list and confirm button are reset.
    progressBar.setVisibility(View.GONE);
    list.setVisibility(View.VISIBLE);
    confirmButton.setEnabled(true);
  }
}
