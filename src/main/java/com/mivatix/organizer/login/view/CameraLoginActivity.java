/*
 * Full-screen QR scanner that reads login credentials from a code and returns them as this
 * activity's result. onCreate binds the views, plays a circular reveal once the layout is measured
 * and sets up the back-camera decoder. Each decoded code arrives in onQRCodeRead, which passes
 * codes naming both email and password to CameraLoginPresenter while its scanning flag is false.
 * The other public methods switch between progress, help and error feedback, or return the
 * credentials. The torch state lives in the hasResult flag of the presenter's window-state object.
 * onPause and onResume stop and restart the camera preview, and isPaused with finishOnResume
 * coordinate the exit animation with the lifecycle.
 */
package com.mivatix.organizer.login.view;

import app.callbacks.StaticHelpers;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowState;
import com.mivatix.organizer.barcodescan.business.BarcodeScanWindowStateBoImpl;
import com.mivatix.organizer.barcodescan.view.util.SimpleReverseInterpolator;
import com.mivatix.organizer.barcodescan.view.PointsOverlayView;
import com.mivatix.organizer.barcodescan.view.widget.QRCodeReaderView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl;
import com.mivatix.organizer.login.presenter.CameraLoginPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.sounds.TwoSoundsBeepManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Implements OnQRCodeReadListener itself, so the decoder view calls back into onQRCodeRead. The
 * listener is registered in onCreate and again on each onResume.
 */
public final class CameraLoginActivity extends BaseActivity<CameraLoginPresenter, CameraLoginView> implements CameraLoginView, QRCodeReaderView.OnQRCodeReadListener {

    /**
     * Camera-backed decoder; its cameraManager preview is stopped in onPause and restarted in
     * onResume.
     */
    @SuppressWarnings("CanBeFinal")
    @BindView(R.id.qrdecoderview) QRCodeReaderView decoderView;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Root container that a circular reveal shows on entry and that a second circular animation
     * removes on back press; the exit path also strips all its children.
     */
    @SuppressWarnings("CanBeFinal")
    @BindView(R.id.coordinator) CoordinatorLayout coordinatorLayout;

    @SuppressWarnings("CanBeFinal")
    @BindView(R.id.camera_login_image_button_flash_toggle) ImageButton flashToggle;

    /**
     * Receives the corner points of every decoded code, valid or not, before the code's content is
     * checked.
     */
    @BindView(R.id.camera_login_points_overlay_view)
    PointsOverlayView mPointsOverlayView;

    @BindView(R.id.camera_login_textview_qrcode) TextView invalidQrCodeLabel;
    @BindView(R.id.camera_login_progress_circle) CircularProgressView materialProgressBarOnReadQrCode;
    @BindView(R.id.camera_login_textview_mensagem_ajuda) TextView messageHelp;

    /**
     * Created in onCreate; both error callbacks check it for null before beeping.
     */
    public TwoSoundsBeepManager beepManager;

    /**
     * Lets onBackPressed return early while the entry reveal runs.
     */
    public boolean isAnimating = false;
    /**
     * Set at the top of onPause and cleared in onResume. When the exit animation ends, it reads
     * this flag to choose between finishing now and deferring.
     */
    public boolean isPaused = false;
    /**
     * Set by the exit animation when it ends while paused; onResume then calls finish.
     */
    public boolean finishOnResume = false;

    /**
     * Shared logger; method name, result or extra info and throwable are set on it before each
     * logCall or logWithLevel.
     */
    public final LogsImpl logger = CoreDependenciesProvider.createLogs(CameraLoginActivity.class);

    @Override
    public String getScreenName() {
        return getString(R.string.screen_name_camera_login);
    }

    /**
     * Builds the presenter's collaborators by hand. These are a user BO, a LoginBoImpl over a
     * fresh remote DAO and a local user DAO backed by the application, and the barcode
     * window-state BO that also holds the torch flag.
     */
    @Override
    public BasePresenter createPresenter() {
        UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        LoginRemoteDaoImpl loginRemoteDao = new LoginRemoteDaoImpl();
        // Chained assignment: both cancellers of the new remote DAO start as Optional.EMPTY.
        loginRemoteDao.pendingCanceller = loginRemoteDao.loginCanceller = Optional.EMPTY;
        TheApplication application = DataDependenciesProvider.dataDependenciesFactory.theApplication;
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(application);
        LoginBoImpl loginBo = new LoginBoImpl(loginRemoteDao, userLocalDao);
        BarcodeScanWindowStateBoImpl barcodeScanWindowStateBo = BusinessDependenciesProvider.createBarcodeScanWindowStateBo();

        return new CameraLoginPresenter(userBo, loginBo, barcodeScanWindowStateBo);
    }

    /**
     * Flips hasResult and uses its new value as the torch state, so repeated taps alternate on,
     * off, on. Each of the two helpers also swaps the button icon.
     */
    @OnClick(R.id.camera_login_image_button_flash_toggle)
    public void onFlashlightButtonClick() {
        BarcodeScanWindowStateBoImpl barcodeScanWindowStateBo = presenter.barcodeScanWindowStateBo;

        barcodeScanWindowStateBo.hasResult = !barcodeScanWindowStateBo.hasResult;

        if (barcodeScanWindowStateBo.hasResult) {
            turnFlashlightOn();
        } else {
            turnFlashlightOff();
        }
    }

    /**
     * Volume keys set the torch directly instead of toggling it: up forces it on, down forces it
     * off. Returning true consumes the key, so the system does not also change the volume; other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                presenter.barcodeScanWindowStateBo.hasResult = true;
                turnFlashlightOn();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                presenter.barcodeScanWindowStateBo.hasResult = false;
                turnFlashlightOff();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Acts only while the window state is SCANNING and no entry reveal is running, so a back press
     * cannot start a second animation over the first.
     */
    @Override
    public void onBackPressed() {
        if (isAnimating) {
            return;
        }

        if (presenter.barcodeScanWindowStateBo.state == BarcodeScanWindowState.SCANNING) {
            // Animates back the coordinator
            {
                // Calculates the radius of animation by the biggest layout dimension
                final int maxDimension = Math.max(coordinatorLayout.getWidth(), coordinatorLayout.getHeight());

                // Calculates the center of circular animation
                final int centerX = (coordinatorLayout.getLeft() + coordinatorLayout.getRight()) / 2;
                final int centerY = (coordinatorLayout.getTop() + coordinatorLayout.getBottom()) / 2;

                coordinatorLayout.setVisibility(View.INVISIBLE);

                // Example: a 1080 x 1920 coordinator at the origin gives radius 1920 and centre
                // (540, 960). The farthest corner is about 1101 px away, so the circle covers the
                // whole view.
                Animator circularAnimator = ViewAnimationUtils.createCircularReveal(coordinatorLayout, centerX, centerY, 0.0f, maxDimension);

                circularAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Hides and empties the coordinator before leaving. If the activity is
                        // paused, finish is deferred to onResume through finishOnResume; otherwise
                        // it finishes now with a fade transition.
                        coordinatorLayout.setVisibility(View.INVISIBLE);
                        coordinatorLayout.removeAllViews();

                        if (isPaused) {
                            finishOnResume = true;
                        } else {
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                });

                // Runs for 315 ms, shorter than the 440 ms entry reveal, with
                // SimpleReverseInterpolator applied.
                circularAnimator.setDuration(315);
                circularAnimator.setInterpolator(new SimpleReverseInterpolator());
                circularAnimator.start();
            }
        }
    }



    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.mivatix.organizer.R.layout.camera_login_activity);
        ButterKnife.bind(this);

        // Check if the view is initialized to provide proper reveal animation
        if (coordinatorLayout != null) {
            // Waits for a global layout pass so the coordinator's size and position are measured
            // before the reveal radius and centre are computed from them.
            coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Calculate the radius of animation by the biggest layout dimension
                    final int maxDimension = Math.max(coordinatorLayout.getWidth(), coordinatorLayout.getHeight());

                    // Calculate the center of circular animation
                    final int centerX = (coordinatorLayout.getLeft() + coordinatorLayout.getRight()) / 2;
                    final int centerY = (coordinatorLayout.getTop() + coordinatorLayout.getBottom()) / 2;

                    // Hide the coordinator layout until the reveal starts
                    coordinatorLayout.setVisibility(View.INVISIBLE);

                    // Setup circular reveal animation
                    Animator circularAnimator = ViewAnimationUtils.createCircularReveal(coordinatorLayout, centerX, centerY, 0.0f, maxDimension);

                    circularAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Marks the reveal as running, so onBackPressed returns at once until
                            // onAnimationEnd or onAnimationCancel clears the flag.
                            isAnimating = true;
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                    });

                    circularAnimator.setDuration(440);
                    circularAnimator.start();

                    // Unregisters after the first pass; otherwise every later layout pass would
                    // start another reveal.
                    coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        // Setup action bar
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_blue);
        getSupportActionBar().setTitle(R.string.screen_name_camera_login);

        // Setup QR code reader view
        decoderView.setOnQRCodeReadListener(this);
        // Requests autofocus every 500 ms. Decoding is enabled here and again in onResume.
        decoderView.setAutofocusInterval(500L);
        decoderView.setQRDecodingEnabled(true);
        decoderView.setBackCamera();

        beepManager = new TwoSoundsBeepManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing isPaused first means any exit animation that ends from now on finishes directly
        // instead of setting finishOnResume.
        isPaused = false;

        // Finish on resume
        if (finishOnResume) {
            finish();
        }

        // Resuming camera and decoding QR code
        if (decoderView != null) {
            try {
                // Recreates the surface and restarts the preview on every resume, because onPause
                // stops the preview.
                decoderView.surfaceCreated(decoderView.getHolder());

                decoderView.cameraManager.startPreview();
                decoderView.setQRDecodingEnabled(true);
                // Registering back the original listener
                decoderView.setOnQRCodeReadListener(this);
            } catch (Exception exception) {
                // Any failure while reopening the camera is logged with its throwable, and the
                // activity then finishes.
                LogsImpl log = logger;
                log.setMethodName("onResume");
                log.setResult("Not able to proceed, exiting the activity");
                log.setThrowable(exception);
                log.logCall();

                finish();
            }
        }
    }

    @Override
    public void onPause() {
        // Set before super.onPause, so an exit animation ending during the pause defers its
        // finish.
        isPaused = true;

        super.onPause();

        // Suspending camera preview
        if (decoderView != null) {
            decoderView.cameraManager.stopPreview();
        }
    }

    @Override
    public void onQRCodeRead(String code, PointF[] points) {
        if (mPointsOverlayView != null) {
            mPointsOverlayView.setPoints(points);
        }

        // While the presenter's scanning flag is set, a new code is only logged as a warning with
        // a marker Throwable and is otherwise discarded.
        if (presenter.scanning) {
            logger.beginCall("onQRCodeRead");
            logger.setThrowable(new Throwable("isBlockedToReadNextQrCode()"));
            logger.setExtraInfo("Will not process next qrCode now");
            logger.logWithLevel(Log.WARN);
        } else {
            // We can read a new barcode
            if (code.contains("email") && code.contains("password")) {
                // Accepted only when the raw text contains both substrings "email" and "password".
                // It is then handed to the presenter along with this activity.
                presenter.handleQrCode(this, code);
            } else {
                // Any other code shows the invalid label and schedules a single value three
                // seconds later.
                invalidQrCodeLabel.setVisibility(View.VISIBLE);

                // RxJava's delay emits on its computation scheduler, so observeOn moves the value
                // back to the main thread before it reaches InvalidQrCodeLabelHider. AutoDispose
                // ends the subscription at ON_STOP, so nothing is delivered after the screen
                // stops.
                Observable<Integer> shortDuration = Observable.just(0).delay(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                ((ObservableSubscribeProxy<Integer>) AutoDispose.<Integer>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_STOP)).apply(shortDuration)).
                        subscribe(new InvalidQrCodeLabelHider(this));
            }
        }
    }

    @Override
    public void onDetached() {
        throw new IllegalStateException("The user is still on the login screen");
    }

    @Override
    public void onReady() {
    }

    /**
     * Turns the device's flashlight on.
     */
    public void turnFlashlightOn() {
        // Any Throwable from the decoder's torch call or the icon update is logged at WARN and not
        // rethrown.
        try {
            if (decoderView != null) {
                decoderView.setTorchEnabled(true);
            }

            if (flashToggle != null) {
                flashToggle.setImageResource(R.mipmap.flashon_icon);
            }
        } catch (Throwable throwable) {
            StaticHelpers.logException(logger, "turnFlashlightOn", throwable, Log.WARN);
        }
    }

    /**
     * Turns the device's flashlight off.
     */
    public void turnFlashlightOff() {
        // Same pattern as turnFlashlightOn, with torch disabled and the off icon.
        try {
            if (decoderView != null) {
                decoderView.setTorchEnabled(false);
            }

            if (flashToggle != null) {
                flashToggle.setImageResource(R.mipmap.flashover_icon);
            }
        } catch (Throwable throwable) {
            StaticHelpers.logException(logger, "turnFlashlightOff", throwable, Log.WARN);
        }
    }

    /**
     * Writes the credentials as extras on the intent that started this activity, returns that
     * intent with RESULT_OK and closes the screen without the exit animation.
     */
    public void returnCredentials(String email, String password) {
        final Intent intent = getIntent();

        intent.putExtra("com.mivatix.organizer.navigation.keyEmail", email);
        intent.putExtra("com.mivatix.organizer.keyPassword", password);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The three feedback views are kept mutually exclusive: this leaves only the help text
     * visible, and showProgress leaves only the progress circle.
     */
    public void showHelpMessage() {
        materialProgressBarOnReadQrCode.setVisibility(View.INVISIBLE);
        invalidQrCodeLabel.setVisibility(View.INVISIBLE);
        messageHelp.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        materialProgressBarOnReadQrCode.setVisibility(View.VISIBLE);
        invalidQrCodeLabel.setVisibility(View.INVISIBLE);
        messageHelp.setVisibility(View.INVISIBLE);
    }

    /**
     * Beeps first whenever beepManager exists. Two pairs of outcomes map to a generic error toast
     * or a network toast, and any other value throws IllegalArgumentException, so callers may pass
     * only these four.
     */
    public void onLocalLoginError(LocalDaoCallOutcome localOutcome) {
        if (beepManager != null) {
            beepManager.beep(true);
        }

        //noinspection EnumSwitchStatementWhichMissesCases
        switch (localOutcome) {
            case CAUGHT_THROWABLE:
            case OTHER_ERROR:
                Toast.makeText(this, R.string.login_generic_local_error, Toast.LENGTH_SHORT).show();
                break;
            case APP_REJECTS_CURRENT_NETWORK_QUALITY:
            case NETWORK_DISABLED_BY_USER:
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                break;
            default:
                throw new IllegalArgumentException("onWillNotLaunchLoginRemoteCall() received an invalid local DAO call outcome: " + localOutcome.print());
        }
    }

    /**
     * Network-type failures and denied or unparsable responses each show a toast and return the
     * screen to the help message. CANCELLED only beeps, and any other value throws
     * RuntimeException.
     */
    public void onRemoteLoginError(RemoteDaoCallOutcome outcome) {
        if (beepManager != null) {
            beepManager.beep(true);
        }

        //noinspection EnumSwitchStatementWhichMissesCases
        switch (outcome) {
            case CAUGHT_THROWABLE:
            case TIMED_OUT:
                Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                showHelpMessage();
                break;
            case COULD_NOT_PARSE:
            case OTHER_ERROR:
            case REQUEST_DENIED:
                Toast.makeText(this, R.string.login_generic_local_error, Toast.LENGTH_SHORT).show();
                showHelpMessage();
                break;
            case CANCELLED:
                break;
            default:
                throw new RuntimeException("Unexpected DAO call outcome" + outcome.name());
        }
    }
}
