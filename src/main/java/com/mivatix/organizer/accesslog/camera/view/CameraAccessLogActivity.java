/*
 * Runs a full-screen camera scanner that reads QR codes, passes each new valid code to
 * CameraAccessLogPresenter and shows the outcome in a bottom result card with a beep. Entry and
 * exit use circular reveal animations. RevealLayoutListener and HideAnimationListener drive them,
 * reach the protected coordinatorLayout through the static accessors, and share the paused,
 * revealing and finishOnResume flags with this activity. The presenter's windowState decides
 * whether touches and back presses reset the result view or leave the screen. Its hasResult field
 * also holds the torch state for the flash button and the volume keys. The camera preview is
 * stopped in onPause and restarted in onResume.
 */
package com.mivatix.organizer.accesslog.camera.view;

import app.callbacks.AccessLogCallback;
import app.callbacks.PermissionLogger;

import android.animation.Animator;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.camera.presenter.CameraAccessLogPresenter;
import com.mivatix.organizer.accesslog.data.AccessLogLocalDaoImpl;
import com.mivatix.organizer.accesslog.data.AccessLogResultModel;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseActivity;
import com.mivatix.organizer.accesslog.resultview.InsertAccessLogConsumer;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowState;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.barcodescan.view.util.SimpleReverseInterpolator;
import com.mivatix.organizer.barcodescan.view.PointsOverlayView;
import com.mivatix.organizer.barcodescan.view.widget.QRCodeReaderView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.sounds.TwoSoundsBeepManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implementing OnQRCodeReadListener makes decoderView call onQRCodeRead for each decode. The
 * listener is set in onCreate and set again on every onResume.
 */
public final class CameraAccessLogActivity extends AccessLogResultPopUpBaseActivity<CameraAccessLogPresenter> implements QRCodeReaderView.OnQRCodeReadListener {
    @BindView(R.id.qrdecoderview) QRCodeReaderView decoderView;
    @BindView(R.id.access_log_camera_points_overlay_view) PointsOverlayView mPointsOverlayView;
    @BindView(R.id.access_log_camera_image_button_flash_toggle) ImageButton flashToggle;
    @BindView(R.id.access_log_camera_read_time) TextView timeAndDate;
    @BindView(R.id.access_log_camera_progress_circle) me.zhanghai.android.materialprogressbar.MaterialProgressBar materialProgressBarOnReadQrCode;
    @BindView(R.id.access_log_camera_textview_qrcode) TextView mTextViewQrCode;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Created at the end of onCreate. showAccessResult checks it for null, so a result delivered
     * before then plays no sound.
     */
    public TwoSoundsBeepManager beepManager;

    @BindView(R.id.access_log_camera_textview_card_desc_image_ok) AppCompatImageView barcodeActivityTextViewCardDescImage;
    @BindView(R.id.access_log_camera_textview_card_desc_big_message) TextView barcodeActivityBigTextViewCardDescTicketMessage;
    @BindView(R.id.access_log_camera_textview_card_desc_name) TextView barcodeActivityTextViewCardDescName;
    @BindView(R.id.access_log_camera_textview_card_desc_ticket_type) TextView barcodeActivityTextViewCardDescTicketType;
    @BindView(R.id.access_log_camera_textview_card_desc_timestamp) TextView timestamp;
    @BindView(R.id.access_log_camera_textview_mensagem_ajuda) TextView barcodeActivityTextViewBeginnerGuideMessage;
    @BindView(R.id.access_log_camera_entire_bottom_instructions_bar) RelativeLayout barcodeActivityBottomDescriptionBarContainer;
    @BindView(R.id.access_log_camera_bottom_description_bar) ViewGroup barcodeActivityBottomDescriptionBar;
    @BindView(R.id.access_log_camera_layout_textual_description) LinearLayout barcodeActivityLayoutTextualDescription;

    /**
     * Set by HideAnimationListener when the exit animation ends while the activity is paused.
     * onResume then finishes the activity instead of leaving it open with its views removed.
     */
    public boolean finishOnResume = false;
    /**
     * True between onPause and onResume. It is set before super.onPause so the exit animation's
     * end handler already sees it.
     */
    public boolean paused = false;
    /**
     * True while the entry reveal runs, as set by RevealAnimationListener. onBackPressed ignores
     * presses during that time so the exit animation cannot start on top of it.
     */
    public boolean revealing = false;
    public final LogsImpl logs = CoreDependenciesProvider.logs(CameraAccessLogActivity.class);

    // Accessors for the reveal listeners, which cannot reach the protected coordinatorLayout directly
    public static CoordinatorLayout getRevealWidthSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getRevealHeightSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getRevealTreeSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getEnterRevealView(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getExitRevealView(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getExitContainer(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    /**
     * Lets HideAnimationListener reach Activity.onBackPressed without going through this class's
     * override, which would start the exit animation again.
     */
    public static void invokeSuperBackPress(CameraAccessLogActivity activity) {
        activity.superOnBackPressed();
    }

    public static CoordinatorLayout getRevealLeftSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getRevealRightSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getRevealTopSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getRevealBottomSource(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getHiddenRevealView(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getRevealTarget(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    public static CoordinatorLayout getShownRevealView(CameraAccessLogActivity activity) {
        return activity.coordinatorLayout;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_name_camera_access_log);
    }

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a fresh AccessLogLocalDaoImpl, while the other three dependencies come
        // from BusinessDependenciesProvider.
        final UserBoImpl userBo = BusinessDependenciesProvider.userBo();
        final AccessLogLocalDaoImpl accessLogLocalDao = new AccessLogLocalDaoImpl();

        SyncParticipantsBoImpl syncParticipantsBo = BusinessDependenciesProvider.syncParticipantsBo();

        BarcodeScanWindowStateBoImpl windowStateBo = BusinessDependenciesProvider.barcodeScanWindowStateBo();
        return new CameraAccessLogPresenter(userBo, accessLogLocalDao,syncParticipantsBo, windowStateBo);
    }

    @Override
    public void onResultAnimated(Optional<AccessLogResultModel> accessLogResultModel) {
        // On every result, whatever the branch below, the guide message is replaced by the result
        // card.
        barcodeActivityTextViewBeginnerGuideMessage.setVisibility(View.GONE);
        barcodeActivityBottomDescriptionBarContainer.setVisibility(View.VISIBLE);
        barcodeActivityBottomDescriptionBar.setVisibility(View.VISIBLE);

        // There are three outcomes: a filtered model (red failed message, no read time), an
        // accepted model (teal success message, ticket type, full name and current time), and no
        // model at all.
        if(accessLogResultModel.isPresent()) {
            AccessLogResultModel resultModel = accessLogResultModel.get();

            // For a filtered model the name and timestamp rows both show the filtered text, and
            // the ticket type row is cleared.
            if(resultModel.isFiltered()) {
                barcodeActivityTextViewCardDescImage.setImageResource(R.drawable.ic_checkin_ja_utilizado_48dp);
                barcodeActivityBigTextViewCardDescTicketMessage.setText(R.string.access_log_camera_result_failed);
                barcodeActivityBigTextViewCardDescTicketMessage.setTextColor(ContextCompat.getColor(this, R.color.grapefruit));
                barcodeActivityTextViewCardDescTicketType.setText("");
                barcodeActivityTextViewCardDescName.setText(R.string.access_log_camera_result_filtered);
                timestamp.setText(R.string.access_log_camera_result_filtered);
            } else {
                barcodeActivityTextViewCardDescImage.setImageResource(R.drawable.ic_checkin_realizado_48dp);
                barcodeActivityBigTextViewCardDescTicketMessage.setText(R.string.access_log_camera_result_success);
                barcodeActivityBigTextViewCardDescTicketMessage.setTextColor(ContextCompat.getColor(this, R.color.tealish));
                barcodeActivityTextViewCardDescTicketType.setText(resultModel.getTicketTypeName());
                // The name is first plus a space plus last, e.g. "A" and "B" give "A B"; by Java
                // string concatenation a null part appears as the text null.
                barcodeActivityTextViewCardDescName.setText(resultModel.getFirstName() + " " + resultModel.getLastName());
                timestamp.setText(timeFormat.format(new Date()));
            }
        } else {
            // With no model, the big message still uses the success string, but in warm grey with
            // the empty icon. The not-found text goes in the name row.
            barcodeActivityBigTextViewCardDescTicketMessage.setText(R.string.access_log_camera_result_success);
            barcodeActivityBigTextViewCardDescTicketMessage.setTextColor(ContextCompat.getColor(this, R.color.warm_grey));
            barcodeActivityTextViewCardDescTicketType.setText("");
            barcodeActivityTextViewCardDescName.setText(R.string.access_log_camera_result_not_found);
            barcodeActivityTextViewCardDescImage.setImageResource(R.drawable.ic_checkin_vazio_48dp);
            timestamp.setText(timeFormat.format(new Date()));
        }
    }

    @Override
    public void showAccessResult(Optional<AccessLogResultModel> accessLogResultModel) {
        // The base class shows the result first; the beep then follows the same outcome split as
        // onResultAnimated.
        super.showAccessResult(accessLogResultModel);

        if(beepManager != null) {
            // A present, unfiltered model plays the correct beep. Otherwise beep gets true when no
            // model was found and false when the model was filtered.
            if (accessLogResultModel.isPresent() && !accessLogResultModel.get().isFiltered()) {
                beepManager.playCorrectBeep();
            } else {
                beepManager.beep(!accessLogResultModel.isPresent());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        CameraAccessLogPresenter presenter = this.presenter;
        // Outside SCANNING every touch is consumed here and never reaches child views. The touch
        // asks windowState to return to the start state, and the activity resets its UI only if
        // that reports true.
        if (presenter.windowState.state != BarcodeScanWindowState.SCANNING) {
            if (presenter.windowState.backToStartState())
                backToStartState();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {

        if (revealing) return;

        final CameraAccessLogPresenter presenter = this.presenter;
        // With a result on screen, back only tries to return to scanning. The exit animation
        // starts only in SCANNING.
        if (presenter.windowState.state != BarcodeScanWindowState.SCANNING) {
            if (presenter.windowState.backToStartState()) backToStartState();
        } else {
            int cx, cy, finalRadius;

            final View rootView = coordinatorLayout;

            // The radius and centre come from the root view's size and bounds, e.g. a 1080x1920
            // view at 0,0 gives finalRadius 1920 and centre 540,960.
            finalRadius = Math.max(rootView.getWidth(), rootView.getHeight());
            // The view is hidden before the animation starts. HideAnimationListener shows it again
            // in onAnimationStart, then hides and empties it when the animation ends.
            rootView.setVisibility(View.INVISIBLE);

            cx = (rootView.getLeft() + rootView.getRight()) / 2;
            cy = (rootView.getTop() + rootView.getBottom()) / 2;

            final Animator anim = ViewAnimationUtils.createCircularReveal(rootView, cx, cy, 0, finalRadius);
            anim.addListener(new HideAnimationListener(this));
            anim.setDuration(315);
            anim.setInterpolator(new SimpleReverseInterpolator());
            anim.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_log_camera_activity);
        ButterKnife.bind(this);

        // Reveal the content once it has been laid out
        if (coordinatorLayout != null) {
            // The listener removes itself after its first call, so the reveal plays once per
            // creation of the activity.
            coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RevealLayoutListener(this));
        }

        // Set up the action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_blue);
        getSupportActionBar().setTitle(R.string.screen_name_camera_access_log);
        // QRCodeReaderView view
        decoderView.setOnQRCodeReadListener(this);
        // Autofocus is requested every 500 ms while the preview runs.
        decoderView.setAutofocusInterval(500L);
        decoderView.setQRDecodingEnabled(true);
        // use the device's rear facing camera for decoding
        decoderView.setBackCamera();

        beepManager = new TwoSoundsBeepManager(this);
    }

    @OnClick(R.id.access_log_camera_image_button_flash_toggle)
    public void onFlashlightButtonClick() {
        // The old value of windowState.hasResult decides the action and is flipped first, e.g.
        // false becomes true and the torch is switched on. The volume keys write the same field,
        // so the button and the keys stay in step.
        final BarcodeScanWindowStateBoImpl windowState = presenter.windowState;
        final boolean hasResult = windowState.hasResult;

        windowState.hasResult = !hasResult;
        if (!hasResult) {
            turnFlashlightOn();
        } else {
            turnFlashlightOff();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume down forces the torch off and volume up forces it on, each updating the
            // shared flag. Returning true consumes these two keys so they skip the default
            // handling, while all other keys fall through to super.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                presenter.windowState.hasResult = false;
                turnFlashlightOff();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                presenter.windowState.hasResult = true;
                turnFlashlightOn();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();

        // Stop camera on pause
        if (decoderView != null) {
            decoderView.cameraManager.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // finish() does not return from this method, so the camera restart below still runs during
        // this resume.
        if (finishOnResume) {
            finish();
        }

        if (decoderView != null) {
            try {
                // Start camera preview
                decoderView.surfaceCreated(decoderView.getHolder());
                decoderView.cameraManager.startPreview();
                decoderView.setQRDecodingEnabled(true);
                decoderView.setOnQRCodeReadListener(this);
            } catch (final Exception e) {
                logs.setMethod("onResume");
                logs.setThrowable(e);
                logs.log(5);
                finish();
            }
        }
    }

    @Override
    public void onQRCodeRead(final String text, final PointF[] points) {
        // The read time is captured on entry and is later shown only for an accepted code.
        final long now = System.currentTimeMillis();
        PermissionLogger.logMessage(logs, "onQRCodeRead", text, 4);

        // Overlay points are set for every decode, including decodes that are then rejected.
        if (mPointsOverlayView != null)
            mPointsOverlayView.setPoints(points);

        // While the presenter is still processing a code, further reads are only logged and
        // dropped.
        if(presenter.isProcessing) {
            logs.beginCall("onQRCodeRead");
            logs.setThrowable(new Throwable("isBlockedToReadNextQrCode()"));
            logs.setExtraInfo("Will not process next qrCode now");
            logs.log(5);
        } else if (mTextViewQrCode != null) {
            // A code counts as valid only with exactly three points and exactly ten characters,
            // e.g. a 12-character text with three points goes to the invalid branch.
            if (checkValidQrCode(text, points)) {
                final CameraAccessLogPresenter presenter = this.presenter;
                boolean accepted = false;
                if (!TextUtils.isEmpty(text)) {
                    // Reading the last stored code again starts no new check, leaves accepted
                    // false and is logged as the same QR code.
                    if (!TextUtils.isEmpty(presenter.scanCode) && presenter.scanCode.equals(text)) {
                        // Same code read again: post the delayed message unless one is pending
                        final Handler handler = presenter.mainHandler;
                        // The hasMessages(0) check keeps at most one delayed what-0 message
                        // queued, so many repeats within five seconds post only one.
                        if (handler != null && !handler.hasMessages(0)) {
                            presenter.mainHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(5L));
                        }
                    } else {
                        // The code is stored before processing starts, so later reads of the same
                        // text count as repeats.
                        presenter.scanCode = text;
                        if (presenter.isProcessing) {
                            presenter.bugReporter.report("insertAccessLog", new Throwable("isBlockedToReadNextQrCode()"));
                        } else {
                            // isProcessing is set before observeUserContent, so reads that arrive
                            // during the lookup hit the early branch above. Nothing in this method
                            // clears it again.
                            presenter.isProcessing = true;
                            presenter.observeUserContent(this, new AccessLogCallback(presenter, this, text, 0),
                                    new AccessLogCallback(presenter, this, text, 1),
                                    new InsertAccessLogConsumer(presenter, this, text, 1));
                        }
                        accepted = true;
                    }
                }
                if (accepted) {
                    // The first and second elements of the formatted pair fill the read-at string.
                    final String[] dateAndTime = EventStatsPresenter.formatDateAndTime(now);
                    timeAndDate.setText(getString(R.string.access_log_camera_read_at_time, dateAndTime[0], dateAndTime[1]));
                } else {
                    final LogsImpl presenterLogs = presenter.logger;
                    presenterLogs.beginCall("checkInVerifyQrCode");
                    presenterLogs.setExtraInfo("same QRCODE");
                    presenterLogs.log(3);
                }
                // For a valid code the text view shows the decoded text; an empty text would show
                // the invalid message instead.
                mTextViewQrCode.setText(TextUtils.isEmpty(text) ? getString(R.string.invalid_qrcode) : text);
            } else {
                // Invalid code: show the message and hide it again after a delay
                mTextViewQrCode.setVisibility(View.VISIBLE);
                mTextViewQrCode.setText(getString(R.string.invalid_qrcode));
                // The invalid message is handed to HideQrCodeConsumer after three seconds on the
                // main thread. AutoDispose, bound to ON_STOP, disposes the subscription if the
                // activity stops first, so the consumer then never runs.
                final Observable observable = Observable.just(0).delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                final ObservableSubscribeProxy autoDisposableObservable = (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)).apply(observable);
                autoDisposableObservable.subscribe(new HideQrCodeConsumer(this));
            }
        }
    }

    private boolean checkValidQrCode(String scanCode, PointF[] pointFs) {
        return pointFs.length == 3 && scanCode.length() == 10;
    }

    /**
     * Hides the spinner and the code text. The overlay points are cleared and the overlay redrawn
     * only when the first argument is true, so a call with no argument keeps the last points on
     * screen.
     */
    public void hideQrProgress(Boolean... boolURI) {
        materialProgressBarOnReadQrCode.setVisibility(View.INVISIBLE);
        mTextViewQrCode.setVisibility(View.INVISIBLE);

        if(boolURI.length > 0 && boolURI[0]) {
            mPointsOverlayView.points = null;
            mPointsOverlayView.invalidate();
        }
    }

    public void showQrProgress() {
        materialProgressBarOnReadQrCode.setVisibility(View.VISIBLE);
        mTextViewQrCode.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks let this run before binding or after teardown. Any Throwable is logged at
     * level 5 instead of propagating; if setTorchEnabled throws, the icon stays unchanged.
     */
    public void turnFlashlightOff() {
        try {
            if (decoderView != null)
                decoderView.setTorchEnabled(false);
            if(flashToggle != null)
                flashToggle.setImageResource(R.mipmap.flashover_icon);
        } catch (final Throwable e) {
            PermissionLogger.logException(logs, "turnFlashlightOff", e, 5);
        }
    }

    /**
     * Same structure as turnFlashlightOff, with the torch enabled and the on icon.
     */
    public void turnFlashlightOn() {
        try {
            if (decoderView != null)
                decoderView.setTorchEnabled(true);
            if(flashToggle != null)
                flashToggle.setImageResource(R.mipmap.flashon_icon);
        } catch (final Throwable e) {
            PermissionLogger.logException(logs, "turnFlashlightOn", e, 5);
        }
    }

    /**
     * Reached from HideAnimationListener through invokeSuperBackPress once the exit animation
     * ends.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
