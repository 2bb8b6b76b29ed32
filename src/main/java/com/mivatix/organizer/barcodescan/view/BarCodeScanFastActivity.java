/*
 * Runs the camera check-in screen. QRCodeReaderView passes decoded text to onQRCodeRead, which
 * rejects short codes and hands cleaned codes to BarcodeScanPresenter. The presenter then calls
 * back into the view methods below to show results, beeps, print dialogs and network messages. The
 * presenter's windowStateBo is shared state: its state field says whether a result popup is up,
 * which makes touches and back presses close the popup instead of acting normally, and its
 * hasResult flag holds the torch state. A circular reveal opens the screen after first layout and
 * a second circular animation closes it, and paused with finishOnResume defers the finish if the
 * activity is paused during that animation.
 */
package com.mivatix.organizer.barcodescan.view;

import android.animation.Animator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;

import app.callbacks.ClickDispatcher;
import app.callbacks.StaticHelpers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivatix.organizer.R;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowState;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.barcodescan.business.exceptions.QrCodeTooShortOrNullException;
import com.mivatix.organizer.barcodescan.business.model.ReadCheckInQrCodeOutcome;
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.barcodescan.view.exceptions.ShownInvalidQrCodeException;
import com.mivatix.organizer.barcodescan.view.util.SimpleReverseInterpolator;
import com.mivatix.organizer.barcodescan.view.PointsOverlayView;
import com.mivatix.organizer.barcodescan.view.widget.QRCodeReaderView;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.ticketcodeinput.view.TicketCodeInputActivity;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.printer.UsbPermissionBroadcastReceiver;
import com.mivatix.organizer.toolkit.sounds.TwoSoundsBeepManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * This activity opens the camera to scan check-in QR codes.
 */
public class BarCodeScanFastActivity extends AbstractQrCodeScannerActivity implements QRCodeReaderView.OnQRCodeReadListener {
	/**
	 * Passed as the request code of the USB permission PendingIntent, so repeated requests reuse
	 * the same PendingIntent slot and FLAG_UPDATE_CURRENT refreshes it.
	 */
	public static final int NO_FLAGS = 0;

	// region --------------..:: Attributes ::..------------------------
	public Optional accessType;
	/**
	 * Both optionals start as Optional.EMPTY and stay so unless onCreate finds the access type
	 * extra in the launching intent.
	 */
	public Optional instanceName = accessType = Optional.EMPTY;

	public final String logTag = "BarCodeScanFastActivity";
	/**
	 * Set before super.onPause and cleared in onResume; the close animation reads it to decide
	 * between finishing now and deferring the finish.
	 */
	public boolean paused = false;
	/**
	 * Set only by the close animation when it ends while paused; onResume then finishes the
	 * activity.
	 */
	public boolean finishOnResume = false;
	/**
	 * True while the opening reveal runs; onBackPressed ignores presses during that time so the
	 * close animation cannot start on top of it.
	 */
	public boolean revealAnimating = false;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_toolbar)
	Toolbar toolbar;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_pointsOverlayView)
	PointsOverlayView mPointsOverlayView;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_button_open_participants_list)
	Button buttonSeeParticipants;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_textview_qrcode)
	TextView mTextViewQrCode;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_coordinator_layout)
	CoordinatorLayout coordinatorLayout;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_linearlayout_printer_history)
	LinearLayout linearLayoutPrinterHistory;

	/**
	 * Camera view that decodes QR codes and reports each hit to onQRCodeRead; its cameraManager
	 * preview is stopped and restarted with the lifecycle.
	 */
	@SuppressWarnings("unused")
	@BindView(R.id.qrdecoderview)
	QRCodeReaderView decoderView;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_bottom_instructions_bar)
	ViewGroup bottomInstructions;

	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_progress_circle)
	MaterialProgressBar materialProgressBarOnReadQrCode;

	/**
	 * Its icon is swapped between the on and off images by turnFlashlightOn and turnFlashlightOff,
	 * so it shows the torch state.
	 */
	@SuppressWarnings("unused")
	@BindView(R.id.barcodescan_activity_image_button_flash_toggle)
	ImageButton flashToggle;

	/**
	 * Filled in onCreateOptionsMenu; showTicketStatus toggles its visibility.
	 */
	public MenuItem multipleInstancesItem;
	public TwoSoundsBeepManager beepManager;

	/**
	 * Wall-clock time of the latest scan, used by showResultDetails as the start time of the
	 * check-in log so the logged duration runs from scan to result.
	 */
	public long lastScanMillis;

	@Override
	public final void showTicketStatus(boolean ticketStatus, boolean hideInstance) {
		// The subtitle shows the filtering notice when ticket filtering is on and an empty string
		// otherwise.
		getSupportActionBar().setSubtitle(ticketStatus ? R.string.filtering_enabled : R.string.empty_string);
		multipleInstancesItem.setVisible(hideInstance);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// ButterKnife.bind must follow setContentView, because the @BindView fields and @OnClick
		// handlers are looked up in the inflated layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcodescan_activity);
		ButterKnife.bind(this);
		final Intent intent = getIntent();
		// The access type and instance name are read only when the access type extra is present;
		// without it both optionals stay empty.
		if (intent != null) {
			final String stringExtra = intent.getStringExtra("com.mivatix.organizer.navigation.keyAccessType");
			if (stringExtra != null) {
				final EventAccessType accessType = EventAccessType.forName(stringExtra);
				this.accessType = new Optional<>(accessType);
				instanceName = Optional.of(intent.getStringExtra("com.mivatix.organizer.navigation.keyNameOfInstance"));
			}
		}

		// Clicks on the print card image are routed through a ClickDispatcher built with this
		// activity and the value 2.
		findViewById(R.id.barcodescan_activity_textview_card_image_print).setOnClickListener(new ClickDispatcher(this, 2));

		if (coordinatorLayout != null) {
			// The reveal needs real view bounds, which exist only after the first layout pass, so
			// it is started from a global layout callback.
			coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The circle grows from the layout's center to a radius of the larger side;
					// for bounds 0..1080 by 0..1920 that gives center 540,960 and radius 1920.
					final int endRadius = Math.max(coordinatorLayout.getWidth(), coordinatorLayout.getHeight());
					final int startX = (coordinatorLayout.getLeft() + coordinatorLayout.getRight()) / 2;
					final int startY = (coordinatorLayout.getTop() + coordinatorLayout.getBottom()) / 2;

					// the reveal animation runs once the layout has been measured
					coordinatorLayout.setVisibility(View.INVISIBLE);

					final Animator animator = ViewAnimationUtils.createCircularReveal(coordinatorLayout, startX, startY, 0, endRadius);
					animator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
							revealAnimating = true;
							// The layout was hidden just before the animator was created and
							// becomes visible only when the reveal starts, so the screen does not
							// flash fully drawn first.
							coordinatorLayout.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationEnd(Animator animator) {
							revealAnimating = false;
						}

						@Override
						public void onAnimationCancel(Animator animator) {
							revealAnimating = false;
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});
					animator.setDuration(430);
					animator.start();
					// Removing the listener makes the reveal run once; otherwise every later
					// layout pass would hide the screen and replay it.
					coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_blue);
		getSupportActionBar().setTitle(R.string.barcodescan_legacy_title);

		if (decoderView != null) {
			decoderView.setOnQRCodeReadListener(this);
			// The camera refocuses every 500 ms and decoding starts at once on the back camera.
			decoderView.setAutofocusInterval(500L);
			decoderView.setQRDecodingEnabled(true);
			decoderView.setBackCamera();
		}
		beepManager = new TwoSoundsBeepManager(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.barcodescan, menu);
		multipleInstancesItem = menu.findItem(R.id.action_multiple_check_in_instances);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.barcodescan_menu_action_history) {
			navigation.openCheckInHistory(this);
			Event event = new Event("Clicou em ver último checkin câmera");
			((BarcodeScanPresenter) presenter).trackEvent(event);
			return true;

		} else if (item.getItemId() == R.id.action_multiple_check_in_instances) {
			String text;
			// Shows a placeholder while the instance name has not arrived; the toast reads as the
			// multiple check-in label, a colon and the name.
			if (instanceName.value == null) text = "Atualizando...";
			else text = (String) instanceName.value;
			text = getString(R.string.multiple_check_in)
					+ ": "
					+ text;
			Toast toast = Toast.makeText(
					this,
					text,
					Toast.LENGTH_LONG
			);
			// The toast is centered so it is not drawn over the bottom instruction bar.
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return true;
		
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@OnClick(R.id.barcodescan_activity_image_button_flash_toggle)
	public void onFlashlightButtonClick() {
		// The window state's hasResult flag is used as the torch state: when it is false the press
		// turns the torch on and stores true, and when it is true the press turns the torch off.
		BarcodeScanWindowStateBoImpl state = ((BarcodeScanPresenter) presenter).windowStateBo;
		final boolean isToShowFlashlight = state.hasResult;
		state.hasResult = !isToShowFlashlight;
		Event event = new Event("Clicou em lanterna via ícone");
		event.putBoolean("Lanterna ligada", (!isToShowFlashlight));
		((BarcodeScanPresenter) presenter).trackEvent(event);
		if (!isToShowFlashlight) turnFlashlightOn();
		else turnFlashlightOff();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		Event e = new Event("Clicou em lanterna botão volume");
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				// Volume up always ends with the torch on and hasResult true, whatever the
				// previous state; the flag is flipped inside the event argument before being set
				// explicitly.
				e.putBoolean("Lanterna ligada", (((BarcodeScanPresenter) presenter).windowStateBo.hasResult ^= true));
				((BarcodeScanPresenter) presenter).trackEvent(e);
				((BarcodeScanPresenter) presenter).windowStateBo.hasResult = true;
				turnFlashlightOn();
				return true;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// Volume down always ends with the torch off and hasResult false.
				e.putBoolean("Lanterna ligada", (((BarcodeScanPresenter) presenter).windowStateBo.hasResult ^= true));
				((BarcodeScanPresenter) presenter).trackEvent(e);
				((BarcodeScanPresenter) presenter).windowStateBo.hasResult = false;
				turnFlashlightOff();
				return true;

			default:
				// Other keys keep their default handling.
				return super.onKeyDown(keyCode, event);
		}
	}

	public final void turnFlashlightOff() {
		// Torch and icon changes are wrapped so a camera failure is only logged as a warning and
		// does not end the activity.
		try {
			if (decoderView != null) decoderView.setTorchEnabled(false);
			if (flashToggle != null) flashToggle.setImageResource(R.mipmap.flashover_icon);
		} catch (Throwable e) {
			StaticHelpers.logException(
					logs,
					"turnFlashlightOff",
					e,
					Log.WARN
			);
		}
	}

	public final void turnFlashlightOn() {
		try {
			if (decoderView != null) decoderView.setTorchEnabled(true);
			if (flashToggle != null) flashToggle.setImageResource(R.mipmap.flashon_icon);
		} catch (Throwable e) {
			StaticHelpers.logException(
					logs,
					"turnFlashlightOn",
					e,
					Log.WARN
			);
		}
	}

	@Override
	public final void onPause() {
		// Marked paused before anything else so a close animation ending during pause defers the
		// finish to onResume.
		paused = true;
		super.onPause();
		// The preview is stopped so the camera is not held while the screen is in the background.
		if (decoderView != null) decoderView.cameraManager.stopPreview();
	}

	@Override
	public final void onResume() {
		super.onResume();
		paused = false;
		// finish() does not return here, so the camera setup below still runs once before the
		// activity closes.
		if (finishOnResume) finish();
		if (decoderView != null) {
			try {
				// The surface setup is run again by hand, the preview restarted, and decoding and
				// the listener re-armed, because the preview was stopped in onPause.
				decoderView.surfaceCreated(decoderView.getHolder());
				decoderView.cameraManager.startPreview();
				decoderView.setQRDecodingEnabled(true);
				decoderView.setOnQRCodeReadListener(this);
			}
			catch (Exception e) {
				logs.setMethodName("onResume");
				logs.setResult("Not able to proceed, exiting the activity");
				logs.setThrowable(e);
				logs.logCall();
				finish();
			}
		}
	}

	@OnClick(R.id.barcodescan_activity_button_open_participants_list)
	public void seeParticipantsList() {
		// accessType.get() is cast straight to EventAccessType, so this button depends on the
		// access type extra having been supplied at launch.
		navigation.openParticipantsList(this, (EventAccessType) accessType.get(), instanceName);
	}

	@OnClick(R.id.barcodescan_activity_button_ticket_code)
	public void onUserWantsToTypeTicketCodeIn() {
		Event event = new Event("Clicou em digitar código");
		((BarcodeScanPresenter) presenter).trackEvent(event);
		// Opens manual ticket code entry; request code 100 marks that activity's result.
		startActivityForResult(new Intent(this, TicketCodeInputActivity.class), 100);
	}

	@Override
	public final void onQRCodeRead(final String readText, final PointF[] points) {
		lastScanMillis = System.currentTimeMillis();
		logs.beginCall("onQRCodeRead");
		logs.addParameter("" + readText);
		logs.logWithLevel(android.util.Log.INFO);
		// Scan points are drawn even while a check-in is in progress; only the processing below is
		// skipped.
		if (mPointsOverlayView != null) mPointsOverlayView.setPoints(points);

		// Only one code is processed at a time; scans that arrive while the presenter is checking
		// in are logged at verbose level and dropped.
		if (!((BarcodeScanPresenter) presenter).checkInInProgress) {
			if (mTextViewQrCode != null) {
				// Text that is null or shorter than 10 characters never reaches the presenter; an
				// invalid-code message is shown and ImageScanConsumer is run on the main thread 3
				// seconds later.
				if (readText == null || readText.length() < 10) {
					mTextViewQrCode.setVisibility(View.VISIBLE);
					mTextViewQrCode.setText(getString(R.string.invalid_qrcode));
					logs.beginCall("onQRCodeRead");
					logs.setThrowable(new QrCodeTooShortOrNullException("Bad string: " + readText));
					logs.logWithLevel(android.util.Log.WARN);

					// AutoDispose ties the delayed call to ON_STOP, so it is disposed if the
					// activity stops within the 3 seconds.
					Observable
							.just(0)
							.delay(3, TimeUnit.SECONDS)
							.observeOn(AndroidSchedulers.mainThread())
							.as(AutoDispose.autoDisposable(
											AndroidLifecycleScopeProvider.from(
													BarCodeScanFastActivity.this,
													Lifecycle.Event.ON_STOP
											)
									)
							)
							.subscribe(new ImageScanConsumer(this));
					return;
				}

				// Hyphens are removed before processing, so "12345-67890" (11 characters) becomes
				// "1234567890" (10 characters).
				final String readTextCleared = readText.replace("-", "");

				// processQrCode runs before the emptiness check; an input of ten hyphens passes
				// the length check, becomes "" here, is still processed and then shows the invalid
				// message.
				final ReadCheckInQrCodeOutcome qrCodeOutcome = ((BarcodeScanPresenter) presenter).processQrCode(this,
						readTextCleared
				);

				// An empty cleaned code or an ERROR outcome shows the invalid-or-expired message
				// and logs a warning with the outcome name and raw text.
				if (TextUtils.isEmpty(readTextCleared) || qrCodeOutcome == ReadCheckInQrCodeOutcome.ERROR) {
					mTextViewQrCode.setText(getString(R.string.invalid_or_expired_qrcode));
					LogsImpl exceptionLogs = Logger.forTag(logTag, "onQrCodeReadException");
					exceptionLogs.setThrowable(new ShownInvalidQrCodeException("Scan result is " + qrCodeOutcome.name() + ", text is " + readText));
					exceptionLogs.logWithLevel(Log.WARN);

				} else if (readTextCleared.length() == 10) {
					mTextViewQrCode.setText(readTextCleared);
				}
			}
		} else {
			logs.beginCall("onQRCodeRead");
			logs.setExtraInfo("No process next qrCode now");
			logs.logWithLevel(Log.VERBOSE);
		}
	}

	@Override
	public final void clearResult() {
		// Shows the progress circle and the code text while a check-in is pending; nothing changes
		// if either view is unbound.
		if (materialProgressBarOnReadQrCode != null && mTextViewQrCode != null) {
			materialProgressBarOnReadQrCode.setVisibility(View.VISIBLE);
			mTextViewQrCode.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onBackPressed() {
		if (revealAnimating) return;

		// With a result popup open, back closes the popup and leaves the screen open.
		if (((BarcodeScanPresenter) presenter).windowStateBo.state != BarcodeScanWindowState.SCANNING) {
			((BarcodeScanPresenter) presenter).closeResultPopUp(this);

		} else {
			// The closing animation uses the same center and radius rule as the opening reveal in
			// onCreate, run for 300 ms through SimpleReverseInterpolator.
			final int hideRadius = Math.max(coordinatorLayout.getWidth(), coordinatorLayout.getHeight());
			final int startX = (coordinatorLayout.getLeft() + coordinatorLayout.getRight()) / 2;
			final int startY = (coordinatorLayout.getTop() + coordinatorLayout.getBottom()) / 2;
			coordinatorLayout.setVisibility(View.INVISIBLE);

			final Animator animator = ViewAnimationUtils.createCircularReveal(coordinatorLayout, startX, startY, 0, hideRadius);
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					coordinatorLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					coordinatorLayout.setVisibility(View.INVISIBLE);
					// Views are removed once hidden, before the activity is left.
					coordinatorLayout.removeAllViews();
					// If the activity was paused while animating, the back navigation is deferred
					// to onResume through finishOnResume; otherwise the default back handling runs
					// with a fade transition.
					if (paused) {
						finishOnResume = true;
					} else {
						BarCodeScanFastActivity.super.onBackPressed();
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			animator.setDuration(300);
			animator.setInterpolator(new SimpleReverseInterpolator());
			animator.start();
		}
	}

	@Override
	public final void requestUsbPermission() {
		UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
		if (usbManager != null) {
			UsbDevice device = CoreDependenciesProvider.createAppPrinter().getUsbDevice(usbManager);
			// Permission is requested only when a printer USB device is found and not already
			// permitted.
			if (device != null && !usbManager.hasPermission(device)) {
				Intent pendingIntent = new Intent("com.mivatix.organizer.USB_PERMISSION");
				// The broadcast is addressed to UsbPermissionBroadcastReceiver by class, so the
				// grant result goes to that receiver.
				pendingIntent.setClass(getApplicationContext(), UsbPermissionBroadcastReceiver.class);
				// FLAG_MUTABLE lets the system add the device and grant result extras to the
				// intent; FLAG_UPDATE_CURRENT replaces extras of an earlier pending request.
				usbManager.requestPermission(device,
						PendingIntent.getBroadcast(
								this,
								NO_FLAGS,
								pendingIntent,
								PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
						)
				);
			}
		}
	}

	@Override
	public final CoordinatorLayout getCoordinatorLayout() {
		return coordinatorLayout;
	}

	@Override
	public final void showPrintStatusDialog() {
		Bundle bundle = new Bundle();
		DialogPrintStatus dialogFragment = new DialogPrintStatus();
		dialogFragment.setArguments(bundle);
		// The dialog is shown with an empty arguments bundle and tagged with logTag in the
		// fragment manager.
		dialogFragment.show(getSupportFragmentManager(), logTag);
	}

	@Override
	public final void onResultDismissed() {
		((BarcodeScanPresenter) presenter).resetToScanning(this);
	}

	@Override
	public final void showResultDetails(FullCheckInResultModel fullCheckInResultModel) {
		logs.beginCall("presenter.checkin");
		logs.setResult(fullCheckInResultModel.getStatus().print());
		logs.measureDuration();
		// The start time is overwritten with lastScanMillis so the logged check-in duration counts
		// from the moment the code was scanned.
		logs.startTime = lastScanMillis;
		logs.logWithLevel(Log.INFO);

		((BarcodeScanPresenter) presenter).showResult(fullCheckInResultModel, this);

		// After the result is passed to the presenter, the progress circle, code text and drawn
		// scan points are cleared, and invalidate redraws the overlay without points.
		if (materialProgressBarOnReadQrCode != null && mTextViewQrCode != null && mPointsOverlayView != null) {
			materialProgressBarOnReadQrCode.setVisibility(View.INVISIBLE);
			mTextViewQrCode.setVisibility(View.INVISIBLE);
			mPointsOverlayView.points = null;
			mPointsOverlayView.invalidate();
		}
	}

	@Override
	public final void showResult(FullCheckInResultModel fullCheckInResultModel) {
		super.showResult(fullCheckInResultModel);
		if (beepManager != null) {
			// An OK status plays the success sound; any other status calls beep with true for
			// FILTERED and false otherwise, so filtered and other failed check-ins can sound
			// differently.
			final boolean valid = fullCheckInResultModel.getStatus() == CheckInStatus.OK;
			final boolean filtered = fullCheckInResultModel.getStatus() == CheckInStatus.FILTERED;
			if (valid) beepManager.playCorrectBeep();
			else beepManager.beep(filtered);
		}
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// While a result popup is open every touch event, not only the first, closes it and is
		// consumed, so the views underneath receive no touches.
		if (((BarcodeScanPresenter) presenter).windowStateBo.state != BarcodeScanWindowState.SCANNING) {
			((BarcodeScanPresenter) presenter).closeResultPopUp(this);
			return true;
		} else
			return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void showPrinterNotFound() {
		DialogUtils.showMessageDialog(
				getString(R.string.no_wifi_connection),
				getString(R.string.printer_not_found),
				this,
				this,
				DialogType.NOT_FOUND
		);
	}

	@Override
	public final void showMessage(String message) {
		// The message is placed into the print_at_time string in the printed-time text view, when
		// that view exists.
		if (textViewPrintedTime != null) textViewPrintedTime.setText(getString(R.string.print_at_time, message));
	}

	@Override
	public final String getScreenName() {
		return getString(R.string.screen_name_camera);
	}

	@Override
	public final void showPaperEmpty() {
		DialogUtils.showMessageDialog(
				getString(R.string.printer_paper_empty),
				getString(R.string.reset_printer_paper),
				this,
				this,
				DialogType.PAPER_EMPTY
		);
	}

	@Override
	public final void showError() {
		if (materialProgressBarOnReadQrCode != null && mTextViewQrCode != null) {
			materialProgressBarOnReadQrCode.setVisibility(View.INVISIBLE);
			mTextViewQrCode.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void showNetworkError() {
		showSnackbar(R.string.network_error, coordinatorLayout);
	}

	@Override
	public final void setPrintEnabled(boolean enabled) {
		// Disabled printing removes the printer history row from the layout with GONE instead of
		// leaving an empty gap.
		if (linearLayoutPrinterHistory != null)
			linearLayoutPrinterHistory.setVisibility(enabled? View.VISIBLE : View.GONE);
	}

	@Override
	public final void showSlowInternet() {
		showSnackbar(R.string.slow_internet, coordinatorLayout);
	}

	@Override
	public final void showSelectPrinter() {
		DialogUtils.showConfirmDialog(
				getString(R.string.no_printer_selected),
				getString(R.string.select_printer_to_print),
				getString(R.string.select_print),
				getString(R.string.cancel),
				this,
				this,
				DialogType.SELECT_PRINTER
		);
	}

	@Override
	public final void showPrintError() {
		DialogUtils.showMessageDialog(
				getString(R.string.could_not_print),
				getString(R.string.printer_does_not_work),
				this,
				this,
				DialogType.GENERIC_ERROR
		);
	}

	@Override
	public final BasePresenter createPresenter() {
		// The window state object passed here becomes the presenter's windowStateBo, which this
		// activity reads and changes for popup and torch state.
		return new BarcodeScanPresenter(
				BusinessDependenciesProvider.createUserBo(),
				BusinessDependenciesProvider.createBarcodeScanWindowStateBo(),
				BusinessDependenciesProvider.createCheckInBo(),
				BusinessDependenciesProvider.createEventStatsBo(),
				CoreDependenciesProvider.createAppPrinter(),
				BusinessDependenciesProvider.createParticipantsBo(),
				CoreDependenciesProvider.createFirebaseRemoteConfigHelper()
		);
	}
}
