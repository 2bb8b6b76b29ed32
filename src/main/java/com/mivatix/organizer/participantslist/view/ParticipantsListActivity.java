/*
 * Shows an event's participants in three tabs (all, checked in, remaining), with a search box, a
 * camera scan button and label printing on check-in. Each tab is a ViewPager page; the activity
 * drives the pages by sending synchronous local broadcasts with action "ACTION_LIST_FRAGMENT" and
 * extras for position, pin, reload or sync error. After each broadcast it asks the presenter for
 * fresh tab counts for the current search text. The presenter reports back through the view
 * methods here, such as updateTabCount, the check-in result methods and the printer dialogs. The
 * access type and instance name from the launching intent decide which tabs get counters and what
 * the scanner and undo screens receive.
 */
package com.mivatix.organizer.participantslist.view;

import app.callbacks.ParticipantsListHandler;
import app.callbacks.ParticipantsListConsumer3;
import app.callbacks.MultiActionListener;
import app.callbacks.CallbackDispatcher4;
import app.callbacks.ClickDispatcher;
import app.callbacks.LogHelper;
import app.callbacks.ParticipantCallbackHandler;
import app.callbacks.MultiCallback;
import app.callbacks.DialogPositiveCallback;
import app.callbacks.SyncParticipantsConsumer;
import app.callbacks.ResultMapper;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslevel.business.AccessLevelBo;
import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.DialogContract;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.GetParticipantsCountUseCase;
import com.mivatix.organizer.participantslist.adapters.ParticipantsListFragmentPageAdapter;
import com.mivatix.organizer.participantslist.busines.ParticipantsBoImpl;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.presenter.SyncResultConsumer;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.Permission;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;
import com.mivatix.organizer.toolkit.printer.UsbPermissionBroadcastReceiver;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;
import com.mivatix.organizer.toolkit.ui.AchievementData;
import com.mivatix.organizer.toolkit.ui.AchievementUnlocked;
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class ParticipantsListActivity extends BaseActivity<ParticipantsListPresenter, ParticipantsListView>
        implements ParticipantsListView, ParticipantsListFragment.Callback, DialogContract {

  /**
   * Bound by ButterKnife.bind in onCreate, so this and the other bound views are null until that
   * call.
   */
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.participants_list_activity_tablayout)
  TabLayout participantsListActivityTabLayout;
  @BindView(R.id.participants_list_activity_tablayout_fab)
  FloatingActionButton floatingActionButton;
  @BindView(R.id.participants_list_activity_viewpager)
  ViewPager participantsListActivityViewPager;
  @BindView(R.id.participants_list_activity_coordinatorLayout)
  CoordinatorLayout coordinatorLayout;

  public static final int DEFAULT_INT = 0;

  /**
   * Stays empty unless the launching intent carries the access type extra; setupTabs falls back to
   * CHECK_IN when it is empty.
   */
  public Optional<EventAccessType> accessType = Optional.EMPTY;
  public Optional<String> instanceName = Optional.EMPTY;
  /**
   * Set by setupTabs; showCheckInSuccess reads it to decide whether the refreshed row is pinned.
   */
  public Optional<EventStatsModel> eventStats = Optional.EMPTY;
  public ParticipantsListFragmentPageAdapter pagerAdapter;
  /**
   * Assigned in onCreateOptionsMenu, so it is null until the menu exists; getSearchQuery and
   * onBackPressed check for that.
   */
  public SearchView searchView;
  /**
   * Kept from onCreateOptionsMenu so setupTabs can show the undo item for coordinator access
   * types.
   */
  public MenuItem multipleCheckInMenuItem;
  public MenuItem undoAllCheckInsMenuItem;

  public final Navigation navigation = Navigation.INSTANCE;

  /**
   * onPause dismisses both dialogs and resets them to empty.
   */
  public Optional<MaterialDialog> primaryDialog = Optional.EMPTY;
  public Optional<MaterialDialog> secondaryDialog = Optional.EMPTY;
  /**
   * Holds the string form of each tab query type whose list has loaded; as a set, a tab that
   * reloads is counted once.
   */
  public final HashSet<String> keys = new HashSet<>(3);

  /**
   * Inflates the layout, binds the views and reads the access type and instance name from the
   * intent. It then installs the toolbar as the action bar with a back arrow.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.participants_list_activity);
    ButterKnife.bind(this);

    if (getIntent() != null) {
      String name = getIntent().getStringExtra("com.mivatix.organizer.navigation.keyAccessType");
      // The instance name is read only when an access type name is present, so both fields stay
      // empty together otherwise.
      if (name != null) {
        EventAccessType type = EventAccessType.forName(name);

        accessType = new Optional<>(type);
        instanceName = Optional.of(getIntent().getStringExtra("com.mivatix.organizer.navigation.keyNameOfInstance"));
      }
    }

    setSupportActionBar(toolbar);
    if (toolbar != null) {
      toolbar.setNavigationIcon(R.drawable.ic_arrow_back_blue_24dp);
    }
  }

  /**
   * Builds the pager and tab strip from the loaded stats and the access type. Coordinator access
   * types also get custom two-line tab views and a first count load.
   */
  public final void setupTabs(Optional<EventStatsModel> eventStats) {

    this.eventStats = eventStats;
    pagerAdapter = new ParticipantsListFragmentPageAdapter(getSupportFragmentManager(), getApplicationContext(),
            accessType, eventStats);

    // A limit of three keeps up to three pages on each side of the current one, so with the three
    // tabs used here no page is torn down while another is shown.
    participantsListActivityViewPager.setOffscreenPageLimit(3);
    participantsListActivityViewPager.setAdapter(pagerAdapter);

    participantsListActivityTabLayout.setupWithViewPager(participantsListActivityViewPager, true);
    // Tracks each tab selection; positions 0, 1 and 2 add the ALL, CHECKED_IN and REMAINING query
    // types to the event, and any other position sends the event without that value.
    participantsListActivityTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        Event event = new Event("Clicou aba de L_P");
        switch (tab.getPosition()) {
          case 0:
            event.putString("Aba participantes", PerEventDbConstants.ParticipantsQueryType.ALL.toString());
            break;
          case 1:
            event.putString("Aba participantes", PerEventDbConstants.ParticipantsQueryType.CHECKED_IN.toString());
            break;
          case 2:
            event.putString("Aba participantes", PerEventDbConstants.ParticipantsQueryType.REMAINING.toString());
            break;
          default:
            break;
        }
        presenter.trackEvent(event);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    EventAccessType type = accessType.orElse(EventAccessType.CHECK_IN);

    // Only access types in coordinatorAccess get counter subtitles and the undo menu item; other
    // types keep the adapter's plain tab titles, and no counts are loaded from here.
    if (AccessLevelBo.coordinatorAccess.contains(type)) {
      // When the menu is not created yet the item is null, and its visibility is not changed here.
      if (undoAllCheckInsMenuItem != null) {
        undoAllCheckInsMenuItem.setVisible(true);
      }

      TabLayout.Tab tab;

      // Assumes the adapter supplies at least three pages, because each getTabAt result is used
      // without a null check.
      tab = participantsListActivityTabLayout.getTabAt(0);
      tab.setCustomView(createTabView(R.string.all));

      tab = participantsListActivityTabLayout.getTabAt(1);
      tab.setCustomView(createTabView(R.string.realized_checkin));

      tab = participantsListActivityTabLayout.getTabAt(2);
      tab.setCustomView(createTabView(R.string.remainig));

      presenter.loadParticipantsCounts(getSearchQuery(), this);
    }
  }

  /**
   * Inflates the two-line tab view with the title and a "..." subtitle that stays until
   * updateTabCount writes a number.
   */
  public final View createTabView(@StringRes int title) {

    LayoutInflater inflater = LayoutInflater.from(getBaseContext());
    // No parent is passed because the tab sets the returned view as its custom view.
    @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.custom_view_tab_participants_list, null, false);

    TextView tabTitle = v.findViewById(R.id.custom_view_tab_participants_list_title);
    TextView tabSubTitle = v.findViewById(R.id.custom_view_tab_participants_list_sub_title);

    tabTitle.setText(title);
    tabSubTitle.setText("...");

    return v;
  }

  /**
   * Puts the "..." placeholder back while a new count loads. Tabs without a custom view, as for
   * non-coordinator access types, are left as they are.
   */
  public final void resetTabSubtitle(final int tabPosition) {

    if (participantsListActivityTabLayout != null) {
      TabLayout.Tab tab = participantsListActivityTabLayout.getTabAt(tabPosition);
      if (tab != null) {
        View view = tab.getCustomView();
        if (view != null) {
          TextView tabSubTitle = view.findViewById(R.id.custom_view_tab_participants_list_sub_title);
          tabSubTitle.setText("...");
        }
      }
    }
  }

  /**
   * Writes a count into a tab's subtitle using the default locale's number format, so 1234 shows
   * as "1,234" under a US locale.
   */
  public final void updateTabCount(final int tabPosition, final int count) {

    // A negative count is ignored, so the tab keeps whatever subtitle it had.
    if (count < 0) {
      return;
    }

    if (participantsListActivityTabLayout != null) {
      TabLayout.Tab tab = participantsListActivityTabLayout.getTabAt(tabPosition);
      if (tab != null) {
        View view = tab.getCustomView();
        if (view != null) {
          TextView tabSubTitle = view.findViewById(R.id.custom_view_tab_participants_list_sub_title);
          tabSubTitle.setText(NumberFormat.getNumberInstance().format(count));
        }
      }
    }
  }

  /**
   * On success the row refresh carries a pin flag, true only when stats are loaded and mark a
   * meeting room, and an overlay message names the participant.
   */
  public final void showCheckInSuccess(int position, String participantName) {

    boolean isPinned = eventStats.isPresent() && eventStats.get().isMeetingRoom();

    refreshListFragment(position, isPinned);

    showAchievementMessage(R.string.checkin_done, R.drawable.ic_done_green_24dp, participantName);
  }

  /**
   * On error the row is refreshed without a pin flag and the error overlay names the participant.
   */
  public final void showCheckInError(int position, String participantName) {

    refreshListFragment(position);

    showAchievementMessage(R.string.checkin_out_error, R.drawable.ic_error_red_24dp, participantName);
  }

  /**
   * The varargs pin flag is optional. Calling with none, or with a null first value, leaves
   * KEY_PINNED out of the broadcast. onActivityResult passes position -1.
   */
  public final void refreshListFragment(int position, Boolean... isPinned) {

    Intent intent = new Intent("ACTION_LIST_FRAGMENT");
    intent.putExtra("KEY_POSITION", position);

    if (isPinned.length > 0 && isPinned[0] != null) {
      intent.putExtra("KEY_PINNED", (boolean) isPinned[0]);
    }

    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
    // sendBroadcastSync runs the registered receivers before returning, so the pages handle the
    // refresh before the counts are requested.
    manager.sendBroadcastSync(intent);

    String searchQuery = getSearchQuery();

    presenter.loadParticipantsCounts(searchQuery, this);
  }

  /**
   * Returns the search box text, or an empty string when the menu, and with it the search view,
   * has not been created yet.
   */
  public final String getSearchQuery() {

    String searchQuery = "";
    if (searchView != null && searchView.getQuery() != null) {
      searchQuery = searchView.getQuery().toString();
    }
    return searchQuery;
  }

  /**
   * Asks every page to reload its whole list through KEY_RELOAD, then reloads the tab counts for
   * the current search text.
   */
  public final void reloadList() {

    Intent intent = new Intent("ACTION_LIST_FRAGMENT");
    intent.putExtra("KEY_RELOAD", true);
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
    manager.sendBroadcastSync(intent);

    String searchQuery = getSearchQuery();

    presenter.loadParticipantsCounts(searchQuery, this);
  }

  /**
   * Tells the pages a sync failed, then shows a network-error snackbar with a retry action.
   */
  public final void notifySyncError() {

    Intent intent = new Intent("ACTION_LIST_FRAGMENT");
    intent.putExtra("KEY_SYNC_ERROR", true);
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
    manager.sendBroadcastSync(intent);

    showSnackbarWithAction(coordinatorLayout, R.string.network_error, new ClickDispatcher(this, 14));
  }

  /**
   * The overlay is shown only when the app may draw over other apps; without that permission the
   * check-in result has no message here. The title is upper-cased in the default locale.
   */
  public final void showAchievementMessage(int title, int purposeIcon, String participantName) {

    boolean hasPermission = Settings.canDrawOverlays(this);
    if (hasPermission) {
      AchievementUnlocked achievementUnlocked = new AchievementUnlocked(this);
      achievementUnlocked.persistent = false;
      achievementUnlocked.animated = true;
      achievementUnlocked.expanded = true;

      AchievementData achievementData = new AchievementData();
      achievementData.title = getString(title).toUpperCase();
      achievementData.subtitle = participantName;
      achievementData.icon = ContextCompat.getDrawable(this, purposeIcon);
      achievementData.backgroundColor = ContextCompat.getColor(this, R.color.black);
      achievementData.textColor = ContextCompat.getColor(this, R.color.white);
      achievementUnlocked.show(achievementData);
    }
  }

  /**
   * Leaving this screen through onDetached opens the event list.
   */
  @Override
  public final void onDetached() {

    navigation.openMyEvents(this);
  }

  /**
   * Calls show or hide only when the button's shown state differs from the requested one.
   */
  public final void setFabVisible(boolean visible) {

    if (visible && !floatingActionButton.isShown()) {
      floatingActionButton.show();
    } else if (!visible && floatingActionButton.isShown()) {
      floatingActionButton.hide();
    }
  }

  /**
   * Without the camera permission the click only requests it, and onRequestPermissionsResult
   * handles the answer. With the permission it opens the scanner with the access type and instance
   * name. The click is tracked in both cases.
   */
  @OnClick(R.id.participants_list_activity_tablayout_fab) public void onClickFab() {

    RuntimePermissions runtimePermissions = presenter.participantsBo.getRuntimePermissions(this);
    Permission permission = Permission.CAMERA;
    AppRuntimePermissions appRuntimePermissions = (AppRuntimePermissions) runtimePermissions;
    boolean hasPermission = appRuntimePermissions.isGranted(permission);
    LogsImpl logs = presenter.logs;
    if (!hasPermission) {
      LogHelper.log(logs, "checkPermission", "CAMERA", "Requesting permission", 3);
      appRuntimePermissions.requestPermissions(permission);
    } else {
      logs.setMethodName("checkPermission");
      logs.addParameter("CAMERA");
      logs.setMessage("Has permission");
      logs.addDetail("Calling onScanPermissionGranted()");
      logs.log(4);
      EventAccessType type = accessType.get();
      Optional<String> name = instanceName;
      navigation.openCheckInScanner(this, type, name);
    }
    Event event = new Event("Clicou fab ir c\u00e2mera L_P");
    presenter.trackEvent(event);
  }

  /**
   * Starts the label print for a check-in row. Results and errors go to handlers built with the
   * row position, the presenter and this activity.
   */
  public final void onCheckInClicked(int position, String participantQrCode) {

    // The label print waits until the printer is found and continues on the main thread.
    // AutoDispose ends the subscription with the activity lifecycle.
    Observable observable = presenter.appPrinter.discoverPrinters()
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new ParticipantsListHandler(this, 3))
        .flatMap(new MultiActionListener(12, presenter, participantQrCode));
    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(observable))
        .subscribe(new CallbackDispatcher4(position, presenter, this), new ParticipantsListConsumer3(presenter, this, 0));
  }

  /**
   * Builds the presenter from new business objects supplied by the dependency providers and a new
   * print service instance.
   */
  @SuppressLint("CheckResult")
  @Override
  public final BasePresenter createPresenter() {

    UserBoImpl user = BusinessDependenciesProvider.createUserBo();
    EventStatsBoImpl eventStats = BusinessDependenciesProvider.createEventStatsBo();
    CheckInCheckOutBoImpl checkInCheckOutBo = BusinessDependenciesProvider.createCheckInCheckOutBo();
    ParticipantsBoImpl participantsBo = BusinessDependenciesProvider.createParticipantsBo();
    BusinessDependenciesProvider.createSelfCheckInActivationBo();

    GetParticipantsCountUseCase getParticipantsCountUseCase = new GetParticipantsCountUseCase();
    AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();

    return new ParticipantsListPresenter(user, eventStats, checkInCheckOutBo, participantsBo, getParticipantsCountUseCase, appPrinter);
  }

  /**
   * Request code 855276 is the one used to open the undo check-ins screen, so returning from it
   * triggers a sync stamped with the current time. Any other result refreshes the lists with
   * position -1.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 855276) {
      syncParticipants(System.currentTimeMillis(), ParticipantsListPresenter.SyncType.ACTIVITY_RESULT);
    } else {
      refreshListFragment(-1);
    }
  }

  /**
   * Inflates the menu, wires the search view and keeps the two action items for later visibility
   * changes.
   */
  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.participants_list, menu);

    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    searchView = (SearchView) searchMenuItem.getActionView();
    SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

    searchView.setQueryHint(getString(R.string.hint_search_participant_list));

    ((ObservableSubscribeProxy) RxSearchView.queryTextChanges(searchView)//
        .debounce(2, TimeUnit.SECONDS)//
        .observeOn(AndroidSchedulers.mainThread())//
        .as(presenter.autoDisposeOnDestroy(this)))
        .subscribe(new ParticipantsListHandler(this, 0), new DialogPositiveCallback(8));

    multipleCheckInMenuItem = menu.findItem(R.id.action_multiple_check_in_instances);
    undoAllCheckInsMenuItem = menu.findItem(R.id.action_undo_all_checkins);

    EditText searchEditText = searchView.findViewById(R.id.search_src_text);
    // Sets the search text size to 15 scaled pixels so it follows the user's font size setting.
    searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

    return true;
  }

  /**
   * The multiple check-in item only shows a centered toast naming the instance, or the empty
   * string resource when there is none. The undo item opens the undo options screen for a result.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {

    int action = item.getItemId();

    if (action == R.id.action_multiple_check_in_instances) {
      Toast helperMessage = Toast.makeText(ParticipantsListActivity.this, getString(R.string.multiple_check_in).concat(": ")
          .concat(instanceName.orElse(getString(R.string.empty_string))), Toast.LENGTH_LONG);
      helperMessage.setGravity(Gravity.CENTER, 0, 0);
      helperMessage.show();
      return true;
    }
    if (action == R.id.action_undo_all_checkins) {
      // The access type, instance name and the presenter's filter flag are passed along. The
      // request code matches the check in onActivityResult, which syncs on return.
      EventAccessType type = accessType.get();
      Optional<String> name = instanceName;
      boolean isBeingFiltered = presenter.isBeingFiltered;
      Intent intent = new Intent(this, UndoCheckInsOptionsActivity.class);
      if (type != null) {
        intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", type.name());
      }
      if (name.isPresent()) {
        intent.putExtra("com.mivatix.organizer.navigation.keyNameOfInstance", name.get());
      }
      intent.putExtra("com.mivatix.organizer.navigation.keyIsBeingFiltered", isBeingFiltered);
      startActivityForResult(intent, 855276);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Does nothing when the presenter has no user. The log records only the length of the user's
   * token, not the token.
   */
  public final void syncParticipants(final long timeInMilliseconds, final ParticipantsListPresenter.SyncType syncType) {

    UserModel user = presenter.user;
    if (user != null) {
      LogsImpl logs = presenter.logs;
      logs.setMethodName("syncParticipants");
      logs.addNamedParameter("token.length", String.valueOf(user.getToken().length()));
      logs.addDefaultParameters();
      logs.log(4);

      SyncParticipantsConsumer syncParticipantsConsumer = new SyncParticipantsConsumer(presenter, timeInMilliseconds, syncType, this);

      // Both subscriptions share one sync request, started by connect() below
      ConnectableObservable observable = ObservablePublish.create(presenter.eventStatsBo.syncParticipants(user));
      // The first chain filters and maps the sync results into one consumer. The second chain,
      // below, filters them another way into SyncResultConsumer. Both chains report errors to the
      // same consumer.
      ObservableFilter filter = new ObservableFilter<>(observable, new MultiCallback(21));
      ObservableMap map = new ObservableMap<>(filter, new DialogPositiveCallback(12));
      ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(map))
          .subscribe(new SyncParticipantsConsumer(presenter, this, timeInMilliseconds, syncType), syncParticipantsConsumer);

      ObservableFilter otherFilter = new ObservableFilter<>(observable, new ResultMapper(2));
      ObservableMap otherMap = new ObservableMap<>(otherFilter, new ResultMapper(3));
      ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(otherMap))
          .subscribe(new SyncResultConsumer(presenter, this, timeInMilliseconds, syncType), syncParticipantsConsumer);

      observable.connect();
    }
  }

  /**
   * Passes the permission answer, along with a callback bound to the presenter and this activity,
   * to the runtime permissions helper from the presenter's participants business object.
   */
  @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    LogsImpl logs = presenter.logs;
    logs.setMethodName("onRequestPermissionsResult");
    logs.log(3);
    RuntimePermissions runtimePermissions = presenter.participantsBo.getRuntimePermissions(this);
    ParticipantCallbackHandler callback = new ParticipantCallbackHandler(presenter, this, this, 0);
    ((AppRuntimePermissions) runtimePermissions).handlePermissionResult(requestCode, permissions, grantResults, callback);
  }

  /**
   * Dismisses any open dialog when the activity leaves the foreground. Each field is reset to
   * empty, so a later pause does not dismiss the same dialog again.
   */
  @Override public final void onPause() {

    super.onPause();

    if (primaryDialog.isPresent()) {
      primaryDialog.get().dismiss();
      primaryDialog = Optional.EMPTY;
    }

    if (secondaryDialog.isPresent()) {
      secondaryDialog.get().dismiss();
      secondaryDialog = Optional.EMPTY;
    }
  }

  /**
   * When the search view exists and its query is empty, the pager's views are removed and redrawn
   * before the normal back handling.
   */
  @Override
  public final void onBackPressed() {

    if (searchView != null && searchView.getQuery().toString().equals("")) {
      if (participantsListActivityViewPager != null) {
        participantsListActivityViewPager.removeAllViews();
        participantsListActivityViewPager.invalidate();
      }
    }
    super.onBackPressed();
  }

  /**
   * PERMISSION opens this app's system settings page, where a denied permission can be granted by
   * hand. A failure to start it is logged with the throwable. SELECT_PRINTER opens printer
   * selection, and other types do nothing.
   */
  @Override
  public final void showDialog(DialogType dialogType) {

    switch (dialogType) {
      case PERMISSION:
        try {
          Intent intent = new Intent();
          intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          final Uri uri = Uri.fromParts("package", getPackageName(), null);
          intent.setData(uri);
          startActivity(intent);
        } catch (Exception e) {
          LogsImpl logs = Logger.forClass(ParticipantsListActivity.class, "onPositiveButtonClicked");
          logs.addNamedParameter("dialogType", "PERMISSION");
          logs.setThrowable(e);
          logs.log(5);
        }

        break;
      case SELECT_PRINTER:
        navigation.openPrinterSelection(this);
        break;
      default:
        break;
    }
  }

  @Override
  public final void onReady() {

    navigation.openHome(this);
  }

  /**
   * Shows a long snackbar only when an anchor view is given; a null anchor shows nothing.
   */
  @Override
  public final void showSnackbar(int text, View anchorView) {

    if (anchorView != null) {
      Snackbar snackbar = Snackbar.make(anchorView, anchorView.getResources().getText(text), Snackbar.LENGTH_LONG);
      snackbar.show();
    }
  }

  public final void showSlowInternetMessage() {

    showSnackbar(R.string.slow_internet, coordinatorLayout);
  }

  /**
   * The action text is colored by taking the snackbar's first child as a SnackbarContentLayout, so
   * this depends on that internal view layout of the Material library.
   */
  @Override public final void showSnackbarWithAction(View anchorView, int text, View.OnClickListener listener) {

    if (anchorView != null && getResources() != null) {
      Snackbar snackbar = Snackbar.make(anchorView, anchorView.getResources().getText(R.string.network_error), Snackbar.LENGTH_LONG);
      snackbar.setAction(snackbar.getContext().getText(R.string.try_again_imperative), listener);

      int yellow = ResourcesCompat.getColor(getResources(), R.color.sun_yellow, getTheme());
      TextView tv = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
      tv.setTextColor(yellow);

      snackbar.show();
    }
  }

  @Override
  public final String getScreenName() {

    return getString(R.string.screen_name_participants);
  }

  /**
   * Looks up the printer's USB device through a new print service instance. Permission is
   * requested only when a device is found and not already permitted. The answer is broadcast to
   * UsbPermissionBroadcastReceiver.
   */
  @Override
  public final void requestUsbPermission() {

    Intent intent;
    UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
    AppPrinter appPrinter = CoreDependenciesProvider.createAppPrinter();
    UsbDevice usbDevice = appPrinter.getUsbDevice(manager);

    if (usbDevice != null) {
      boolean hasIntoWhiteList = manager.hasPermission(usbDevice);
      if (!hasIntoWhiteList) {
        intent = new Intent("com.mivatix.organizer.USB_PERMISSION");
        intent.setClass(getApplicationContext(), UsbPermissionBroadcastReceiver.class);
        // FLAG_MUTABLE lets the system add the device and the answer to this explicit intent.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending request.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        manager.requestPermission(usbDevice, mPermissionIntent);
      }
    }
  }

  /**
   * Asks whether to pick a printer. The dialog is tagged SELECT_PRINTER, the type that showDialog
   * maps to the printer selection screen.
   */
  @Override
  public final void showSelectPrinter() {

    DialogUtils.showConfirmDialog(
        getString(R.string.no_printer_selected),
        getString(R.string.select_printer_to_print),
        getString(R.string.select_print),
        getString(R.string.cancel),
        this,
        this,
        DialogType.SELECT_PRINTER);
  }

  /**
   * A message-only dialog. Its NOT_FOUND type has no branch in showDialog, and neither do the
   * GENERIC_ERROR and PAPER_EMPTY dialogs below.
   */
  @Override
  public final void showPrinterNotFound() {

    DialogUtils.showMessageDialog(
        getString(R.string.no_wifi_connection),
        getString(R.string.printer_not_found),
        this,
        this,
        DialogType.NOT_FOUND);
  }

  @Override
  public final void showPrintError() {

    DialogUtils.showMessageDialog(
        getString(R.string.could_not_print),
        getString(R.string.printer_does_not_work),
        this,
        this,
        DialogType.GENERIC_ERROR);
  }

  @Override
  public final void showPaperEmpty() {

    DialogUtils.showMessageDialog(
        getString(R.string.printer_paper_empty),
        getString(R.string.reset_printer_paper),
        this,
        this,
        DialogType.PAPER_EMPTY);
  }

  /**
   * Adds a new print status dialog fragment on each call, tagged with this class's name.
   */
  @Override
  public final void onPrintRequested() {

    final DialogPrintStatus dialogPrintStatus = new DialogPrintStatus();
    dialogPrintStatus.show(getSupportFragmentManager(), ParticipantsListActivity.class.getName());
  }

  /**
   * Prints the label of the participant in this row: the print status dialog shows while the
   * participant is read and the label is sent to the printer.
   */
  public final void onScanPermissionGranted(int position, String ticketCode) {

    // The status dialog is shown before the presenter starts the print, so it is already up while
    // the label is sent.
    onPrintRequested();
    ((ParticipantsListPresenter) presenter).printLabel(position, ticketCode, this);
  }

  /**
   * The printer was found for a label print: the print status dialog shows while the label is
   * sent.
   */
  public final void onPrinterFound() {
    onPrintRequested();
  }

  /**
   * A tab's list finished loading; keys holds the query types of the tabs loaded so far.
   */
  public final void notifyParticipantsListFragmentDataload(PerEventDbConstants.ParticipantsQueryType queryType) {
    // String.valueOf turns a null query type into the text "null" rather than failing.
    keys.add(String.valueOf(queryType));
  }
}
