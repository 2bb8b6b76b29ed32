/*
 * Runs the access-log participant list screen: it shows a spinner first, then either an empty
 * state or the participant list with a count, depending on which method the presenter calls.
 * createPresenter wires the presenter to its business objects, and the presenter reaches this
 * activity back through its view field. Back presses, pause and permission results pass through
 * the presenter's state. Two optional dialog fields track what is on screen; onPause dismisses
 * both dialogs and resets the fields to empty so later checks start clean.
 */
package com.mivatix.organizer.accesslog.participantlist.view;

import app.callbacks.AccessLogClickListener;
import app.callbacks.AccessLogDialogListener;
import app.callbacks.CallbackDispatcher;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.participantlist.business.AccessLogParticipantListBoImp;
import com.mivatix.organizer.accesslog.participantlist.data.AccessLogParticipantListLocalDaoImp;
import com.mivatix.organizer.accesslog.participantlist.presenter.AccessLogParticipantListPresenter;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;

import java.util.ArrayList;
import java.util.List;

public class AccessLogParticipantListActivity extends BaseActivity<AccessLogParticipantListPresenter, AccessLogParticipantListView>
        implements AccessLogParticipantListView {

    /**
     * Used as the click-listener code for the finish area and as the last argument of the
     * permission CallbackDispatcher.
     */
    public static final int initialValue = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.access_log_participant_list_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.access_log_participant_camera)
    FloatingActionButton cameraButton;

    @BindView(R.id.access_log_participant_list_finish)
    ViewGroup finish;

    @BindView(R.id.access_log_list_empty_view)
    ViewGroup emptyView;

    @BindView(R.id.access_log_participant_list_items)
    RecyclerView particiantList;

    @BindView(R.id.acces_log_participant_list_progress)
    ProgressBar progressBar;

    @BindView(R.id.access_log_empty_view_image)
    ImageView emptyImage;

    @BindView(R.id.access_log_empty_view_title)
    TextView emptyTitle;

    @BindView(R.id.access_log_empty_view_content)
    TextView emptyContent;

    @BindView(R.id.access_log_participant_list_quantity)
    TextView quantity;

    /**
     * Created in onCreate with an empty list; its participants list is later refilled in place
     * rather than replaced.
     */
    public AccessLogParticipantAdapter adapter;
    /**
     * Optional.EMPTY means no exit confirmation is showing; onBackPressed fills it and onPause
     * empties it again.
     */
    public Optional<MaterialDialog> exitDialog = Optional.EMPTY;

    public final Navigation navigation = Navigation.INSTANCE;

    /**
     * The user and access-log-list business objects come from the shared provider, while the
     * participant list business object is built here on two new local DAOs each time this runs.
     */
    @Override
    public final BasePresenter createPresenter() {
        UserBoImpl userBo = BusinessDependenciesProvider.provideUserBo();
        AccessLogParticipantListLocalDaoImp accessLodParticipantListLocalDaoImp = new AccessLogParticipantListLocalDaoImp();
        EventStatsLocalDaoImpl eventStatsLocalDaoImpl = new EventStatsLocalDaoImpl();
        AccessLogParticipantListBoImp accessLogParticipantListBo = new AccessLogParticipantListBoImp(accessLodParticipantListLocalDaoImp, eventStatsLocalDaoImpl);
        AccessLogListBoImpl accessLogListBo = BusinessDependenciesProvider.provideAccessLogListBo();
        return new AccessLogParticipantListPresenter(userBo, accessLogParticipantListBo, accessLogListBo);
    }

    @Override
    public final void onDetached() {
        navigation.getClass();
        Navigation.navigateOnDetached(this);
    }

    @Override
    public final void onReady() {
        navigation.getClass();
        Navigation.navigateOnReady(this);
    }

    @Override
    public final void onBackPressed() {
        AccessLogParticipantListPresenter presenter = (AccessLogParticipantListPresenter) this.presenter;
        // A null model or one marked incomplete falls through to the confirmation dialog instead
        // of leaving straight away.
        AccessLogListModel model = (AccessLogListModel) presenter.filterSubject.getValue();
        if (model != null && !model.isIncomplete()) {
            ((UserBoImpl) presenter.userBo).clearSelectedAccessLogId();
            navigation.getClass();
            Navigation.navigateBack(this);
            return;
        }
        // The presenter's view is this activity, so the dialog is built on it and its exitDialog
        // field is the one checked and set.
        AccessLogParticipantListActivity view = (AccessLogParticipantListActivity) ((AccessLogParticipantListPresenter) this.presenter).view;
        // Shows the cancel confirmation unless it is already open
        if (!view.exitDialog.isPresent()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(view);
            builder.title(R.string.access_log_dialog_cancel_title);
            builder.titleColor(view.getResources().getColor(R.color.black_87));
            builder.content(R.string.access_log_dialog_cancel_content);
            builder.contentColor(view.getResources().getColor(R.color.warm_grey));
            builder.positiveText(R.string.access_log_dialog_cancel_exit);
            int color = view.getResources().getColor(R.color.dark_sky_blue);
            Context context = builder.getContext();
            builder.positiveColor(color);
            builder.negativeText(R.string.access_log_dialog_cancel);
            builder.negativeColor(view.getResources().getColor(R.color.warm_grey));
            builder.onPositive(new AccessLogDialogListener(view, 0));
            builder.onNegative(new AccessLogDialogListener(view, 1));
            // With both cancel options off, only the positive or negative button can close the
            // dialog, so one of the two listeners always runs.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog dialog = builder.build();
            dialog.show();
            // Storing the dialog is what keeps a repeated back press from stacking a second copy
            // on top.
            view.exitDialog = new Optional<>(dialog);
        }
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_access_log_participant_list);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it.
        setContentView(R.layout.access_log_participant_list_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_participantes));
        emptyTitle.setText(getString(R.string.access_log_participant_list_empty_view_title));
        emptyContent.setText(getString(R.string.access_log_participant_list_empty_view_content));

        particiantList.setHasFixedSize(true);
        particiantList.setNestedScrollingEnabled(false);
        particiantList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter shares the list it was given, which showParticipants later clears and
        // refills.
        adapter = new AccessLogParticipantAdapter(new ArrayList<>());
        particiantList.setHasFixedSize(true);
        particiantList.setNestedScrollingEnabled(false);
        particiantList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        particiantList.addItemDecoration(
                new SimpleListDividerDecorator(
                        ContextCompat.getDrawable(this, R.drawable.list_divider), false));

        particiantList.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.dark_sky_blue));
        // Pulling to refresh goes to the dialog listener with code 2, and tapping the toolbar
        // close icon goes to the click listener with code 2.
        swipeRefreshLayout.setOnRefreshListener(new AccessLogDialogListener(this, 2));
        toolbar.setNavigationIcon(R.drawable.ic_close_blue);
        toolbar.setNavigationOnClickListener(new AccessLogClickListener(this, 2));

        // Start state: only the progress bar is visible, and even the toolbar stays hidden until
        // showEmptyState or showParticipants runs.
        particiantList.setVisibility(View.GONE);
        finish.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        quantity.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);

        finish.setOnClickListener(new AccessLogClickListener(this, initialValue));
        cameraButton.setOnClickListener(new AccessLogClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A single EMPTY instance is reused to reset both dialog fields.
        Optional<MaterialDialog> emptyDialog = Optional.EMPTY;
        if (exitDialog.isPresent()) {
            MaterialDialog exitDialog = this.exitDialog.get();
            exitDialog.dismiss();
            // Without this reset, exitDialog would keep pointing at a dismissed dialog, and
            // onBackPressed would never show the confirmation again.
            this.exitDialog = emptyDialog;
        }

        if (pendingDialog.isPresent()) {
            MaterialDialog pendingDialog = this.pendingDialog.get();
            pendingDialog.dismiss();
            this.pendingDialog = emptyDialog;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        AccessLogParticipantListPresenter presenter = (AccessLogParticipantListPresenter) this.presenter;
        presenter.logger.beginCall("onRequestPermissionsResult");
        presenter.logger.logWithLevel(3);

        // The permission helper is created lazily and kept in the business object's filter field,
        // so later results reuse the same AppRuntimePermissions instance.
        AccessLogParticipantListBoImp accessLogParticipantListBoImp = presenter.boImp;
        Optional<RuntimePermissions> optional = accessLogParticipantListBoImp.filter;
        RuntimePermissions runtimePermissions;

        if (optional.isPresent()) {
            runtimePermissions = optional.get();
        } else {
            optional = new Optional<>(new AppRuntimePermissions(this));
            accessLogParticipantListBoImp.filter = optional;
            runtimePermissions = optional.get();
        }
        ((AppRuntimePermissions) runtimePermissions).handlePermissionResult(i, strArr, iArr,
                new CallbackDispatcher(presenter, this, this, initialValue));
    }

    public final void showSubtitle(final SpannableString spannableString) {
        toolbar.setSubtitle(spannableString);
    }

    public final void updateTitle(final boolean isEditMode) {
        // The toolbar is null before binding and after unbind, so a late call is ignored instead
        // of throwing.
        if (toolbar == null) {
            return;
        }
        if (isEditMode) {
            toolbar.setTitle(R.string.title_access_log_edit_participant_list);
        } else {
            toolbar.setTitle(R.string.title_access_log_participant_list);
        }
    }

    /**
     * Keeps the swipe layout and camera button visible so the user can refresh or scan even when
     * there are no participants.
     */
    public final void showEmptyState() {
        particiantList.setVisibility(View.GONE);
        finish.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        quantity.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Does not switch to the empty state by itself; an empty list still shows the list area with a
     * quantity of 0.
     */
    public final void showParticipants(final List participants) {
        particiantList.setVisibility(View.VISIBLE);
        finish.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        cameraButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The adapter's own list is cleared and refilled, and notifyDataSetChanged then redraws
        // every row, because any item may have changed.
        ArrayList items = adapter.participants;
        items.clear();
        items.addAll(participants);
        adapter.notifyDataSetChanged();
        // Stops a pull-to-refresh spinner once fresh data has arrived.
        swipeRefreshLayout.setRefreshing(false);


        quantity.setVisibility(View.VISIBLE);
        // The count comes from the list passed in, so three participants fill the string's format
        // argument with 3.
        quantity.setText(getString(
                R.string.access_log_participant_list_quantity,
                participants.size()));
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Set elsewhere; this class only dismisses it and resets it to empty in onPause.
     */
    public Optional<MaterialDialog> pendingDialog = Optional.EMPTY;
}
