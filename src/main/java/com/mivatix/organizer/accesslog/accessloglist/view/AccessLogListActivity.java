/*
 * Hosts the access-log list screen: it binds its views, switches between loading, empty and list
 * states as the presenter reports, and starts exports of one list or of all lists. Each export
 * opens a progress dialog and tries a participant sync with retries and a time limit, falling back
 * to local data if the sync fails. Presenter callbacks then build the spreadsheet under a
 * lifecycle-bound subscription. Storage permission results rerun the matching export or steer the
 * user to app settings, and shareFile sends a finished file through an email chooser.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.callbacks.AccessLogExportHandler;
import app.callbacks.AccessLogExporter;
import app.callbacks.AccessLogListCallable;
import app.callbacks.AccessLogListCallback;
import app.callbacks.AccessLogRefreshListener;
import app.callbacks.ClickDispatcher;
import app.callbacks.MultiCallback;
import app.callbacks.SwitchCallback;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.activation.ActivateAccessLogActivity;
import com.mivatix.organizer.accesslog.activation.ActivateAccessLogView;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.DialogContract;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public class AccessLogListActivity extends BaseActivity<AccessLogListPresenter, AccessLogListView> implements AccessLogListView, DialogContract {
  /**
   * The middle text is wrapped in single quotes, so it prints literally between the date and a
   * time such as 14:05. SimpleDateFormat is not thread-safe, so keep uses of this shared instance
   * on one thread.
   */
  public static final SimpleDateFormat DATE_FORMAT =
      new SimpleDateFormat("dd/MM/yyyy' " + "às" + "' HH:mm", EventStatsPresenter.brazilLocale);
  /**
   * Created in onCreate; showAccessLogs refills its items list in place, and exportAllLists reads
   * that list.
   */
  public AccessLogListAdapter adapter;
  @BindView(R.id.access_log_list) RecyclerView accessLogList;
  @BindView(R.id.access_log_list_create) FloatingActionButton createList;
  @BindView(R.id.access_log_list_empty_view) ViewGroup emptyView;
  @BindView(R.id.access_log_list_export_all_button) ViewGroup exportLists;
  @BindView(R.id.access_log_list_last_update) TextView lastUpdate;
  @BindView(R.id.acces_log_list_progress) ProgressBar progressBar;
  @BindView(R.id.access_log_list_swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;
  public final Navigation navigation = Navigation.INSTANCE;

  @Override public final void onReady() {
    navigation.navigateFrom(this);
  }

  /**
   * Only PERMISSION has an action: it opens this app's system settings page so a permanently
   * denied permission can be granted there. A failure to start that page is printed and otherwise
   * ignored.
   */
  @Override public final void showDialog(DialogType whatDialog) {
    switch (whatDialog) {
      case PERMISSION:
        try {
          Intent intent = new Intent();
          intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          Uri uri = Uri.fromParts("package", getPackageName(), null);
          intent.setData(uri);
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
  }

  @Override public final String getScreenName() {
    return getString(R.string.screen_name_access_log_list);
  }

  @Override public final BasePresenter createPresenter() {
    return new AccessLogListPresenter(BusinessDependenciesProvider.createUserBo(), BusinessDependenciesProvider.createAccessLogListBo(), BusinessDependenciesProvider.createSyncParticipantsBo());
  }

  /**
   * onRequestPermissionsResult calls this when request code 1 is granted.
   */
  public final void exportAllLists() {
    AccessLogListPresenter presenter = (AccessLogListPresenter) this.presenter;
    // A reference to the adapter's live list, not a copy, so a refresh that happens before the
    // export runs changes what it sees.
    ArrayList items = adapter.items;
    FragmentActivity activity = (AccessLogListActivity) presenter.view;
    Bundle bundle = new Bundle();
    bundle.putBoolean("multiple", true);
    ExportAccessLogDialog dialog = new ExportAccessLogDialog();
    dialog.setArguments(bundle);
    dialog.show(activity.getSupportFragmentManager(), "Export");
    // retry resubscribes up to three times after the first failure. timeout sits after it, so its
    // ten seconds cover every attempt until the first item arrives. Any remaining error, timeout
    // included, resumes with the unsynced adapter items.
    Observable syncedItems = presenter.syncParticipantsBo.syncAsync(presenter.user)
        .retry(3L)
        .timeout(10L, TimeUnit.SECONDS)
        .flatMap(new SwitchCallback(items, 4))
        .onErrorResumeNext(Observable.just(items))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    // Each item passes through the per-item callback, the results are gathered into one list once
    // all complete, and that list feeds the final export step.
    Observable exportObservable = new ObservableFlattenIterable<>(syncedItems, new MultiCallback(2))
        .flatMap(new AccessLogListCallback(presenter, 2))
        .toList()
        .toObservable()
        .flatMap(new AccessLogListCallback(presenter, 3));
    ((ObservableSubscribeProxy) BasePresenter.autoDispose(presenter.view).apply(exportObservable))
        .subscribe(new AccessLogExportHandler(presenter, items), new AccessLogListCallback(presenter, 4));
  }

  /**
   * The model's type must be non-null, since equals is called on it.
   */
  public final void exportLog(AccessLogListModel model) {
    AccessLogListPresenter presenter = (AccessLogListPresenter) this.presenter;
    AppCompatActivity activity = (BaseActivity) presenter.view;
    List headers = Arrays.asList(activity.getResources().getStringArray(R.array.excel_header_columns));
    // Copied into a new ArrayList because Arrays.asList is fixed-size and role columns are
    // appended. With N header entries, a "stand" list gets N+2 columns (supervisor, operator) and
    // any other type gets N+1.
    ArrayList columns = new ArrayList<>(headers);
    if (model.getType().equals("stand")) {
      columns.add(((BaseActivity) presenter.view).getResources().getString(R.string.access_log_list_item_supervisor_label));
      columns.add(((BaseActivity) presenter.view).getResources().getString(R.string.access_log_list_item_operator_label));
    } else {
      columns.add(((BaseActivity) presenter.view).getResources().getString(R.string.access_log_list_item_operator_label));
    }
    FragmentActivity fragmentActivity = (AccessLogListActivity) presenter.view;
    Bundle bundle = new Bundle();
    bundle.putBoolean("multiple", false);
    ExportAccessLogDialog dialog = new ExportAccessLogDialog();
    dialog.setArguments(bundle);
    dialog.show(fragmentActivity.getSupportFragmentManager(), "Export");
    // Deferred so the query for this list id runs at subscription time, which lets the retry below
    // repeat it.
    Observable accessLogs = new ObservableDefer<>(
        new AccessLogListCallable(presenter.accessLogBo, presenter.user, model.getId()));
    Scheduler scheduler = Schedulers.io();
    Observable retriedAccessLogs = accessLogs.subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(new AccessLogListCallback(presenter, 0))
        .retry(3L);
    // If the sync still fails after its retries or runs past ten seconds, onErrorResumeNext
    // switches to the local logs, so the export still runs without fresh participants.
    Observable exportedLog = presenter.syncParticipantsBo.syncAsync(presenter.user)
        .retry(3L)
        .timeout(10L, TimeUnit.SECONDS)
        .flatMap(new SwitchCallback(retriedAccessLogs, 3))
        .onErrorResumeNext(retriedAccessLogs)
        .flatMap(new AccessLogExporter(presenter, model))
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread());
    // The column list built above goes into the export handler here.
    Observable fileObservable = new ObservableMap<>(exportedLog, new SwitchCallback(model, 2))
        .flatMap(new AccessLogExportHandler(presenter, columns));
    ((ObservableSubscribeProxy) BasePresenter.autoDispose(presenter.view).apply(fileObservable))
        .subscribe(new AccessLogExporter(presenter, model), new AccessLogListCallback(presenter, 1));
  }

  /**
   * The file provider authority comes from the package name, so the provider declared under it
   * must cover the file's location.
   */
  public final void shareFile(File file, String date) {
    String[] recipients = getResources().getStringArray(R.array.access_log_email);

    LogsImpl logger = Logger.forClass(Navigation.class, "showShareEmailChooser");
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
      // Read access is granted explicitly to two fixed packages, as well as through the intent
      // flag below.
      grantUriPermission("com.google.android.gm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
      grantUriPermission("com.google.android.apps.docs", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setData(uri);
      logger.addNamedParameter("uri", uri.toString());
      logger.logWithLevel(Log.DEBUG);
      intent.setType("application/x-excel")
          .putExtra(Intent.EXTRA_STREAM, uri);
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra(Intent.EXTRA_EMAIL, recipients);
      // The given date string becomes the email subject; the recipients come from a resource
      // array.
      intent.putExtra(Intent.EXTRA_SUBJECT, date);
      this.startActivity(Intent.createChooser(intent, getResources().getString(R.string.access_log_export_email_chooser_title)));
    } catch (Throwable throwable) {
      logger.setThrowable(throwable);
      logger.logCall();
    }
  }

  /**
   * Empty state: hides the list and the export-all button but keeps refresh and create available,
   * and stops any refresh spinner.
   */
  public final void showEmptyView() {
    accessLogList.setVisibility(GONE);
    exportLists.setVisibility(GONE);
    emptyView.setVisibility(VISIBLE);
    swipeRefreshLayout.setVisibility(VISIBLE);
    createList.setVisibility(VISIBLE);
    progressBar.setVisibility(GONE);
    swipeRefreshLayout.setRefreshing(false);
    toolbar.setTitle(getString(R.string.title_access_log_list));
  }

  public final void showLastUpdate(Date date) {
    lastUpdate.setText(getString(R.string.access_log_list_last_update, DATE_FORMAT.format(date)));
  }

  /**
   * Refills the adapter's existing list rather than replacing it, then puts the count in the
   * title. An empty input still shows the list state, with a count of zero.
   */
  public final void showAccessLogs(List<AccessLogListModel> accessLogs) {
    accessLogList.setVisibility(VISIBLE);
    exportLists.setVisibility(VISIBLE);
    emptyView.setVisibility(GONE);
    swipeRefreshLayout.setVisibility(VISIBLE);
    createList.setVisibility(VISIBLE);
    progressBar.setVisibility(GONE);
    adapter.items.clear();
    adapter.items.addAll(accessLogs);
    adapter.notifyDataSetChanged();
    swipeRefreshLayout.setRefreshing(false);
    toolbar.setTitle(getString(R.string.access_log_list_quantity, accessLogs.size()));
  }

  @Override public final void onDetached() {
    // Nothing to do
  }

  /**
   * Sends the user to the home screen instead of finishing, so back never closes this activity.
   */
  @Override public final void onBackPressed() {
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_HOME);
    startActivity(intent);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.access_log_list_activity);
    // Binding must follow setContentView, because every bound view is used below.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.dark_sky_blue));
    swipeRefreshLayout.setOnRefreshListener(new AccessLogRefreshListener(this));

    accessLogList.setHasFixedSize(true);
    accessLogList.setNestedScrollingEnabled(false);
    accessLogList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // The same refresh listener class serves both swipe-to-refresh and the adapter.
    accessLogList.setAdapter(adapter = new AccessLogListAdapter(new ArrayList<>(), new ItemExportListener(this), new AccessLogRefreshListener(this)));
    // Starts in the loading state: only the progress bar shows until the presenter calls
    // showEmptyView or showAccessLogs.
    accessLogList.setVisibility(GONE);
    exportLists.setVisibility(GONE);
    emptyView.setVisibility(GONE);
    swipeRefreshLayout.setVisibility(GONE);
    createList.setVisibility(GONE);
    progressBar.setVisibility(VISIBLE);
    swipeRefreshLayout.setRefreshing(false);
    exportLists.setOnClickListener(new ExportClickListener(this));
    createList.setOnClickListener(new ClickDispatcher(this, 1));
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.access_log_config, menu);
    Drawable drawable = menu.findItem(R.id.access_log_config).getIcon();
    if (drawable != null) {
      // mutate keeps the tint from reaching other users of the same icon resource.
      drawable.mutate();
      drawable.setColorFilter(
          getResources().getColor(R.color.dark_sky_blue),
          PorterDuff.Mode.SRC_ATOP);
    }
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.access_log_config) {
      ActivateAccessLogView.Scenario scenario =
          ActivateAccessLogView.Scenario.CONFIG;
      Intent intent = new Intent(this, ActivateAccessLogActivity.class);
      // Passes the enum ordinal, so the receiver must map it back using the same enum order.
      intent.putExtra("com.mivatix.organizer.navigation.keyScenario", scenario.ordinal());
      navigation.navigate(intent, this);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      // Code 1 is the export-all request. If granted, the export reruns. If denied with no
      // rationale to show, meaning the user chose not to be asked again, a dialog offers settings
      // through showDialog. Otherwise a short toast appears.
      case 1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          exportAllLists();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, AccessLogListActivityPermissionsDispatcher.PERMISSION_EXPORT_ALL_LISTS)) {
          DialogUtils.showConfirmDialog(getString(R.string.permission_necessary),
            getString(R.string.without_permission_to_write), getString(R.string.settings), getString(R.string.cancel),
            this, this, DialogType.PERMISSION);
        } else {
          Toast.makeText(this, R.string.without_permission_to_write, Toast.LENGTH_SHORT)
            .show();
        }
        break;

      // Code 2 exports one list; the pending request holds the model and a weak reference to the
      // activity, which may already be gone.
      case 2:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          GrantableRequest pendingRequest = AccessLogListActivityPermissionsDispatcher.pendingRequest;
          if (pendingRequest != null) {
            AccessLogListActivityPermissionsDispatcher.AccessLogListActivityExportListPermissionRequest request =
                (AccessLogListActivityPermissionsDispatcher.AccessLogListActivityExportListPermissionRequest) pendingRequest;
            AccessLogListActivity target = (AccessLogListActivity) request.activityRef.get();
            if (target != null) {
              target.exportLog(request.model);
            }
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, AccessLogListActivityPermissionsDispatcher.PERMISSION_EXPORT_LIST)) {
          DialogUtils.showConfirmDialog(getString(R.string.permission_necessary),
            getString(R.string.without_permission_to_write), getString(R.string.settings), getString(R.string.cancel),
            this, this, DialogType.PERMISSION);
        } else {
          Toast.makeText(this, R.string.without_permission_to_write, Toast.LENGTH_SHORT)
            .show();
        }
        // Cleared on every outcome so a stale request is never replayed.
        AccessLogListActivityPermissionsDispatcher.pendingRequest = null;
        break;
    }
  }
}
