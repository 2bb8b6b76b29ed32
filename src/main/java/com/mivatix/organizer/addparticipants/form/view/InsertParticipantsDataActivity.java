/*
 * Hosts the participant-data step of a reservation and shows either one pager page per selected
 * ticket unit or a single shared form. createPresenter reads the reservation extras from the
 * launching Intent into fields and passes them, with this activity as the view, to
 * InsertParticipantsDataPresenter. onCreate then binds the views and, in separate-form mode, wires
 * the pager buttons and a page listener that keeps their visibility in step with the current page.
 * Back presses go through a confirmation dialog held in currentDialog, except where
 * exitWithoutConfirmation or showErrorAndExit call the framework back handler directly.
 */
package com.mivatix.organizer.addparticipants.form.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callbacks.InsertParticipantsClickListener;
import app.callbacks.InsertParticipantsDataDialogCallback;
import app.callbacks.NumberPadder;
import app.callbacks.ParticipantsListSource;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormFragmentInitModel;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.addparticipants.form.single.view.InsertSingleParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.view.widget.ParticipantsPagerAttacher;
import com.mivatix.organizer.addparticipants.form.view.widget.ParticipantsPagerIndicator;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class InsertParticipantsDataActivity
  extends BaseActivity<InsertParticipantsDataPresenter, InsertParticipantsDataView>
  implements InsertParticipantsDataView
{
  /**
   * Holds 0, which doubles as View.VISIBLE in showProgressBar and showSingleForm and as
   * Toast.LENGTH_SHORT in showErrorAndExit.
   */
  public static final int defaultPosition = 0;
  public static final int stability = 0;
  @BindView(R.id.insert_participants_data_viewpager_button_continue)
  TextView buttonContinue;
  @BindView(R.id.insert_participants_data_viewpager_button_next)
  TextView buttonNext;
  @BindView(R.id.insert_participants_data_viewpager_button_previous)
  TextView buttonPrevious;
  @BindView(R.id.insert_participants_data_viewpager_indicator)
  ParticipantsPagerIndicator circleIndicator;
  @BindView(R.id.insert_participants_data_coordinator)
  CoordinatorLayout coordinatorLayout;
  /**
   * Non-empty only while the exit dialog is showing. onBackPressed ignores presses while it is
   * set, and onStop dismisses it and resets it to EMPTY.
   */
  public Optional<MaterialDialog> currentDialog = Optional.EMPTY;
  /**
   * Set only in createPresenter from the intent extra (default false). It chooses pager mode over
   * the single form and picks the screen name.
   */
  public boolean fillEachFormSeparately;
  @BindView(R.id.insert_participants_data_viewpager_indicator_parent)
  ViewGroup footer;
  public final Navigation navigation = Navigation.INSTANCE;
  @BindView(R.id.progress_bar)
  MaterialProgressBar progressBar;
  public String reservationId;
  @BindView(R.id.insert_participants_data_single_form_fragment_container)
  View singleFormFragmentContainer;
  public ArrayList ticketsSelected;
  @BindView(R.id.timer_item)
  TextView timer;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.insert_participants_data_conclude_button_in_toolbar)
  Button toolbarButtonConclude;
  /**
   * Number of pager pages, so the last page index is this value minus one. It is read as a long
   * extra, cast to int, and defaults to 0 when the extra is absent.
   */
  public int totalQuantityTicketsSelected;
  public double totalValueTicketsSelected;
  @BindView(R.id.insert_participants_data_linear_vertical_layout)
  ViewGroup verticalLayout;
  @BindView(R.id.insert_participants_data_view_pager)
  ViewPager viewPager;
  @BindView(R.id.insert_participants_data_view_pager_parent)
  ViewGroup viewPagerParent;
  
  public InsertParticipantsDataActivity() {}
  
  public final void exitWithoutConfirmation()
  {
    // Calls the superclass handler, skipping this class's override and its confirmation dialog.
    super.onBackPressed();
  }
  
  @Override
  public final void onReady()
  {
    // Reversed by onDetached, which shows the common dialog again.
    navigation.hideCommonsDialog(this);
  }
  
  @Override
  public final String getScreenName()
  {
    String str;
    if (fillEachFormSeparately) {
      str = getString(R.string.screen_name_insert_participants_data_separate_forms);
    } else {
      str = getString(R.string.screen_name_insert_participants_data_single_form);
    }
    return str;
  }
  
  public final void hideProgressBar()
  {
    // 8 is View.GONE, so the bar also gives up its layout space.
    progressBar.setVisibility(8);
  }
  
  @Override
  public final void onBackPressed()
  {
    // A press while the dialog is open is swallowed, so a second dialog is never stacked on the
    // first.
    if (currentDialog.isPresent()) {
      return;
    }
    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
    builder.content(R.string.insert_participant_data_exit_dialog_body);
    builder.title(R.string.exit_dialog_title);
    // With both cancel paths disabled, the dialog can only be closed through one of its buttons.
    builder.cancelable(false);
    builder.canceledOnTouchOutside(false);
    builder.positiveText(R.string.exit);
    builder.positiveColorRes(R.color.default_color_primary);
    builder.negativeColorRes(R.color.warm_grey);
    builder.negativeText(R.string.cancel);
    // Both actions use the same callback class, told apart by the second argument.
    builder.onPositive(new InsertParticipantsDataDialogCallback(this, 0));
    builder.onAny(new InsertParticipantsDataDialogCallback(this, 1));
    final MaterialDialog localMaterialDialog = builder.build();
    // Stored before show() so that the guard above and onStop can already see it.
    currentDialog = new Optional<>(localMaterialDialog);
    localMaterialDialog.show();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.insert_participants_data_activity);
    // Must follow setContentView, because the bindings look up views in the inflated layout.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getScreenName());
    toolbarButtonConclude.setOnClickListener(new InsertParticipantsClickListener(this, 0));
    buttonContinue.setOnClickListener(new InsertParticipantsClickListener(this, 1));
    buttonNext.setOnClickListener(new PagerNavigationClickListener(this, 0));
    buttonPrevious.setOnClickListener(new PagerNavigationClickListener(this, 1));
    // This relies on fields that only createPresenter assigns, so the presenter must be created
    // before this point. When the flag is false, the pager is not set up here.
    if (fillEachFormSeparately)
    {
      verticalLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_geyser));
      if (totalQuantityTicketsSelected == 1) {
        // With a single ticket there is nothing to page through, so the footer is made INVISIBLE
        // (4), which keeps its space.
        footer.setVisibility(4);
      }
      viewPagerParent.setVisibility(0);
      // Keeps up to three pages on each side of the current one alive, so nearby form fragments
      // are not destroyed while paging.
      viewPager.setOffscreenPageLimit(3);
      viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
      {
        @Override
        public void onPageSelected(int paramAnonymousInt)
        {
          int i;
          // i is 1 only on the first page. Previous is then INVISIBLE (4), and VISIBLE (0) on
          // every other page.
          if (paramAnonymousInt == 0) {
            i = 1;
          } else {
            i = 0;
          }
          TextView localView = buttonPrevious;
          int j;
          if (i != 0) {
            j = 4;
          } else {
            j = 0;
          }
          localView.setVisibility(j);
          // On the last page, Next is hidden and Continue appears only once the presenter reports
          // all forms filled. For example, with 3 tickets, page 2 shows Continue only if
          // allFormsFilled() returns true.
          if (paramAnonymousInt == totalQuantityTicketsSelected - 1)
          {
            buttonNext.setVisibility(4);
            boolean bool2 = ((InsertParticipantsDataPresenter)presenter).allFormsFilled();
            TextView localView2 = buttonContinue;
            if (!bool2) {
              paramAnonymousInt = 4;
            } else {
              paramAnonymousInt = 0;
            }
            localView2.setVisibility(paramAnonymousInt);
          }
          else
          {
            // Any page before the last shows Next and hides Continue.
            buttonNext.setVisibility(0);
            buttonContinue.setVisibility(4);
          }
        }
      });
    }
  }
  
  @Override
  public final BasePresenter createPresenter()
  {
    Intent localIntent = getIntent();
    reservationId = localIntent.getStringExtra("com.mivatix.organizer.navigation.keyReservationId");
    fillEachFormSeparately = localIntent.getBooleanExtra("com.mivatix.organizer.navigation.keyFillEachFormSeparately", false);
    // A long extra truncated to int; a missing extra gives 0 pages.
    totalQuantityTicketsSelected = ((int)localIntent.getLongExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", 0L));
    totalValueTicketsSelected = localIntent.getDoubleExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", 0.0D);
    // Start time of the reservation in milliseconds, boxed to Long for the presenter.
    long l = localIntent.getLongExtra("com.mivatix.organizer.keyStartTimeReservationInMillis", 0L);
    ticketsSelected = localIntent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets");
    // The presenter receives this activity as its view, along with the values just read.
    return new InsertParticipantsDataPresenter(BusinessDependenciesProvider.createUserBo(), BusinessDependenciesProvider.createEventStatsBo(), ticketsSelected, fillEachFormSeparately, totalQuantityTicketsSelected, Long.valueOf(l), this);
  }
  
  @Override
  public final void onDetached()
  {
    navigation.showCommonsDialog(this);
  }
  
  @Override
  public final void onStop()
  {
    super.onStop();
    if (currentDialog.isPresent())
    {
      ((MaterialDialog)currentDialog.get()).dismiss();
      currentDialog = Optional.EMPTY;
    }
  }
  
  @Override
  public final void onTimerFinished()
  {
    // Pushes true to the shared screenVisible subject on ChooseFillPresenter before closing this
    // screen.
    ChooseFillPresenter.screenVisible.onNext(Boolean.valueOf(true));
    finish();
  }

  /**
   * Dismisses the timer-finished dialog, which the presenter adds under this class's name.
   */
  public final void cancelReservationTimeoutAlert()
  {
    Fragment alert = getSupportFragmentManager().findFragmentByTag(InsertParticipantsDataActivity.class.getName());
    // The instanceof test also covers the case where no fragment has that tag (null). Dismissing
    // with state loss allowed works even after the activity has saved its state.
    if (alert instanceof androidx.fragment.app.DialogFragment) {
      ((androidx.fragment.app.DialogFragment) alert).dismissAllowingStateLoss();
    }
  }
  
  public final void showErrorAndExit()
  {
    Toast.makeText(this, R.string.eventstats_generic_error, defaultPosition).show();
    // Leaves without the confirmation dialog.
    super.onBackPressed();
  }
  
  public final void showParticipantForms(final List<MultiFormFragmentInitModel> paramList, final EventStatsModel paramEventStatsModel)
  {
    // getItem indexes paramList by page, so the list needs at least totalQuantityTicketsSelected
    // entries, or get() throws IndexOutOfBoundsException.
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager())
    {
      @Override
      public int getCount()
      {
        return totalQuantityTicketsSelected;
      }
      
      @Override
      public Fragment getItem(int paramAnonymousInt)
      {
        // Each page gets a new fragment whose arguments carry the shared event model, that page's
        // init model and its position.
        MultiFormFragmentInitModel localMultiFormFragmentInitModel = (MultiFormFragmentInitModel)paramList.get(paramAnonymousInt);
        Fragment localFragment = new MultiFormParticipantDataFragment();
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("com.mivatix.organizer.addparticipants.form.multiple.view.KEY_EVENT_MODEL", paramEventStatsModel);
        localBundle.putParcelable("com.mivatix.organizer.addparticipants.form.multiple.view.KEY_INIT_MODEL", localMultiFormFragmentInitModel);
        localBundle.putInt("com.mivatix.organizer.addparticipants.form.multiple.view.KEY_POSITION", paramAnonymousInt);
        localFragment.setArguments(localBundle);
        return localFragment;
      }
      
      @Override
      public CharSequence getPageTitle(int paramAnonymousInt)
      {
        return NumberPadder.concatIntString(paramAnonymousInt, "MultiFormParticipantDataFragment");
      }
    });
    ParticipantsPagerIndicator localIndicator = circleIndicator;
    // The presenter's formSubjects are handed to the indicator before it is attached to the pager.
    localIndicator.formSubjects = ((InsertParticipantsDataPresenter)presenter).formSubjects;
    localIndicator.attachToPager(viewPager, new ParticipantsPagerAttacher());
  }
  
  /**
   * Separate forms get one pager page per selected ticket unit; otherwise one form serves all
   * tickets.
   */
  public final void setupFormFragments(Optional stats, List tickets, boolean fillEachFormSeparately, int quantity)
  {
    if (fillEachFormSeparately) {
      // Both branches unwrap stats with get(), so it must hold an EventStatsModel.
      showParticipantForms((List) new ParticipantsListSource(1, tickets).call(), (EventStatsModel) stats.get());
    } else {
      showSingleForm((EventStatsModel) stats.get());
    }
  }

  /**
   * The pager's footer (indicator and buttons) stays hidden, keeping its space, while there is a
   * single form page.
   */
  public final void setupSummaryFooter(Optional stats, List tickets, int quantity)
  {
    footer.setVisibility(quantity > 1 ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * The event could not be loaded, so no form can be shown.
   */
  public final void consumeError(Throwable throwable)
  {
    // The progress bar is hidden before the toast and the exit.
    hideProgressBar();
    showErrorAndExit();
  }

  public final void showProgressBar()
  {
    progressBar.setVisibility(defaultPosition);
  }
  
  public final void showSingleForm(EventStatsModel paramEventStatsModel)
  {
    // -1 is the color int 0xFFFFFFFF, opaque white, instead of the gray that pager mode sets.
    verticalLayout.setBackgroundColor(-1);
    singleFormFragmentContainer.setVisibility(defaultPosition);
    // Stored as a long, matching the type under which the same key arrives as an intent extra.
    long l = totalQuantityTicketsSelected;
    double d = totalValueTicketsSelected;
    Fragment localFragment = new InsertSingleParticipantDataFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("com.mivatix.organizer.navigation.keyEventStats", paramEventStatsModel);
    localBundle.putLong("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", l);
    localBundle.putDouble("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", d);
    localFragment.setArguments(localBundle);
    FragmentTransaction localTransaction = getSupportFragmentManager().beginTransaction();
    // replace rather than add, so a repeated call still leaves a single form fragment in the
    // container.
    localTransaction.replace(R.id.insert_participants_data_single_form_fragment_container, localFragment, null);
    localTransaction.commit();
  }
  
  public final void updateTimer(String paramString)
  {
    TextView localTimer = timer;
    // The field is null once the bindings are cleared, and timer text is then silently dropped.
    if (localTimer != null) {
      localTimer.setText(paramString);
    }
  }
  
  public final void updateConcludeButton(boolean paramBoolean)
  {
    View localButton = toolbarButtonConclude;
    // The toolbar Conclude button is GONE (8) unless the flag is true.
    int i = 8;
    if (paramBoolean) {
      i = 0;
    }
    localButton.setVisibility(i);
    // Continue is toggled only on the last pager page, matching the page listener. For example,
    // with 4 tickets and page 3 current, Continue follows the flag; on page 1 it is left
    // unchanged.
    if (viewPager.getCurrentItem() == totalQuantityTicketsSelected - 1)
    {
      localButton = buttonContinue;
      int j = 4;
      i = j;
      if (paramBoolean) {
        i = 0;
      }
      localButton.setVisibility(i);
    }
  }
}
