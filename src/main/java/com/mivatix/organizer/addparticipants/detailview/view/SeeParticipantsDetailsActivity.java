/*
 * Screen that lists the participants of one order, checks them all in at once and prints a
 * checked-in participant's label. createPresenter reads the order number, selected tickets,
 * manually added participants and a timestamp from the launching intent, and wires the presenter
 * with its business objects. onCreate then fills the toolbar totals and prepares a swipeable list
 * that setupAdapter fills. The view callbacks toggle the check-in-all button and progress, rewrite
 * single rows through updateListItem and raise error dialogs or overlays. Printing runs as one Rx
 * chain from printer discovery through the print job to the check-in; below API 29 it first waits
 * for the storage permission tracked by the permissions dispatcher.
 */
package com.mivatix.organizer.addparticipants.detailview.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.detailview.business.MultipleCheckInsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.business.SeeParticipantsDetailsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.data.SeeDetailsListItemModel;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.adapter.SeeParticipantsDetailsAdapter;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.DialogContract;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.syncparticipants.data.SyncServerChangeStatus;
import com.mivatix.organizer.toolkit.printer.UsbPermissionBroadcastReceiver;
import com.mivatix.organizer.toolkit.ui.AchievementData;
import com.mivatix.organizer.toolkit.ui.AchievementUnlocked;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

public final class SeeParticipantsDetailsActivity extends BaseActivity<SeeParticipantsDetailsPresenter, SeeParticipantsDetailsView> 
implements SeeParticipantsDetailsView, DialogContract
{
	public static final int DEFAULT_VALUE = 0;

	@BindView(R.id.coordinator)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.see_details_checkin_all_button)
	View checkInAllButton;
	@BindView(R.id.see_details_checkin_all_progress)
	View checkInAllProgress;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.see_details_toolbar_quantity)
	TextView quantityText;
	@BindView(R.id.see_details_toolbar_total)
	TextView valueText;
	@BindView(R.id.see_details_recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.see_details_swipe_refresh)
	SwipeRefreshLayout swipeRefresh;

	/**
	 * adapter holds the row models, and wrappedAdapter is the swipe wrapper around it that the
	 * RecyclerView actually holds, so row changes are notified on wrappedAdapter; setupAdapter
	 * replaces all of these together.
	 */
	public SeeParticipantsDetailsAdapter adapter;
	public RecyclerViewSwipeManager swipeManager;
	public RecyclerViewTouchActionGuardManager touchGuardManager;
	public RecyclerView.Adapter wrappedAdapter;
	/**
	 * Set in createPresenter and read in onCreate for the toolbar title, so onCreate relies on
	 * createPresenter having already run.
	 */
	public String orderNumber;
	public final Navigation navigation = Navigation.INSTANCE;

	/**
	 * Each Optional holds the dialog of that kind currently shown, or Optional.EMPTY; onStop
	 * dismisses any present one and resets it to EMPTY.
	 */
	public Optional participantDataErrorDialog = Optional.EMPTY;
	public Optional printerDialog = Optional.EMPTY;
	public Optional overlayPermissionDialog = Optional.EMPTY;

	@Override
	public BasePresenter createPresenter()
	{
		Intent intent = getIntent();
		orderNumber = intent.getStringExtra("com.mivatix.organizer.navigation.keyOrderNum");
		ArrayList tickets = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets");
		ArrayList parts = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyManuallyAddedParticipants");
		// Without the timestamp extra, the current time in seconds is used, rounded to the nearest
		// second: 2,500 ms becomes 2.5, which rounds to 3.
		long timeStamp = intent.getLongExtra("com.mivatix.organizer.navigation.keyTimeStampInSeconds", Math.round(System.currentTimeMillis() / 1000.0));

		UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
		// Two check-in business objects are created: one wrapped for the multiple check-ins and
		// one passed as the presenter's last argument.
		MultipleCheckInsBoImpl multipleCheckInsBo = new MultipleCheckInsBoImpl(BusinessDependenciesProvider.createCheckInBo());
		SeeParticipantsDetailsBoImpl seeParticipantsDetailsBo = new SeeParticipantsDetailsBoImpl();
		return new SeeParticipantsDetailsPresenter(tickets, parts, userBo, multipleCheckInsBo, seeParticipantsDetailsBo, BusinessDependenciesProvider.createCheckInCheckOutBo(), BusinessDependenciesProvider.createOrderBo(), CoreDependenciesProvider.createAppPrinter(), orderNumber, timeStamp, BusinessDependenciesProvider.createEventStatsBo(), BusinessDependenciesProvider.createCheckInBo());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.see_participants_details);
		// Binding must follow setContentView because the @BindView fields are looked up in the
		// inflated layout; before this they are null.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);

		// The guard blocks touches, and with the flag below also vertical scrolling, while swipe
		// animations run; it is attached only after the list is configured.
		touchGuardManager = new RecyclerViewTouchActionGuardManager();
		touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
		if (!touchGuardManager.isEnabled())
		{
			touchGuardManager.setEnabled(true);
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setHorizontalScrollBarEnabled(true);
		SwipeDismissItemAnimator animator = new SwipeDismissItemAnimator();
		// With change animations off, notifyItemChanged in updateListItem redraws the row in place
		// rather than cross-fading it.
		animator.setSupportsChangeAnimations(false);
		recyclerView.setItemAnimator(animator);
		recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.list_divider), false));
		touchGuardManager.attachRecyclerView(recyclerView);

		Intent intent = getIntent();
		// Totals come from the launching intent; when they are absent, the toolbar shows 0 and a
		// zero amount in the currency format.
		long quantity = intent.getLongExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", 0L);
		double value = intent.getDoubleExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", 0.0D);
		NumberFormat formatter = NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_x_blue_20dp);
		toolbarTitle.setText(getString(R.string.see_details_toolbar_title, orderNumber));
		quantityText.setText(String.valueOf(quantity));
		valueText.setText(formatter.format(value));
		if (swipeRefresh != null)
		{
			swipeRefresh.setColorSchemeResources(R.color.dark_sky_blue, R.color.tealish, R.color.orangey_yellow);
		}
		// Pull-to-refresh reloads the data through the presenter; stopRefreshing, also called from
		// onPause, ends the spinner.
		swipeRefresh.setOnRefreshListener(() -> {
			((SeeParticipantsDetailsPresenter) SeeParticipantsDetailsActivity.this.presenter).loadData(SeeParticipantsDetailsActivity.this);
		});

		// The button hands the whole check-in to the presenter; the MultipleCheckInsView callbacks
		// below then switch between the button and the progress.
		checkInAllButton.setOnClickListener((v) -> {
			SeeParticipantsDetailsActivity.this.presenter.onCheckInAllClicked(SeeParticipantsDetailsActivity.this);
		});

		// Without overlay permission, a dialog offers the system screen that grants it for this
		// package; until then showErrorMessage falls back to a snackbar. The dialog is stored so
		// that onStop can dismiss it.
		if (!Settings.canDrawOverlays(this))
		{
			MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
			builder.title(R.string.enable_notification);
			builder.content(R.string.enable_notification_content_dialog);
			builder.positiveText(android.R.string.yes);
			builder.positiveColorRes(R.color.default_color_primary);
			builder.negativeColorRes(R.color.default_color_primary);
			builder.negativeText(android.R.string.cancel);
			builder.onPositive((dialog, which) ->
			{
				Uri uri = Uri.parse("package:" + getPackageName());
				Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
				startActivity(myIntent);
			});
			MaterialDialog overlayPermissionTemp = builder.build();
			overlayPermissionDialog = new Optional(overlayPermissionTemp);
			overlayPermissionTemp.show();
		}
	}

	@Override
	public void onReady()
	{
		navigation.navigateOnReady(this);
	}

	@Override
	public void onDetached()
	{
		navigation.navigateOnDetached(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Each release is guarded because setupAdapter may never have run, which leaves the swipe
		// manager and wrapper null.
		if (swipeManager != null)
		{
			swipeManager.release();
		}

		if (touchGuardManager != null)
		{
			// Removes the guard's touch listener from the view and clears its references.
			touchGuardManager.release();
			touchGuardManager = null;
		}

		if (recyclerView != null)
		{
			// The adapter is detached from the list before the wrapper chain is released below.
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(null);
		}

		if (wrappedAdapter != null)
		{
			WrapperAdapterUtils.releaseAll(wrappedAdapter);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		stopRefreshing();
	}

	public void showListUpdateError()
	{
		SeeParticipantsDetailsActivity.this.showSnackbar(R.string.list_update_error, coordinatorLayout);
	}

	public void stopRefreshing()
	{
		swipeRefresh.setRefreshing(false);
	}

	public void setupAdapter(List itemsList, SeeParticipantsDetailsAdapter.InputListener listener, Optional eventStats)
	{
		// Rebuilds the list from scratch with a new adapter, swipe manager and wrapper; the
		// previous manager and wrapper are released first so their hold on the old list is
		// dropped.
		adapter = new SeeParticipantsDetailsAdapter(itemsList, this, listener, eventStats);

		if (this.swipeManager != null)
		{
			swipeManager.release();
		}
		this.swipeManager = new RecyclerViewSwipeManager();

		if (this.wrappedAdapter != null)
		{
			WrapperAdapterUtils.releaseAll(wrappedAdapter);
		}
		// The wrapper comes from the new swipe manager, and that manager is attached only after
		// the wrapper is set on the list.
		this.wrappedAdapter = swipeManager.createWrappedAdapter(this.adapter);
		this.recyclerView.setAdapter(this.wrappedAdapter);
		this.swipeManager.attachRecyclerView(recyclerView);
	}

	@Override
	public void showCheckInAllProgress()
	{
		checkInAllButton.setVisibility(View.GONE);
		checkInAllProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSomeCheckedIn(int quantity, int total)
	{
		checkInAllButton.setVisibility(View.GONE);
		// The message string takes the checked-in count and then the total, e.g. 3 and 5 when
		// three of five participants were checked in.
		Toast.makeText(SeeParticipantsDetailsActivity.this, getString(R.string.successfully_checked_in_some, quantity, total), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showAllCheckedIn()
	{
		checkInAllButton.setVisibility(View.GONE);
		Toast.makeText(SeeParticipantsDetailsActivity.this, R.string.successfully_checked_all_in, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The check-in of all participants ended, with whatever result: its progress goes away.
	 */
	@Override
	public void onCheckInsCompleted()
	{
		checkInAllProgress.setVisibility(View.GONE);
	}

	@Override
	public void showCheckInAllButton()
	{
		// Restores the button and hides the progress, the reverse of showCheckInAllProgress.
		checkInAllButton.setVisibility(View.VISIBLE);
		checkInAllProgress.setVisibility(View.GONE);
	}

	public void showCheckInError(String message, Integer position)
	{
		// With a row position, that row is rewritten with no state change and its own check-in
		// time, which only clears its selected and expanded flags; the error then shows as an
		// overlay or a snackbar.
		if (position != null)
		{
			updateListItem(Optional.EMPTY, position, Optional.EMPTY);
		}
		showErrorMessage(R.string.checkin_out_error, R.drawable.ic_error_red_24dp, message);
	}
	
	@Override
	public void showParticipantDataError()
	{
		// At most one data-error dialog is kept: any previous one is dismissed before the new one
		// replaces it in participantDataErrorDialog.
		if (participantDataErrorDialog.isPresent())
		{
			((MaterialDialog)participantDataErrorDialog.get()).dismiss();
		}
		
		MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
		builder.title(R.string.insert_participant_data_error_dialog_title);
		builder.content(R.string.see_participant_data_error_dialog_body);
		// The dialog cannot be dismissed by back or by an outside touch, so the user must either
		// retry the load or leave the screen.
		builder.cancelable(false);
		builder.canceledOnTouchOutside(false);
		builder.positiveText(R.string.try_again);
		builder.positiveColorRes(R.color.default_color_primary);
		builder.negativeColorRes(R.color.default_color_primary);
		builder.negativeText(R.string.cancel);
		builder.onPositive((dialog1, which) -> {
			((SeeParticipantsDetailsPresenter) presenter).loadData(this);
		});
		builder.onNegative((dialog1, which) -> {
			finish();
		});
		MaterialDialog dialog = builder.build();
		
		participantDataErrorDialog = new Optional(dialog);
		dialog.show();
	}

	@Override
	public void showPrintError()
	{
		// The DialogType passed along is what showDialog switches on; only PERMISSION and
		// SELECT_PRINTER lead to an action there.
		DialogUtils.showMessageDialog(getString(R.string.could_not_print), getString(R.string.printer_does_not_work), this, this, DialogType.GENERIC_ERROR);
	}

	@Override
	public void showNoPrinterSelected()
	{
		// SELECT_PRINTER maps in showDialog to the printer selection screen.
		DialogUtils.showConfirmDialog(getString(R.string.no_printer_selected), getString(R.string.select_printer_to_print), getString(R.string.select_print), getString(R.string.cancel), this, this, DialogType.SELECT_PRINTER);
	}

	@Override
	public void showPrinterNotFound()
	{
		DialogUtils.showMessageDialog(getString(R.string.no_wifi_connection), getString(R.string.printer_not_found), this, this, DialogType.NOT_FOUND);
	}

	@Override
	public void showPaperEmpty()
	{
		DialogUtils.showMessageDialog(getString(R.string.printer_paper_empty), getString(R.string.reset_printer_paper), this, this, DialogType.PAPER_EMPTY);
	}

	@Override
	public void showPrintStatusDialog()
	{
		new DialogPrintStatus().show(getSupportFragmentManager(), SeeParticipantsDetailsActivity.class.getName());
	}

	@Override
	public void showDialog(DialogType type)
	{
		// PERMISSION opens this app's system details screen, where a permission denied for good
		// can still be granted; SELECT_PRINTER opens printer selection; every other type does
		// nothing.
		switch (type)
		{
			case PERMISSION:
				try
				{
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", getPackageName(), null));
					// The settings launch sits in a try block, so a failure to start it only
					// prints a stack trace.
					startActivity(intent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case SELECT_PRINTER:
				navigation.goToPrinterSelection(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void requestUsbPermission()
	{
		UsbManager pManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		UsbDevice printer = CoreDependenciesProvider.createAppPrinter().getUsbDevice(pManager);
		// Nothing happens when no USB printer is found or when permission for it is already held;
		// the system's answer arrives later at UsbPermissionBroadcastReceiver.
		if (printer != null)
		{
			if (!pManager.hasPermission(printer))
			{
				final Intent pIntent = new Intent("com.mivatix.organizer.USB_PERMISSION");
				pIntent.setClass(getApplicationContext(), UsbPermissionBroadcastReceiver.class);

				// FLAG_MUTABLE lets the system add the device and the answer to this explicit
				// intent; FLAG_UPDATE_CURRENT reuses the same request-code-0 intent.
				int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
				PendingIntent pi = PendingIntent.getBroadcast(this, 0, pIntent, flag);
				pManager.requestPermission(printer, pi);
			}
		}
	}

	public void printParticipant(int position, boolean checkedIn)
	{
		// Only a checked-in participant can be printed; otherwise a dialog with a single OK button
		// explains this.
		if (checkedIn)
		{
			int sdkInt = Build.VERSION.SDK_INT;
			// From API 29 printing starts at once. Below it the storage permission must be held
			// first; a missing permission is requested with code 5 while the position is parked in
			// the dispatcher's pendingRequest.
			if (sdkInt >= 29)
			{
				checkInAndPrint(position);
			}
			else if (sdkInt > 32)
			{
				checkInAndPrint(position);
			}
			else
			{
				String[] permissions = SeeParticipantsDetailsActivityPermissionsDispatcher.permissions;
				if (PermissionUtils.hasSelfPermissions(this, permissions))
				{
					checkInAndPrint(position);
				}
				else
				{
					// Only one print request can wait at a time: a new one replaces any earlier
					// pendingRequest.
					SeeParticipantsDetailsActivityPermissionsDispatcher.pendingRequest = new SeeParticipantsDetailsActivityPermissionsDispatcher.SeeParticipantsDetailsActivityPrintPermissionRequest(this, position);
					ActivityCompat.requestPermissions(this, permissions, 5);
				}
			}
		}
		else
		{
			MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
			builder.title(R.string.dialog_title_need_check_in_to_print);
			builder.content(R.string.dialog_message_need_check_in_to_print);
			Context context = builder.getContext();
			builder.positiveText(context.getText(android.R.string.ok));
			builder.positiveColorRes(R.color.default_color_primary);
			builder.negativeColorRes(R.color.default_color_primary);
			builder.build().show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 5 is the request code used when asking for the print permission
		if (requestCode == 5)
		{
			// verifyPermissions requires every result to be granted; the parked request then
			// resumes on the activity it remembers, using the row position stored in its
			// requestCode field.
			if (PermissionUtils.verifyPermissions(grantResults))
			{
				GrantableRequest request = SeeParticipantsDetailsActivityPermissionsDispatcher.pendingRequest;
				if (request != null)
				{
					SeeParticipantsDetailsActivityPermissionsDispatcher.SeeParticipantsDetailsActivityPrintPermissionRequest printRequest = (SeeParticipantsDetailsActivityPermissionsDispatcher.SeeParticipantsDetailsActivityPrintPermissionRequest) request;
					SeeParticipantsDetailsActivity activity = (SeeParticipantsDetailsActivity) printRequest.activityRef.get();
					if (activity != null)
					{
						activity.checkInAndPrint(printRequest.requestCode);
					}
				}
			}
			else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, SeeParticipantsDetailsActivityPermissionsDispatcher.permissions))
			{
				// Reached on a denial where no rationale should be shown, as after the user chose
				// not to be asked again; the PERMISSION type leads showDialog to the app settings.
				DialogUtils.showConfirmDialog(getString(R.string.permission_necessary), getString(R.string.without_permission_to_write), getString(R.string.settings), getString(R.string.cancel), this, this, DialogType.PERMISSION);
			}
			else
			{
				// On a denial where a rationale can still be shown, a snackbar reports the missing
				// permission.
				showSnackbar(R.string.without_permission_to_write, coordinatorLayout);
			}
			// Cleared for code 5 whatever the outcome, so a later grant cannot resume a stale
			// position.
			SeeParticipantsDetailsActivityPermissionsDispatcher.pendingRequest = null;
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Dialogs do not outlive the visible screen: each one shown is dismissed and its slot
		// reset to EMPTY, so a later show starts fresh.
		if (participantDataErrorDialog.isPresent())
		{
			((MaterialDialog) participantDataErrorDialog.get()).dismiss();
			participantDataErrorDialog = Optional.EMPTY;
		}

		if (printerDialog.isPresent())
		{
			((MaterialDialog) printerDialog.get()).dismiss();
			printerDialog = Optional.EMPTY;
		}
		
		if (overlayPermissionDialog.isPresent())
		{
			((MaterialDialog) overlayPermissionDialog.get()).dismiss();
			overlayPermissionDialog = Optional.EMPTY;
		}
	}

	public void checkInAndPrint(int requestCode)
	{
		SeeParticipantsDetailsPresenter presenter = (SeeParticipantsDetailsPresenter) this.presenter;
		// Without a current user in the presenter, nothing is printed or checked in and no error
		// is reported.
		if (presenter.currentUser.isPresent())
		{
			UserModel user = (UserModel) presenter.currentUser.get();
			// Each printer discovery emission shows a dialog on the UI thread, kept in
			// printerDialog, and then starts the print for this position.
			Observable materialSubscribeProxy = presenter.printer.discoverPrinters().doOnNext(i ->
			{
				runOnUiThread(() ->
				{
					MaterialDialog.Builder builder = new MaterialDialog.Builder(SeeParticipantsDetailsActivity.this);
					builder.title(R.string.select_printer_to_print);
					MaterialDialog dialog = builder.build();
					printerDialog = new Optional(dialog);
					dialog.show();
				});
			}).flatMap((s) -> presenter.performPrintOperation(s, requestCode));
			// The steps run in order: printer status check, wait for the print job, then check-in
			// of the selected participants, so the check-in comes only after printing got that
			// far. The work runs on the IO scheduler and results arrive on the main thread.
			Observable observeOn = new ObservableMap<>(materialSubscribeProxy, (status) -> presenter.checkPrinterStatus(status))
					.flatMap((status) -> presenter.waitForPrintJob(status))
					.flatMap((status) -> presenter.checkInSelectedParticipants(SeeParticipantsDetailsActivity.this, requestCode, user))
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			// AutoDispose ties the subscription to this activity's lifecycle and disposes it at
			// the matching end event, so the chain stops with the screen.
			ObservableSubscribeProxy subscribingJob = (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(observeOn);

			// Successful results need no handling here; any error along the chain goes to the
			// presenter's onPrintError.
			subscribingJob.subscribe(result -> {
			}, throwable -> presenter.onPrintError(SeeParticipantsDetailsActivity.this, (Throwable) throwable));
		}
	}

	public void updateListItem(Optional optionalchange, int position, Optional optionalCheckInTime)
	{
		// A row must exist at position in adapter.items; the check-in time is the given one or, if
		// none is given, the row's current one.
		SeeDetailsListItemModel item = adapter.getItem(position);
		ParticipantModel participant = item.participant;
		long checkInTime = optionalCheckInTime.isPresent() ? ((Long) optionalCheckInTime.get()).longValue() : item.checkInTime;

		// With a change, the participant is rebuilt from the fields listed here, with checkIn set
		// to whether the change is CHECK_IN, and a copy is posted on the RxBus with the same
		// position.
		if (optionalchange.isPresent())
		{
			boolean newState = (optionalchange.get() == SyncServerChangeStatus.CHECK_IN);

			ParticipantModel.Builder builder = ParticipantModel.builder();
			builder.setCheckIn(newState);
			builder.setTicketName(participant.getTicketName());
			builder.setTicketCode(participant.getTicketCode());
			builder.setRegisterNumber(participant.getRegisterNumber());
			builder.setOrderNumber(participant.getOrderNumber());
			builder.setParticipantForm(participant.getParticipantForm());
			builder.setLabelToPrint(participant.getLabelToPrint());
			builder.setEventId(participant.getEventId());
			builder.setEmail(participant.getEmail());
			builder.setFirstName(participant.getFirstName());
			builder.setLastName(participant.getLastName());
			participant = builder.build();

			ParticipantModel eventStatsChanged = participant.toBuilder().build();
			CoreDependenciesProvider.createRxBus().post(new SeeParticipantsDetailsView.UpdateParticipantModelEvent(eventStatsChanged, position));
		}

		SeeDetailsListItemModel modified = new SeeDetailsListItemModel(item.presenterPosition, item.sortOrder, checkInTime, participant);
		// Example: a CHECK_IN change on a meeting-room event leaves the row selected; a check-out,
		// an empty change or any other event type clears it, and expansion is reset in every case.
		if (optionalchange.isPresent() && adapter.eventStats.isPresent() && optionalchange.get() == SyncServerChangeStatus.CHECK_IN && ((EventStatsModel) adapter.eventStats.get()).isMeetingRoom())
		{
			modified.selected = true;
		}
		else
		{
			modified.selected = false;
		}
		modified.expanded = false;
		// The model is replaced in place and the change is notified on the wrapper, since that is
		// the adapter the RecyclerView holds.
		adapter.items.set(position, modified);
		wrappedAdapter.notifyItemChanged(position);
	}

	public void showErrorMessage(int descriptionText, int drawable, String title)
	{
		// With overlay permission, the error shows as a touch-to-close white overlay with the
		// description in upper case and the given title; otherwise only the description appears,
		// as a snackbar without the title.
		if (Settings.canDrawOverlays(this))
		{
			AchievementUnlocked achievementUnlocked = new AchievementUnlocked(this);
			achievementUnlocked.backgroundOnTop = false;
			achievementUnlocked.touchToClose = true;
			achievementUnlocked.dismiss = true;
			AchievementData data = new AchievementData();
			data.description = getString(descriptionText).toUpperCase();
			data.title = title;
			data.icon = ContextCompat.getDrawable(this, drawable);
			data.textColor = ContextCompat.getColor(this, R.color.black);
			data.backgroundColor = ContextCompat.getColor(this, R.color.white);
			achievementUnlocked.show(data);
		}
		else
		{
			showSnackbar(descriptionText, coordinatorLayout);
		}
	}

	@Override
	public String getScreenName()
	{
		return getString(R.string.screen_name_see_participants_details);
	}

}
