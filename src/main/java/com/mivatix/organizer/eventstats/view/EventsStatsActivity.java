/*
 * Shows one event's statistics screen: a banner header with title, place and date, above a
 * three-page pager with the sales panel at 0, tools at 1 and check-in at 2, plus a ticket-scanning
 * floating button. A presenter drives loading and calls back into the update, failure and loading
 * methods here. Those methods refresh the header, choose which tabs can be reached for the event's
 * access type, and start or stop each fragment's refresh indicator. The pager adapter built in
 * onCreate must exist before any fragment getter runs, since each getter goes through it. Back
 * presses, the FAB, permission results and error snackbar retries send user actions back into the
 * presenter or on to other screens.
 */
package com.mivatix.organizer.eventstats.view;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedCacheContentException;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.core.view.BaseTabActivity;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.checkinstats.view.CheckInFragment;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.panel.view.PanelFragment;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.guielements.EventStatsViewPager;
import com.mivatix.organizer.eventstats.view.guielements.FixedSpeedScroller;
import com.mivatix.organizer.eventstats.view.guielements.ParallaxHelper;
import com.mivatix.organizer.eventstats.view.guielements.TabLayoutParent;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.DateFormatted;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.Permission;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;
import com.mivatix.organizer.toolkit.ui.UiTools;
import com.mivatix.organizer.tools.ToolsFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view and as the activity-facing API of the panel, check-in and tools
 * fragments, so all of them can call back into this screen.
 */
public class EventsStatsActivity extends BaseTabActivity<EventStatsPresenter, EventStatsView> implements
        EventStatsView,
        PanelFragment.ActivityApi,
        CheckInFragment.ActivityApi,
        ToolsFragment.ActivityApi
{

  /**
   * Pager index of the sales panel, the same position getPanelFragment reads.
   */
  public static final int DEFAULT_TAB_INDEX =
      0;
  @BindView(R.id.event_stats_activity_toolbar)
  Toolbar toolbar;
  @BindView(R.id.event_stats_activity_app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.event_stats_activity_coordinator_layout)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.event_stats_activity_floating_button)
  FloatingActionButton floatingButton;
  @BindView(R.id.event_stats_activity_view_pager)
  EventStatsViewPager viewPager;
  @BindView(R.id.event_stats_activity_tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.event_stats_activity_tab_layout_parent)
  TabLayoutParent tabLayoutParent;
  @BindView(R.id.event_stats_activity_banner_parent_layout)
  ViewGroup bannerParent;
  @BindView(R.id.event_stats_activity_banner_image)
  SimpleDraweeView banner;
  /**
   * refreshStats checks each header view from here down to the date box for null before writing to
   * it.
   */
  @BindView(R.id.eventstats_activity_location_details)
  TextView location;
  @BindView(R.id.eventstats_activity_location_pin)
  View locationPin;
  @BindView(R.id.eventstats_activity_title)
  TextView title;
  @BindView(R.id.eventstats_activity_date_box)
  View dateBox;
  @BindView(R.id.eventstats_date_box_month)
  TextView month;
  @BindView(R.id.eventstats_date_box_day_in_month)
  TextView dateInMonth;
  /**
   * Made visible only when a banner URL is loaded, both in onCreate and in refreshStats.
   */
  @BindView(R.id.event_stats_activity_banner_mask)
  View gradientMask;
  /**
   * Takes the pager's place after a failed first download; tapping it runs retryFirstDownload.
   */
  @BindView(R.id.event_stats_activity_big_error_sign)
  View bigErrorSign;
  /**
   * The three titles are returned by the adapter's getPageTitle for positions 0, 1 and 2, in that
   * order.
   */
  @BindString(R.string.event_stats_title_sales)
  String panelTitle;
  @BindString(R.string.event_stats_title_tools)
  String toolsTitle;
  @BindString(R.string.event_stats_title_checkin)
  String checkInTitle;
  /**
   * Assigned in onCreate only when an intent is present; the tab count and every fragment getter
   * go through it.
   */
  public FragmentPagerAdapter pagerAdapter;
  /**
   * Set first from the intent extra, then overwritten by each refreshStats; it decides the tabs,
   * the placeholders and the ToolsFragment arguments.
   */
  public EventAccessType accessType;
  /**
   * Last page reported to analytics; -1 means none yet, so the first page the pager settles on
   * always produces an event.
   */
  public int lastSelectedTab =
      -1;
  /**
   * Sized to the system navigation bar in onCreate; showSnackbarWithAction reads its height to
   * lift snackbars above the bar.
   */
  @BindView(R.id.event_stats_activity_navigation_bar_fake)
  View navigationBarBackground;
  /**
   * Each dialog is kept here so onPause can dismiss it and reset the field to EMPTY; onBackPressed
   * reuses cancelDownloadDialog while it is set.
   */
  public Optional<MaterialDialog> errorDialog = Optional.EMPTY,
      confirmDialog = Optional.EMPTY,
      cancelDownloadDialog = Optional.EMPTY;
  /**
   * Forwarded to the participants list intent and to the check-in fragment on each refresh.
   */
  public Optional<String> instanceName = Optional.EMPTY;
  /**
   * Set by refreshStats from check-in access; the page listener reads it on every page change to
   * show or hide the FAB.
   */
  public boolean canScanTickets;
  /**
   * Cleared by onContentUpdated; while it is true, the next onUpdateTypeChanged starts the refresh
   * indicators on every tab, once.
   */
  public boolean updatePending;
  /**
   * Dismissed and set to null in onPause.
   */
  public MaterialDialog multipleCheckInDialog;

  @Override
  public final String getScreenName()
  {
    return getString(R.string.screen_name_my_event);
  }

  @Override
  public final BasePresenter createPresenter()
  {
    // Builds the presenter with its own user and stats business objects; the rest of the activity
    // reaches the stats cache and its flags through presenter.eventStatsBo.
    UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
    EventStatsBoImpl eventStatsBo = BusinessDependenciesProvider.createEventStatsBo();
    return new EventStatsPresenter(userBo, eventStatsBo);
  }

  public final void onRemoteUpdateFailed(RemoteDaoCallOutcome outcome,
                                         ContentUpdateType callType)
  {
    // An expired token is handled before the call type is looked at, so for any call type the user
    // data is bound again and no error is shown.
    if (outcome == RemoteDaoCallOutcome.TOKEN_EXPIRED)
    {
      presenter.bindUserData(this);
    }
    else
    {
      switch (callType)
      {
        // With no data loaded yet, the pager is swapped for the big error sign, which also serves
        // as the retry button.
        case FIRST_DOWNLOAD:
          if (viewPager != null)
          {
            viewPager.setVisibility(View.GONE);
          }
          if (bigErrorSign != null)
          {
            bigErrorSign.setVisibility(View.VISIBLE);
          }
          showRemoteErrorSnackBar(outcome);
          break;
        // Stops both spinners, then falls through into the AUTO_UPDATE_ON_START case, so the error
        // snackbar is shown as well.
        case UPDATE_ON_SWIPE_REFRESH:
          Optional<PanelFragment> panelFragment = this.getPanelFragment();
          if (panelFragment.isPresent())
          {
            panelFragment.get().stopRefreshing();
          }
          Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
          if (checkInFragment.isPresent())
          {
            checkInFragment.get().stopSwipeRefreshing();
          }
          if (this.getToolsFragment().isPresent())
          {
            this.getToolsFragment().get().setAccessType(accessType);
          }
        case AUTO_UPDATE_ON_START:
          showRemoteErrorSnackBar(outcome);
          break;
        default:
          // Any other call type only logs a warning and leaves the screen as it is.
          logger.beginCall("onUpdateFailed");
          logger.setResult("Unhandled remote call type: " + callType.print());
          logger.logWithLevel(Log.WARN);
      }
    }
  }

  @Override
  public final void onContentUpdated(LocalDaoCallOutcome outcome,
                                            ContentUpdateType callType)
  {
    // Ends the pending update, so onUpdateTypeChanged will not start the indicators for it; each
    // handled call type then shows a local error snackbar, and an outcome that
    // showLocalErrorSnackBar does not list makes it throw.
    this.updatePending = false;
    switch (callType)
    {
      case FIRST_DOWNLOAD:
        if (viewPager != null)
        {
          viewPager.setVisibility(View.GONE);
        }
        if (bigErrorSign != null)
        {
          bigErrorSign.setVisibility(View.VISIBLE);
        }
        showLocalErrorSnackBar(outcome);
        break;
      case AUTO_UPDATE_ON_START:
        showLocalErrorSnackBar(outcome);
        break;
      case UPDATE_ON_SWIPE_REFRESH:
        Optional<PanelFragment> panelFragment = this.getPanelFragment();
        if (panelFragment.isPresent())
        {
          panelFragment.get().stopRefreshing();
        }
        Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
        if (checkInFragment.isPresent())
        {
          checkInFragment.get().stopSwipeRefreshing();
        }
        if (this.getToolsFragment().isPresent())
        {
          this.getToolsFragment().get().setAccessType(accessType);
        }
        showLocalErrorSnackBar(outcome);
        break;
      default:
        logger.beginCall("onCannotNotLaunchUpdate");
        logger.setResult("Unhandled remote call type: " +
            callType.print());
        logger.logWithLevel(Log.WARN);
    }
  }

  public final void onUpdateSuccess(Object updatedContent,
                                    ContentUpdateType callType)
  {
    // The presenter's content must be an EventStatsModel; any other type makes this cast throw
    // ClassCastException.
    EventStatsModel updatedStats = (EventStatsModel) updatedContent;
    logger.beginCall("onUpdateSuccess");
    logger.setResult("Refreshing UI");
    logger.logWithLevel(Log.INFO);
    // The header and tabs are refreshed before the switch, so every call type, even one that is
    // not handled, updates the UI first.
    refreshStats(updatedStats);
    switch (callType)
    {
      case FIRST_DOWNLOAD:
        if (viewPager != null)
        {
          viewPager.setVisibility(View.VISIBLE);
        }
        if (bigErrorSign != null)
        {
          bigErrorSign.setVisibility(View.GONE);
        }
        break;
      // Stops both spinners and hands the new access level straight to the tools tab, then falls
      // through into the empty AUTO_UPDATE_ON_START case.
      case UPDATE_ON_SWIPE_REFRESH:
        Optional<PanelFragment> panelFragment = this.getPanelFragment();
        if (panelFragment.isPresent())
        {
          panelFragment.get().stopRefreshing();
        }
        Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
        if (checkInFragment.isPresent())
        {
          checkInFragment.get().stopSwipeRefreshing();
        }
        if (this.getToolsFragment().isPresent())
        {
          this.getToolsFragment().get().setAccessType(updatedStats.getAccessLevel());
        }
      case AUTO_UPDATE_ON_START:
        break;
      default:
        logger.beginCall("onUpdateSuccess");
        logger.setResult("Unhandled remote call type: " + callType.print());
        logger.logWithLevel(Log.WARN);
    }
  }

  @Override
  public final void onLoadingStarted()
  {
    // Returns early while the views are unbound, because the fragment getters need the pager.
    if (this.viewPager == null) return;
    Optional<PanelFragment> panelFragment = this.getPanelFragment();
    if (panelFragment.isPresent())
    {
      panelFragment.get().showPlaceholder();
    }
    Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
    if (checkInFragment.isPresent())
    {
      // The check-in placeholder depends on the access level known so far, which may still be the
      // one from the intent.
      checkInFragment.get().showPlaceholderForAccessType(accessType);
    }
    if (this.getToolsFragment().isPresent())
    {
      this.getToolsFragment().get().setAccessType(accessType);
    }
  }

  @Override
  public final void onActivityReenter(int resultCode, Intent data)
  {
    super.onActivityReenter(resultCode, data);
    logger.beginCall("onActivityReenter");
    logger.logWithLevel(Log.DEBUG);
  }

  @Override
  public final int getTabCount()
  {
    // Must match the three positions handled by the adapter's getItem and getPageTitle, and the
    // indices 0, 1 and 2 used by the fragment getters.
    return 3;
  }

  @Override
  public final void setupTabs()
  {
    // Here, setting up the tabs means asking the presenter to reload content; the tabs themselves
    // are built in onCreate and shaped by configureTabs.
    logger.beginCall("onTabRequestedRefresh");
    logger.logWithLevel(Log.INFO);
    this.presenter.reloadContent(this);
  }

  @Override
  public final void onUpdateTypeChanged(ContentUpdateType newUpdateType)
  {
    // A set updatePending flag turns the next type change into a visible refresh on all three
    // tabs, and clearing it first keeps that to a single time.
    if (updatePending)
    {
      // Showing the refresh indicators on every tab
      updatePending = false;
      Optional<PanelFragment> panelFragment = this.getPanelFragment();
      if (panelFragment.isPresent())
      {
        panelFragment.get().startRefreshing();
      }
      Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
      if (checkInFragment.isPresent())
      {
        checkInFragment.get().startSwipeRefreshing();
      }
      if (this.getToolsFragment().isPresent())
      {
        this.getToolsFragment().get().setAccessType(accessType);
      }
    }
    logger.beginCall("onLaunchedUpdate");
    logger.addNamedParameter("callType", newUpdateType.print());
    logger.logWithLevel(Log.DEBUG);
  }

  public final void openParticipantsList()
  {
    EventAccessType accessType = this.accessType;
    FloatingActionButton fab = this.floatingButton;
    Optional<String> instanceName = this.instanceName;
    Intent intent = new Intent(this, ParticipantsListActivity.class);
    // The access type travels as the enum name, the same form onCreate reads back with
    // EventAccessType.forName.
    intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", accessType.name());
    if (instanceName.isPresent())
    {
      intent.putExtra("com.mivatix.organizer.navigation.keyNameOfInstance", instanceName.get());
    }
    // The FAB is the shared element, matched by the fab_transition name, so the scan button
    // animates into the next screen.
    Bundle transition = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
        fab, getString(R.string.fab_transition)).toBundle();
    Navigation.startWithTrailAndOptions(intent, this, transition);
  }

  public final Optional<PanelFragment> getPanelFragment()
  {
    // instantiateItem returns the fragment the FragmentManager already holds for this position, or
    // builds one through getItem, so these getters reach the live page. Index 0 is the panel, 1
    // the tools page and 2 check-in, as in getItem.
    return Optional.of((PanelFragment) pagerAdapter.instantiateItem(viewPager, 0));
  }

  public final Optional<CheckInFragment> getCheckInFragment()
  {
    return Optional.of((CheckInFragment) pagerAdapter.instantiateItem(viewPager, 2));
  }

  public final Optional<ToolsFragment> getToolsFragment()
  {
    return Optional.of((ToolsFragment) pagerAdapter.instantiateItem(viewPager, 1));
  }

  public final void openLoadingParticipants(int participantsInLocalDao)
  {
    long lastUpdatedWhen;
    // With no cached stats yet, 0 is sent as the last update time.
    Optional<EventStatsModel> cachedStats = this.presenter.eventStatsBo.cachedStats;
    if (cachedStats.isPresent())
    {
      lastUpdatedWhen = cachedStats.get().getLastUpdatedWhen();
    }
    else
    {
      lastUpdatedWhen = 0;
    }
    EventAccessType accessType = this.accessType;
    Intent intent = new Intent(this, LoadingParticipantsActivity.class);
    // The loading screen receives the ticket chooser as its next step, the cache timestamp and the
    // number of participants already stored locally.
    intent.putExtra("com.mivatix.organizer.navigation.keyNextActivity", ChooseTicketsActivity.class.getName());
    intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", accessType.name());
    intent.putExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", lastUpdatedWhen);
    intent.putExtra("com.mivatix.organizer.navigation.keyParticipantsInLocalDao", participantsInLocalDao);
    Navigation.startWithTrail(intent, this);
    // overridePendingTransition only affects a launch just made, so it follows the start call and
    // swaps the default animation for a fade.
    this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  public final void prepareToGoToParticipantsList()
  {
    // Syncing the participants first unless that already happened
    EventStatsPresenter presenter = this.presenter;
    EventStatsBoImpl eventStatsBo = presenter.eventStatsBo;
    LogsImpl presenterLogger = presenter.logger;
    // There are three routes: with no cache, a warning is logged and the list opens anyway; after
    // a sync earlier in this business object's lifetime, the list opens directly; otherwise the
    // participants are synced first.
    if (!eventStatsBo.cachedStats.isPresent())
    {
      presenterLogger.beginCall("prepareToGoToParticipantsList");
      presenterLogger.addParameter("noStatsYet");
      presenterLogger.setThrowable(new UnexpectedCacheContentException(
          "Was expecting a cached event stats object"));
      presenterLogger.setResult("Going to the barcode scan via the loading participants screen");
      presenterLogger.logWithLevel(Log.WARN);
      this.openParticipantsList();
    }
    else if (eventStatsBo.performedSyncDuringBoLifetime)
    {
      presenterLogger.beginCall("prepareToGoToParticipantsList");
      presenterLogger.addParameter("performedSyncDuringBoLifetime");
      presenterLogger.setResult("Navigating on to barcode scan directly");
      presenterLogger.logWithLevel(Log.DEBUG);
      this.openParticipantsList();
    }
    else
    {
      presenterLogger.beginCall("prepareToGoToParticipantsList");
      presenterLogger.logWithLevel(Log.DEBUG);
      // The sync is bound to this activity's lifecycle through AutoDispose, so it is disposed when
      // the activity ends. Success opens the list; failure shows a snackbar whose retry runs this
      // whole method again. The raw Observable type is why the proxy cast is needed.
      Observable syncObservable = eventStatsBo
          .syncParticipants((EventStatsModel) eventStatsBo.cachedStats.get());
      ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))
          .apply(syncObservable))
          .subscribe(participants ->
                  this.openParticipantsList(),
              error -> this.showSnackbarWithAction(coordinatorLayout,
                  R.string.eventstats_generic_error,
                  v -> this.prepareToGoToParticipantsList()));
    }
  }

  @Override
  public final void showSnackbarWithAction(View container,
                                           int messageResourceId,
                                           View.OnClickListener retryAction)
  {
    Resources resources = this.getResources();
    // Nothing is shown if the container or the resources are null.
    if (container != null && resources != null)
    {
      CharSequence tryAgain = resources.getText(R.string.try_again_imperative);
      int yellow = ResourcesCompat.getColor(resources,
          R.color.sun_yellow,
          this.getTheme());
      Snackbar snackbar = Snackbar
          .make(container, container.getResources().getText(messageResourceId), Snackbar.LENGTH_LONG)
          .setAction(tryAgain,
              retryAction);
      snackbar.setActionTextColor(yellow);

      // Adjusting positioning if there is a virtual navigation bar
      int navBarHeight = this.navigationBarBackground.getHeight();
      if (navBarHeight > 0)
      {
        // Pushing the snackbar up so the navigation bar does not cover it
        View wrapper = snackbar.getView();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)
            wrapper.getLayoutParams();
        // Adds to the existing margin: a 144 px bar on a 0 margin gives 144 px, which keeps the
        // snackbar just above the fake bar view.
        params.bottomMargin += navBarHeight;
        wrapper.setLayoutParams(params);
      }
      snackbar.show();
    }
  }

  public final void showLocalErrorSnackBar(LocalDaoCallOutcome localOutcome)
  {
    switch (localOutcome)
    {
      // These four outcomes share the generic message, with a retry of the download.
      case OTHER_ERROR:
      case NO_DATA:
      case APP_REJECTS_CURRENT_NETWORK_QUALITY:
      case CAUGHT_THROWABLE:
        showSnackbarWithAction(coordinatorLayout,
            R.string.eventstats_generic_error,
            (v) -> this.retryFirstDownload());
        break;
      case NETWORK_DISABLED_BY_USER:
        showSnackbarWithAction(coordinatorLayout,
            R.string.network_error,
            (v) -> this.retryFirstDownload());
        break;
      default:
        // Any other outcome is treated as a programming error and throws.
        throw new IllegalArgumentException("showLongSnackBarError() does not " +
            "recognize the local DAO call outcome " + localOutcome.print());
    }
  }

  public final void showRemoteErrorSnackBar(RemoteDaoCallOutcome remoteOutcome)
  {
    switch (remoteOutcome)
    {
      // A cancelled call shows nothing.
      case CANCELLED:
        break;
      case TIMED_OUT:
        showSnackbarWithAction(coordinatorLayout,
            R.string.network_error,
            (v) -> this.retryFirstDownload());
        break;
      // A denied request reloads the current user instead of showing an error.
      case REQUEST_DENIED:
        this.presenter.loadCurrentUser(this);
        break;
      case TOKEN_EXPIRED:
        this.presenter.bindUserData(this);
        break;
      // Logs a warning, then falls through to show the same generic snackbar as OTHER_ERROR and
      // CAUGHT_THROWABLE.
      case COULD_NOT_PARSE:
        logger.beginCall("showLongSnackBarError");
        logger.setThrowable(new UnexpectedDaoOperationOutcome(
            "RemoteDaoCallOutcome.COULD_NOT_PARSE was encountered"));
        logger.addNamedParameter("errorReason", remoteOutcome.print());
        logger.logWithLevel(Log.WARN);
      case OTHER_ERROR:
      case CAUGHT_THROWABLE:
        showSnackbarWithAction(coordinatorLayout,
            R.string.eventstats_generic_error,
            (v) -> this.retryFirstDownload());
        break;
      default:
        throw new IllegalArgumentException("showLongSnackBarError() does not " +
            "recognize the remote DAO call outcome " + remoteOutcome.print());
    }
  }

  @Override
  public final void onDetached()
  {
    // Calls super.onBackPressed directly, so the download check in this class's onBackPressed is
    // skipped; RESULT_OK is set for the caller first.
    setResult(RESULT_OK);
    super.onBackPressed();
  }

  /**
   * Access with both view-only and all shows the panel and check-in and allows swiping to the
   * panel. All without view-only hides the panel. View-only alone hides check-in. Example:
   * viewOnly false, all true, coordinatorAccess false gives no tab bar, a pager moved off page 0
   * to check-in, and paging turned off.
   */
  public final void configureTabs(boolean viewOnly, boolean all, boolean coordinatorAccess)
  {
    if (all)
    {
      if (viewOnly)
      {
        tabLayout.setVisibility(View.VISIBLE);
        // Each tab view is touched only when getTabAt finds it; getTabAt gives null for an index
        // with no tab, as happens before setupWithViewPager has built them.
        if (this.tabLayout.getTabAt(0) != null)
          Objects.requireNonNull(this.tabLayout.getTabAt(0)).view.setVisibility(View.VISIBLE);
        if (this.tabLayout.getTabAt(2) != null)
          Objects.requireNonNull(this.tabLayout.getTabAt(2)).view.setVisibility(View.VISIBLE);
        this.viewPager.setPagingEnabled(true);
        this.viewPager.setCanSwipeLeftToPanel(true);
      }
      else
      {
        // Configuring the tabs specially because the first one won't be available for leftward swipe
        tabLayout.setVisibility(coordinatorAccess ? View.VISIBLE : View.GONE);
        // Page 0 is hidden in this branch, so a pager resting on it is moved to the check-in page.
        if (viewPager.getCurrentItem() == 0)
          viewPager.setCurrentItem(2);
        if (this.tabLayout.getTabAt(0) != null)
          Objects.requireNonNull(this.tabLayout.getTabAt(0)).view.setVisibility(View.GONE);
        if (this.tabLayout.getTabAt(1) != null)
          Objects.requireNonNull(this.tabLayout.getTabAt(1)).view.setVisibility(coordinatorAccess ? View.VISIBLE :
              View.GONE);
        if (this.tabLayout.getTabAt(2) != null)
          Objects.requireNonNull(this.tabLayout.getTabAt(2)).view.setVisibility(View.VISIBLE);

        // Paging follows coordinator access, while swiping left onto the panel is blocked in both
        // cases.
        this.viewPager.setPagingEnabled(coordinatorAccess);
        this.viewPager.setCanSwipeLeftToPanel(false);
      }
    }
    else
    {
      // This branch is view-only without all access; check-in is hidden, and the panel and paging
      // stay available.
      tabLayout.setVisibility(View.VISIBLE);

      // The check-in tab is hidden, so leaving it if it is selected
      if (viewPager.getCurrentItem() == 2)
        viewPager.setCurrentItem(0);
      if (this.tabLayout.getTabAt(2) != null)
        Objects.requireNonNull(this.tabLayout.getTabAt(2)).view.setVisibility(View.GONE);
      if (this.tabLayout.getTabAt(0) != null)
        Objects.requireNonNull(this.tabLayout.getTabAt(0)).view.setVisibility(View.VISIBLE);
      this.viewPager.setPagingEnabled(true);
      this.viewPager.setCanSwipeLeftToPanel(true);
    }
  }

  public final void refreshStats(EventStatsModel updatedStats)
  {
    logger.beginCall("refreshStats");
    logger.logWithLevel(Log.DEBUG);
    // accessType is overwritten before the tab and fragment updates below, so they all use the new
    // level; the panel check near the end reads this field.
    this.accessType = updatedStats.getAccessLevel();
    if (dateBox != null)
    {
      dateBox.setVisibility(View.VISIBLE);
    }
    if (title != null)
    {
      title.setText(updatedStats.getName());
    }
    if (location != null)
    {
      location.setText(TextTools.formatLocation(updatedStats.getVenue(),
          updatedStats.getCity(),
          updatedStats.getStateAcronym(), this));
    }
    if (locationPin != null)
    {
      locationPin.setVisibility(View.VISIBLE);
    }
    EventStatus status = updatedStats.getStatus();
    DateFormatted date;
    // Published and draft events show their start date; any other status shows the end date.
    if (status != EventStatus.PUBLISHED && status != EventStatus.DRAFT)
    {
      date = TextTools.formatDate(updatedStats.getEndTime());
    }
    else
    {
      date = TextTools.formatDate(updatedStats.getStartTime());
    }
    if (dateInMonth != null)
    {
      dateInMonth.setText(date.getDayInMonth());
    }
    if (month != null)
    {
      month.setText(date.getMonthAcronym());
    }

    String bannerUrl = updatedStats.getBannerUrl();
    // A null or empty URL both fall back to the placeholder image, and the mask is left as it was.
    if (!TextUtils.isEmpty(bannerUrl))
    {
      banner.setImageURI(Uri.parse(bannerUrl));
      gradientMask.setVisibility(View.VISIBLE);
    }
    else
    {
      banner.setActualImageResource(R.drawable.placeholder_blue);
    }
    EventAccessType accessLevel = updatedStats.getAccessLevel();
    long lastUpdatedWhen = updatedStats.getLastUpdatedWhen();

    // Show the correct state of each tab
    boolean viewOnly = AccessLevelBo.viewOnlyAccess.contains(accessLevel);
    boolean all = AccessLevelBo.allAccess.contains(accessLevel);
    boolean coordinatorAccess = AccessLevelBo.viewAndCoordinatorAccess.contains(accessLevel);
    // Having neither view-only nor all access means nothing here may be viewed, so an
    // IllegalStateException is thrown.
    if (!viewOnly && !all)
    {
      throw new IllegalStateException("Got to the EventStats screen but does not have " +
          "permission to look at any of its content");
    }
    this.configureTabs(viewOnly, all, coordinatorAccess);

    // Dealing with the FAB
    this.canScanTickets = AccessLevelBo.checkInAccess.contains(accessLevel);
    if (this.floatingButton != null)
    {
      if (this.canScanTickets)
      {
        this.floatingButton.show();
      }
      else
      {
        this.floatingButton.hide();
      }
    }

    // With all access, check-in's buttons are shown only with scan rights, and its content is
    // hidden at the CHECK_IN level; the cache timestamp goes along.
    if (all)
    {
      Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
      if (checkInFragment.isPresent())
      {
        checkInFragment.get().setButtonWrapperVisible(this.canScanTickets);
        boolean showContent = accessLevel != EventAccessType.CHECK_IN;
        checkInFragment.get().showCheckInContent(lastUpdatedWhen, showContent);
      }
    }
    if (this.getToolsFragment().isPresent())
    {
      this.getToolsFragment().get().setAccessType(accessLevel);
    }

    Optional<PanelFragment> panelFragment = this.getPanelFragment();
    // The panel receives the new stats only when the freshly set access type is view-only.
    if (panelFragment.isPresent() &&
        AccessLevelBo.viewOnlyAccess.contains(accessType))
    {
      panelFragment.get().updatePanels(updatedStats);
    }

    Optional<CheckInFragment> checkInFragment = this.getCheckInFragment();
    if (checkInFragment.isPresent())
    {
      // On every refresh, the model and instance name go to the check-in fragment, whatever the
      // access branch above did.
      checkInFragment.get().updateWithModel(updatedStats, instanceName, this);
    }
  }

  @Override
  public final void onPause()
  {
    // Dialogs are dismissed and their references cleared on pause, so none outlives the window;
    // the back-press dialog is built again on the next press.
    super.onPause();
    if (this.errorDialog.isPresent())
    {
      this.errorDialog.get().dismiss();
      this.errorDialog = Optional.EMPTY;
    }
    if (this.cancelDownloadDialog.isPresent())
    {
      this.cancelDownloadDialog.get().dismiss();
      this.cancelDownloadDialog = Optional.EMPTY;
    }
    if (this.multipleCheckInDialog != null)
    {
      this.multipleCheckInDialog.dismiss();
      this.multipleCheckInDialog = null;
    }
    if (this.confirmDialog.isPresent())
    {
      this.confirmDialog.get().dismiss();
      this.confirmDialog = Optional.EMPTY;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Window features must be requested before any content is set, so these calls come before
    // super.onCreate and setContentView.
    this.requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
    this.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.eventstats_activity);
    this.logger.setMethodName("onCreate");
    this.logger.logWithLevel(Log.VERBOSE);
    // Binding comes after setContentView, because the views must exist first; the FAB starts
    // hidden until refreshStats knows the scan rights.
    ButterKnife.bind(this);
    this.floatingButton.hide();

    // Letting the layout go under the status bar and padding the toolbar below it
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    // The framework dimen is looked up by name; an id of 0 means it was not found and gives no top
    // padding.
    int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    this.toolbar.setPadding(0,
        statusBarHeightId > 0 ? getResources().getDimensionPixelSize(statusBarHeightId) : 0, 0, 0);

    // Configuring space for the navigation bar
    Resources resources = this.getResources();
    // config_showNavigationBar is read the same way, and a missing id counts as having no
    // navigation bar.
    int showNavigationBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    boolean hasNavigationBar = showNavigationBarId > 0 && resources.getBoolean(showNavigationBarId);
    Resources heightResources = this.getResources();
    int navigationBarHeightId = heightResources.getIdentifier("navigation_bar_height", "dimen", "android");
    int navigationBarHeight;
    if (navigationBarHeightId > 0)
    {
      navigationBarHeight = heightResources.getDimensionPixelSize(navigationBarHeightId);
    }
    else
    {
      // Falling back to 56dp when the system does not provide the height
      navigationBarHeight = UiTools.dpToPx(56, this);
    }
    // With a bar, the fake view takes its height, which showSnackbarWithAction later reads;
    // without one, the view collapses to 0 and the FAB is shifted down by the computed bar height.
    if (hasNavigationBar)
    {
      logger.beginCall("navigationBarHeight");
      logger.setResult(navigationBarHeight + "px");
      logger.logWithLevel(Log.VERBOSE);
      if (this.navigationBarBackground != null)
      {
        ViewGroup.LayoutParams params = this.navigationBarBackground.getLayoutParams();
        params.height = navigationBarHeight;
        this.navigationBarBackground.setLayoutParams(params);
      }
    }
    else
    {
      if (this.navigationBarBackground != null)
      {
        ViewGroup.LayoutParams params = this.navigationBarBackground.getLayoutParams();
        params.height = 0;
        this.navigationBarBackground.setLayoutParams(params);
      }
      if (this.floatingButton != null)
      {
        this.floatingButton.setTranslationY(navigationBarHeight);
      }
    }

    this.setSupportActionBar(this.toolbar);
    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The toolbar title is left empty, because the banner header's own title view shows the event
    // name.
    this.getSupportActionBar().setTitle(R.string.empty_string);

    Intent intent = this.getIntent();
    if (intent != null)
    {
      final BasicEventInfoModel eventInfo;
      // Without a shared event extra, an empty built model is what the tools page receives.
      if (intent.hasExtra("com.mivatix.organizer.navigation.keyShareEvent"))
      {
        eventInfo = intent.getParcelableExtra("com.mivatix.organizer.navigation.keyShareEvent");
      }
      else
      {
        eventInfo = BasicEventInfoModel.newBuilder().build();
      }

      String receivedAccessLevelString = intent.getStringExtra("com.mivatix.organizer.navigation.keyAccessType");
      // When the extra is present, the tabs are configured from it before the adapter exists;
      // refreshStats repeats this with the level from the loaded stats.
      if (receivedAccessLevelString != null)
      {
        EventAccessType receivedAccessLevel = EventAccessType.forName(receivedAccessLevelString);
        this.accessType = receivedAccessLevel;
        boolean viewOnly = AccessLevelBo.viewOnlyAccess.contains(receivedAccessLevel);
        boolean all = AccessLevelBo.allAccess.contains(receivedAccessLevel);
        boolean coordinatorAccess = AccessLevelBo.viewAndCoordinatorAccess.contains(receivedAccessLevel);
        if (!viewOnly && !all)
        {
          throw new IllegalStateException("Got to the EventStats screen but does not have " +
              "permission to look at any of its content");
        }
        this.configureTabs(viewOnly, all, coordinatorAccess);
      }

      String bannerUrl = intent.getStringExtra("com.mivatix.organizer.navigation.keyBannerUrl");
      // A missing extra leaves the banner untouched, while an empty one shows the placeholder.
      if (bannerUrl != null)
      {
        if (!TextUtils.isEmpty(bannerUrl))
        {
          banner.setImageURI(Uri.parse(bannerUrl));
          gradientMask.setVisibility(View.VISIBLE);
        }
        else
        {
          banner.setActualImageResource(R.drawable.placeholder_blue);
        }
      }

      // Pages are built on demand through getItem: position 0 gives the panel, 1 the tools page,
      // and any other position the check-in page.
      pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
      {
        @Override
        public int getCount()
        {
          return getTabCount();
        }

        @Override
        public Fragment getItem(int position)
        {
          Fragment fragment;
          if (position == 0)
          {
            fragment = new PanelFragment();
          }
          else if (position == 1)
          {
            // The ToolsFragment gets the event to share and the access type
            EventAccessType accessType = EventsStatsActivity.this.accessType;
            Bundle toolsExtras = new Bundle();
            toolsExtras.putParcelable("com.mivatix.organizer.navigation.keyShareEvent", eventInfo);
            toolsExtras.putString("com.mivatix.organizer.navigation.keyAccessType", accessType.name());
            fragment = new ToolsFragment();
            fragment.setArguments(toolsExtras);
          }
          else
          {
            fragment = new CheckInFragment();
          }
          return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
          CharSequence result;
          if (position == 0)
          {
            result = panelTitle;
          }
          else if (position == 1)
          {
            result = toolsTitle;
          }
          else
          {
            result = checkInTitle;
          }
          return result;
        }
      };
      viewPager.setAdapter(pagerAdapter);
      // A limit of 3 keeps pages on either side of the current one attached, so all three stay
      // alive and the getters' updates reach their views.
      viewPager.setOffscreenPageLimit(3);
      viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
      {
        @Override
        public void onPageSelected(int position)
        {
          // Rechecks FAB visibility on every selection, using canScanTickets.
          if (floatingButton != null)
          {
            if (canScanTickets)
            {
              floatingButton.show();
            }
            else
            {
              floatingButton.hide();
            }
          }
        }
      });
      // The tabs are built here from the adapter's count and page titles.
      tabLayout.setupWithViewPager(viewPager);
      viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
      {
        @Override
        public void onPageScrolled(int position,
                                   float positionOffset,
                                   int positionOffsetPixels)
        {
          // An offset of 0 means the pager has settled on a page; comparing with lastSelectedTab
          // sends only one event per newly reached page.
          if (positionOffset == 0.0f && lastSelectedTab != position)
          {
            // Sending the event
            Event event = null;
            if (position == 0)
            {
              // The user accessed the first tab
              if (!AccessLevelBo.viewOnlyAccess.contains(accessType))
              {
                // It is supposed to be unavailable; go back to the second tab
                viewPager.setCurrentItem(1, true);
                return;
              }
              else
              {
                event = new Event("Acessou aba vendas");
              }
            }
            else if (position == 1)
            {
              // The user accessed the second tab
              event = new Event("Acessou aba de ferramentas");
            }
            else if (position == 2)
            {
              // The user accessed the third tab
              event = new Event("Acessou aba checkin estat\u00edsticas");
            }
            else
            {
              throw new IllegalArgumentException("Illegal tab position accessed via swipe");
            }

            // Adding the access method to the event
            if (tabLayoutParent.wasClicked())
            {
              event.putString("M\u00e9todo de acesso",
                  "Clicou na aba");
              tabLayoutParent.resetClickIndicator();
            }
            else
            {
              event.putString("M\u00e9todo de acesso",
                  "Fez swipe na aba");
            }
            // Recorded only after the event is built, so later offset-0 callbacks on the same page
            // are ignored.
            lastSelectedTab = position;
            presenter.trackEvent(event);
          }
        }
      });
      // Drives parallax for the page content; the constructor argument is passed as it is.
      ParallaxHelper parallaxHelper = new ParallaxHelper(5);
      viewPager.setPageTransformer(true,
          new ViewPager.PageTransformer()
          {
            @Override
            public void transformPage(View view, float position)
            {
              boolean showTicketSales = false;
              boolean showCheckInStats = false;
              boolean showTools = false;
              // position is the page's offset from the centre in page widths: below -1 it is off
              // to the left, from -1 to 0 it slides out left, 0 is centred, up to 1 it comes in
              // from the right, and above 1 it is off to the right. Swiping from the panel to
              // tools gives, for example, -0.4 and 0.6.
              if (position < -1)
              {
                // Gone completely
                view.setAlpha(1);
              }
              else if (position < 0)
              {
                // Previous page is still visible
                showTicketSales = true;
                showTools = true;
              }
              else if (position == 0)
              {
                // Page shown
                showTicketSales = true;
                showCheckInStats = true;
                showTools = true;
              }
              else if (position <= 1)
              {
                // Next page is partially visible
                showCheckInStats = true;
                showTools = true;
              }
              else
              {
                // Off screen to the right
                view.setAlpha(1);
              }

              String viewTag = view.toString();
              // Identifies the page from the id name in view.toString(), taking the text after the
              // nine characters of "fragment_"; text starting with "panel" selects the panel
              // branch.
              String fragmentId = viewTag.substring(viewTag.indexOf("fragment_") + 9);
              // The panel gets parallax only at or left of centre, check-in only at or right of
              // centre, and tools on both sides.
              if (fragmentId.startsWith("panel"))
              {
                // Accessed panel fragment
                if (showTicketSales)
                {
                  Optional<PanelFragment> optionalPanelFragment = EventsStatsActivity.this.getPanelFragment();
                  if (optionalPanelFragment.isPresent())
                  {
                    parallaxHelper.parallax(view,
                        position,
                        optionalPanelFragment.get().getCurrentPageViews());
                  }
                }
              }
              else if (fragmentId.startsWith("checkin"))
              {
                // Accessed CheckIn fragment
                if (showCheckInStats)
                {
                  Optional<CheckInFragment> optionalCheckInFragment = EventsStatsActivity.this.getCheckInFragment();
                  if (optionalCheckInFragment.isPresent())
                  {
                    parallaxHelper.parallax(view,
                        position,
                        optionalCheckInFragment.get().getDetailViews());
                  }
                }
              }
              else if (fragmentId.startsWith("tools"))
              {
                // Accessed Tools fragment
                if (showTools)
                {
                  Optional<ToolsFragment> optionalToolsFragment = EventsStatsActivity.this.getToolsFragment();
                  if (optionalToolsFragment.isPresent())
                  {
                    parallaxHelper.parallax(view,
                        position,
                        optionalToolsFragment.get().getOptionalViews());
                  }
                }
              }
            }
          });

      // Limiting the velocity of the view pager using reflection
      @SuppressWarnings("rawtypes")
      FixedSpeedScroller.GetScrollerFieldTask task = new FixedSpeedScroller.GetScrollerFieldTask()
      {
        @Override
        protected void onPostExecute(Field scrollerField)
        {
          // The field arrives after the reflection lookup, possibly after the activity has gone,
          // so the presenter is checked first; a null field leaves the default scroller in place.
          if (EventsStatsActivity.this.presenter != null &&
              !EventsStatsActivity.this.presenter.isViewNoLongerAcceptingCalls() &&
              scrollerField != null)
          {
            FixedSpeedScroller scroller = new FixedSpeedScroller(EventsStatsActivity.this,
                new DecelerateInterpolator());
            try
            {
              // If setting the field fails, a warning is logged and the pager keeps its default
              // scroller.
              scrollerField.set(viewPager, scroller);
              logger.beginCall("scrollerField.set");
              logger.addParameter("FixedSpeedScroller");
              logger.setResult("Success");
              logger.logWithLevel(Log.INFO);
            }
            catch (IllegalAccessException e)
            {
              logger.beginCall("scrollerField.set");
              logger.addParameter("FixedSpeedScroller");
              logger.setThrowable(e);
              logger.logWithLevel(Log.WARN);
            }
          }
        }
      };
      task.execute();
      // Only the presence of this extra matters; it opens the check-in page once the setup above
      // is done.
      if (intent.hasExtra("com.mivatix.organizer.navigation.keyOpenCheckInStats"))
      {
        viewPager.setCurrentItem(2);
      }
    }
    else
    {
      // Without an intent, the screen closes at once.
      this.finish();
    }
  }

  @Override
  public final void onBackPressed()
  {
    EventStatsPresenter presenter = this.presenter;
    boolean isDownloadInProgress = presenter.eventStatsBo.downloadInProgress;
    LogsImpl logger = Logger.forClass(presenter.getClass(), "onUserPressedBack");
    logger.addNamedParameter("isDownloadInProgress", String.valueOf(isDownloadInProgress));
    logger.addNamedParameter("isFirstDownload", String.valueOf(!presenter.eventStatsBo.cachedStats.isPresent()));
    logger.logWithLevel(Log.DEBUG);
    // Only an update over already cached data asks for confirmation; a first download, or a screen
    // with no download running, goes straight to loadUserIntoView.
    if (presenter.eventStatsBo.cachedStats.isPresent() && isDownloadInProgress)
    {
      // Asking whether the user is sure they want to cancel the download
      if (!this.cancelDownloadDialog.isPresent())
      {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.eventstats_cancel_download_dialog_title);
        builder.content(R.string.eventstats_cancel_download_dialog_body);
        builder.negativeText(R.string.exit);
        builder.negativeColorRes(R.color.warm_grey_two);
        // Any button leaves through loadUserIntoView, which is the same route as an
        // ordinary back press.
        builder.onAny((dialog, which) -> this.presenter.loadUserIntoView(this));
        builder.onNegative((dialog, which) -> dialog.dismiss());
        // The dialog cannot be dismissed from outside, so the user has to press a button.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.build();
        // Kept in the field so later presses show it again and onPause can dismiss it. Each press
        // also starts a lifecycle-bound timer that dismisses the dialog after 2 seconds.
        this.cancelDownloadDialog = new Optional<>(dialog);
        dialog.show();
      }
      else
      {
        if (!this.cancelDownloadDialog.get().isShowing())
        {
          this.cancelDownloadDialog.get().show();
        }
      }

      // Starting 2s countdown for hiding the dialog
      Observable
          .timer(2L, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe(countdownCompleted ->
              this.cancelDownloadDialog.get().dismiss());
    }
    else
    {
      presenter.loadUserIntoView(this);
    }
  }

  @OnClick(R.id.event_stats_activity_floating_button)
  public void onFloatingButtonPressed()
  {
    EventStatsPresenter presenter = this.presenter;
    // The tracked event name depends on the current page, and an index outside 0 to 2 throws.
    int currentItem = this.viewPager.getCurrentItem();
    Event event;
    if (currentItem == 0)
    {
      event = new Event("Clicou em FAB aba vendas");
    }
    else if (currentItem == 1)
    {
      event = new Event("Clicou em FAB aba ferramentas");
    }
    else if (currentItem == 2)
    {
      event = new Event("Clicou em FAB aba checkin");
    }
    else
    {
      throw new IllegalArgumentException("Unknown tab index");
    }
    presenter.trackEvent(event);
    RuntimePermissions permissions = presenter.eventStatsBo.getRuntimePermissions(this);
    Permission permission = Permission.CAMERA;
    AppRuntimePermissions appPermissions = (AppRuntimePermissions) permissions;
    // Scanning starts at once if the camera permission is granted; otherwise it is requested, and
    // onRequestPermissionsResult starts the scan on a grant.
    boolean granted = appPermissions.isGranted(permission);
    LogsImpl presenterLogger = presenter.logger;
    if (!granted)
    {
      presenterLogger.beginCall("checkPermissionOnFabClick");
      presenterLogger.setResult("Requesting permission");
      presenterLogger.logWithLevel(Log.DEBUG);
      appPermissions.requestPermissions(permission);
    }
    else
    {
      presenterLogger.beginCall("checkPermissionOnFabClick");
      presenterLogger.setResult("Calling view.onScanPermissionGranted()");
      presenterLogger.logWithLevel(Log.DEBUG);
      presenter.launchBarcodeScan(this);
    }
  }

  @OnClick(R.id.event_stats_activity_big_error_sign)
  public void retryFirstDownload()
  {
    // Restores the pager and hides the error sign before retrying, so the loading placeholders
    // appear where the sign was.
    if (viewPager != null)
    {
      viewPager.setVisibility(View.VISIBLE);
    }
    if (bigErrorSign != null)
    {
      bigErrorSign.setVisibility(View.GONE);
    }
    // With cached stats the content is reloaded; without them, the first download is attempted
    // again.
    if (presenter.eventStatsBo.cachedStats.isPresent())
    {
      presenter.reloadContent(this);
    }
    else
    {
      presenter.loadFirstDownload(this);
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode,
                                               String[] permissions,
                                               int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EventStatsPresenter presenter = this.presenter;
    LogsImpl presenterLogger = presenter.logger;
    presenterLogger.beginCall("onRequestPermissionsResult");
    presenterLogger.logWithLevel(Log.DEBUG);
    // The result goes to the same permissions helper that made the request; a granted permission
    // launches the barcode scan, just as the FAB path does.
    RuntimePermissions runtimePermissions = presenter.eventStatsBo.getRuntimePermissions(this);
    ((AppRuntimePermissions) runtimePermissions).handleRequestResult(requestCode,
        permissions, grantResults,
        grantedPermission -> presenter.launchBarcodeScan(this));
  }

}
