/*
 * Drives the login screen: it binds its views, plays the splash, and offers email and password
 * login, Facebook SDK login and camera-based QR code login. createPresenter builds a
 * LoginPresenter from a user business object, a login business object (remote and local DAO) and a
 * Facebook SDK helper. User actions are forwarded to that presenter, and the public methods here
 * show loading, fill credentials, report DAO outcomes and navigate. The QR path checks the camera
 * permission, then starts CameraLoginActivity for a result that onActivityResult hands to the
 * presenter. Remote failures other than cancellation bring the buttons back and may offer a
 * snackbar whose action retries onUserRequestedLogin.
 */
package com.mivatix.organizer.login.view;

import app.callbacks.FocusRunnable;
import app.callbacks.LoginCallback;
import app.callbacks.LoginOutcomeHandler;
import app.callbacks.MultiActionRunnable;
import app.callbacks.StaticHelpers;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.FacebookSdk;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.snackbar.Snackbar;
import com.mivatix.organizer.R;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.dialog.DialogContract;
import com.mivatix.organizer.dialog.DialogType;
import com.mivatix.organizer.dialog.DialogUtils;
import com.mivatix.organizer.forgotpassword.view.ForgotPasswordActivity;
import com.mivatix.organizer.login.FacebookSdkLogin;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.guielements.PasswordLayout;
import com.mivatix.organizer.login.view.guielements.PasswordLayoutImpl;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.splash.view.SplashViewImpl;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.concurrent.atomic.AtomicInteger;

import permissions.dispatcher.PermissionUtils;

/**
 * showDialog reacts to DialogType.PERMISSION, the type passed together with this activity to
 * DialogUtils.showConfirmDialog after a camera denial.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginView> implements LoginView, DialogContract {

    /**
     * Declared as the interface, but several methods cast it to PasswordLayoutImpl, so the layout
     * must inflate that class or those casts throw ClassCastException.
     */
    @BindView(R.id.login_activity_password_layout) PasswordLayout passwordLayout;

    /**
     * Hidden by showLoading while a login runs; handleRemoteOutcome shows it again and hides
     * progress on every failure except CANCELLED.
     */
    @BindView(R.id.login_activity_buttons_layout)                  ViewGroup    loginButtons;
    @BindView(R.id.login_activity_button_login)                    Button       loginButton;
    @BindView(R.id.login_activity_wrapper_button_login)            ViewGroup    loginButtonContainer;
    @BindView(R.id.login_activity_button_login_facebook)           Button       loginButtonFacebook;
    /**
     * Clicking it starts the QR login; showLoginButtonOnly collapses it to zero width.
     */
    @BindView(R.id.login_activity_wrapper_button_qrcode_login)     ViewGroup    qrcodeLoginContainer;
    @BindView(R.id.login_activity_progress)                        CircularProgressView progress;
    @BindView(R.id.login_activity_progress_facebook)               CircularProgressView progressFacebook;

    /**
     * Root view: snackbars anchor to it, and the recursive touch listener is installed from it.
     */
    @BindView(R.id.login_activity_parent_of_all)       View      parentRelativeLayout;
    @BindView(R.id.login_activity_blue_background)     ImageView blueBackground;
    @BindView(R.id.login_activity_logo)                ImageSwitcher logo;

    @BindView(R.id.login_email_edittext)               EditText  editEmail;
    @BindView(R.id.login_activity_email)               View      emailContainer;

    /**
     * Slid in from below by LoginSplashListener once the splash ends.
     */
    @BindView(R.id.login_activity_parent_of_form)      ViewGroup credentialsForm;


    public static final int INITIAL_VALUE = 0;


    /**
     * Created lazily by getLogger; callers cast the returned logger to LogsImpl, so the logger
     * CoreDependenciesProvider creates must be of that class.
     */
    public LogsImpl logs;
    public final Navigation navigation = Navigation.INSTANCE;


    public LoginActivity() {
        new AtomicInteger(INITIAL_VALUE);
    }


    /***************************************************************************
     ==::| LIFECYCLE |::==================================================
     ***************************************************************************/
    @Override public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks the annotated ids
        // up in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the screen, which shows credentials, out of screenshots and screen
        // recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE );
        // The splash animates the logo and background; the LoginSplashListener passed in slides
        // the credentials form in afterwards.
        SplashViewImpl splash = new SplashViewImpl(this);
        splash.performSplash(logo, blueBackground,
                             new Optional<>(new LoginSplashListener(this)));
        ((PasswordLayoutImpl) passwordLayout).setLoginCallback(new MultiActionRunnable(this, 6));
        UiTools.setTouchListenerRecursive(parentRelativeLayout, this, R.id.login_activity_password_layout);

        
        // mutate() gives this EditText its own drawable state, so the grey color filter does not
        // tint other views that share the same background drawable.
        Drawable emailDrawable = editEmail.getBackground().mutate();
        int color = getResources().getColor(R.color.pinkish_grey_two);
        emailDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Opens the QR code login, asking for camera access first when it is missing
        qrcodeLoginContainer.setOnClickListener(view -> {
            // With the permission already held, the camera screen starts at once under request
            // code 100, whose result onActivityResult forwards to the presenter.
            if (PermissionUtils.hasSelfPermissions(this, LoginActivityPermissionsDispatcher.CAMERA_PERMISSIONS)) {
                startActivityForResult(new Intent(LoginActivity.this, CameraLoginActivity.class), 100);
            } else {
                // Request code 4 must match the check in onRequestPermissionsResult, otherwise the
                // grant result is ignored and the camera screen never opens.
                ActivityCompat.requestPermissions(this, LoginActivityPermissionsDispatcher.CAMERA_PERMISSIONS, 4);
            }
        });
        // The icon goes in the start slot, so it sits on the left in left-to-right layouts and on
        // the right in right-to-left ones.
        Drawable fbDrawable = AppCompatResources.getDrawable(this, R.drawable.ic_facebook);
        loginButtonFacebook.setCompoundDrawablesRelativeWithIntrinsicBounds(fbDrawable, null, null, null);
    }


    @Override public final void onResume() {
        super.onResume();

        // Moves the logo back to its top margin when its animation left it lower
        if (logo.getY() > getResources().getDimension(R.dimen.login_logo_top_margin)) {
            String message = "Will translate logo upwards";
            LogsImpl logger = (LogsImpl) getLogger();
            logger.beginCall("fixBrokenLogoAnimationBugIfNeeded");
            logger.setResult(message);
            logger.logWithLevel(Log.INFO);

            // Uses the same 700 ms duration and target as LoginSplashListener; e.g. with a 48 px
            // margin and the logo at y 120 px, it animates up to 48 px.
            float y = getResources().getDimension(R.dimen.login_logo_top_margin);
            logo.animate().setDuration(700L).y(y);
        } else {
            // Logo already at or above the margin: no animation, only a warning log entry.
            StaticHelpers.logTagMessage((LogsImpl) getLogger(), "fixBrokenLogoAnimationBugIfNeeded", "Will not translate logo upwards", Log.WARN);
        }
    }


    @Override public final void onDetached() {}


    /**
     * Builds the whole login dependency graph anew on each call; the business object receives the
     * remote DAO and a local user DAO bound to the application.
     */
    @Override public final BasePresenter createPresenter() {
        UserBoImpl userBoImpl = BusinessDependenciesProvider.createUserBo();


        LoginRemoteDaoImpl loginRemoteDao = new LoginRemoteDaoImpl();
        // The chained assignment sets both canceller fields to Optional.EMPTY, so the DAO starts
        // with no login to cancel.
        loginRemoteDao.pendingCanceller = loginRemoteDao.loginCanceller = Optional.EMPTY;
        TheApplication application = DataDependenciesProvider.dataDependenciesFactory.theApplication;
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(application);
        LoginBoImpl loginBo = new LoginBoImpl(loginRemoteDao, userLocalDao);


        // The Facebook SDK is initialized with the application context before FacebookSdkLogin is
        // built, so the SDK is ready when the helper is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdkLogin sdkLogin = new FacebookSdkLogin(LoginActivity.this);


        LoginPresenter loginPresenter = new LoginPresenter(userBoImpl, loginBo, sdkLogin);
        return loginPresenter;
    }


    @Override public final void onReady() {}


    /***************************************************************************
     ==::| MVP |::==================================================
     ***************************************************************************/
    @Override public final String getScreenName() {
        // Screen name comes from a string resource, so it follows the device locale.
        return getString(R.string.screen_name_login);
    }


    /**
     * Also the retry action of every snackbar below, so a retry reads the current field contents
     * again. The keyboard is hidden before the presenter call, so the result UI is not covered by
     * it.
     */
    @OnClick(R.id.login_activity_button_login) public void onUserRequestedLogin() {
        LogsImpl logger = (LogsImpl) getLogger();
        logger.beginCall("onUserRequestedLogin().hideSoftKeyboard");
        logger.logWithLevel(Log.DEBUG);
        UiTools.hideSoftKeyboard(LoginActivity.this);

        // Text is passed as typed, with no trimming; empty fields reach doLogin as empty strings.
        String email    = editEmail.getText().toString();
        String password = ((PasswordLayoutImpl) passwordLayout).getPassword();
        LoginPresenter presenter = (LoginPresenter) LoginActivity.this.presenter;
        presenter.doLogin(LoginActivity.this, email, password);
    }


    /**
     * Creates the logger on first use and returns the same instance afterwards.
     */
    public final Logs.ForClass getLogger() {
        if (logs == null) { logs = CoreDependenciesProvider.createLogs(LoginActivity.class); }
        return logs;
    }


    public final void shakeEmailField() {

        shakeView(editEmail);
    }


    /**
     * The password EditText can be null, in which case nothing shakes.
     */
    public final void shakePasswordField() {
        EditText passField = ((PasswordLayoutImpl) passwordLayout).getPasswordEditText();
        if (passField != null)  shakeView(passField);
    }


    /**
     * Maps each remote outcome to feedback; any outcome not listed throws, so a new
     * RemoteDaoCallOutcome value must get a case here.
     */
    public final void handleRemoteOutcome(RemoteDaoCallOutcome outcome) {
        switch(outcome) {
            // Parse failures and other errors share the generic remote error snackbar with retry,
            // then swap the spinner back for the buttons.
            case COULD_NOT_PARSE:
            case OTHER_ERROR    : {
                showSnackbarWithAction(parentRelativeLayout,R.string.login_generic_remote_error,
                                       e -> onUserRequestedLogin());
                loginButtons.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                break;
            }
            // Rejected credentials: the email field shakes, and 95 ms later a FocusRunnable is
            // posted for the password field so the user can retype it.
            case REQUEST_DENIED: {
                shakeView(editEmail);
                EditText passwordField = ((PasswordLayoutImpl) passwordLayout).getPasswordEditText();
                if (passwordField != null) {
                    passwordField.postDelayed(new FocusRunnable(LoginActivity.this, passwordField), 95);
                }
                loginButtons.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                break;
            }
            case TIMED_OUT:
            case CAUGHT_THROWABLE: {
                showSnackbarWithAction(parentRelativeLayout,R.string.network_error,
                                       e -> onUserRequestedLogin());
                loginButtons.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                break;
            }
            // Cancellation leaves buttons, progress and snackbars untouched.
            case CANCELLED: { break; }

            default: { throw new RuntimeException("Unexpected DAO call outcome" + outcome.name()); }
        }
    }


    /**
     * Unlike handleRemoteOutcome, only a snackbar with retry is shown; button and progress
     * visibility stay as they are.
     */
    public final void handleLocalOutcome(LocalDaoCallOutcome outcome) {
        switch(outcome) {
            // Both network rejections show the same network error text as remote timeouts.
            case APP_REJECTS_CURRENT_NETWORK_QUALITY:
            case NETWORK_DISABLED_BY_USER:
                showSnackbarWithAction(parentRelativeLayout,
                                       R.string.network_error,
                                       e -> onUserRequestedLogin());
                break;

            case CAUGHT_THROWABLE     :
            case OTHER_ERROR          : {
                int id = R.string.login_generic_local_error;
                showSnackbarWithAction(parentRelativeLayout, id, e -> onUserRequestedLogin());
                break;
            }

            // Any other local outcome throws IllegalArgumentException carrying outcome.print().
            default:
                throw new IllegalArgumentException("onWillNotLaunchLoginRemoteCall() " +
                                                           "received an invalid local DAO call " +
                                                           "outcome: " + outcome.print());
        }
    }


    /**
     * Overwrites both fields, so text the user already typed is lost.
     */
    public final void fillCredentials(String email, String password) {

        editEmail.setText(email);
        passwordLayout.setText(password);
    }


    /**
     * Swaps the whole button group for the spinner; handleRemoteOutcome swaps them back on
     * failure.
     */
    public final void showLoading() {
        loginButtons.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }


    /**
     * Facebook variant of showLoading; onRemoteLoginFailed undoes it for CANCELLED.
     */
    public final void showFacebookLoading() {
        loginButtonFacebook.setVisibility(View.GONE);
        progressFacebook.setVisibility(View.VISIBLE);
    }


    /**
     * Picks the destination from the user model: a selected event opens its participant list,
     * multiple check-in opens that flow, otherwise the event list.
     */
    public final void navigateAfterLogin(UserModel userModel, boolean ignorePreviousActivity) {


        Intent intent;
        // -1 means no selected event; e.g. id 12 opens AccessLogParticipantListActivity, while -1
        // moves on to the check-in test.
        if (userModel.getSelectedEventId() != -1) {
            intent = new Intent(LoginActivity.this, AccessLogParticipantListActivity.class);
            navigation.startWithTrail(intent, LoginActivity.this);
        } else if (userModel.isEventMultipleCheckin()){
            navigation.openMultipleCheckin(LoginActivity.this);
        } else {
            intent = new Intent(LoginActivity.this, MyEventsActivity.class);
            // ignorePreviousActivity travels to MyEventsActivity as a boolean extra under this
            // key.
            intent.putExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity", ignorePreviousActivity);
            navigation.startWithTrail(intent, LoginActivity.this);

            // Only this branch finishes the login activity; the other two leave it on the back
            // stack.
            finish();
        }
    }


    /***************************************************************************
     ==::| FACEBOOK LOGIN |::==================================================
     ***************************************************************************/
    @OnClick(R.id.login_activity_button_login_facebook) public void onFacebookLoginClicked() {
        // Hands the presenter this activity plus a login callback and two outcome handlers, each
        // bound to this activity, to receive the Facebook login results.
        LoginPresenter presenter = (LoginPresenter) LoginActivity.this.presenter;
        presenter.subscribeToLoginResults(LoginActivity.this,
                                          new LoginCallback(presenter, LoginActivity.this, 2),
                                          new LoginOutcomeHandler(LoginActivity.this, 0),
                                          new LoginOutcomeHandler(LoginActivity.this, 1));
    }


    /**
     * CANCELLED swaps the spinner back for the Facebook button; any other outcome shows a long
     * snackbar with FacebookSnackbarCallback attached and leaves visibility to that callback.
     */
    public final void onRemoteLoginFailed(RemoteDaoCallOutcome outcome) {
        if (outcome == RemoteDaoCallOutcome.CANCELLED) {
            progressFacebook.setVisibility(View.GONE);
            loginButtonFacebook.setVisibility(View.VISIBLE);
        } else {
            // The field is null once the views are unbound, in which case no snackbar is shown.
            View parentRelativeLayout = this.parentRelativeLayout;
            FacebookSnackbarCallback callback = new FacebookSnackbarCallback(this);
            if (parentRelativeLayout != null) {
                Snackbar snackbar = Snackbar.make(parentRelativeLayout,
                        parentRelativeLayout.getResources().getText(R.string.login_generic_remote_error),
                        Snackbar.LENGTH_LONG);
                snackbar.addCallback(callback);
                snackbar.show();
            }
        }
    }


    /***************************************************************************
     ==::| FORGOT PWD |::==================================================
     ***************************************************************************/
    @OnClick(R.id.login_activity_forgot_password) public void onForgotPasswordClicked() {
        Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
        navigation.startWithTrail(intent, LoginActivity.this);
    }


    /***************************************************************************
     ==::| CAMERA LOGIN |::==================================================
     ***************************************************************************/
    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request (code 4) is handled; other codes just reach super.
        if (requestCode == 4) {
            // verifyPermissions is true only when every requested permission was granted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                Intent intent = new Intent(LoginActivity.this, CameraLoginActivity.class);
                startActivityForResult(intent, 100);
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(LoginActivity.this,
                                                                            LoginActivityPermissionsDispatcher.CAMERA_PERMISSIONS)) {
                // Denied with no rationale to show, which Android reports after "don't ask again":
                // a confirm dialog points the user to the app settings.
                DialogUtils.showConfirmDialog(getString(R.string.permission_necessary),
                                              getString(R.string.you_need_to_permit_camera_access),
                                              getString(R.string.settings),
                                              getString(R.string.cancel),
                                              LoginActivity.this,
                                              LoginActivity.this,
                                              DialogType.PERMISSION);
            } else {
                // Denied but the system may ask again: a short toast, and a later tap on the QR
                // button asks once more.
                Toast.makeText(this, R.string.you_need_to_permit_camera_access, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens this app's system settings page so the camera permission can be granted there; any
     * exception is printed rather than crashing the screen.
     */
    @SuppressWarnings("ConstantConditions")
    @Override public final void showDialog(DialogType dialogType) {
        if (dialogType == DialogType.PERMISSION) {
            Uri uri;
            Intent intent;

            try {
                intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                // A package-scheme URI with this app's package name selects which app's details
                // page opens.
                uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
            catch (Exception e) { e.printStackTrace(); }
        }
    }


    /**
     * Gives the whole button row to the login button: weight 1 with MATCH_PARENT for it, zero
     * width and weight 0 for the QR container, which is also hidden.
     */
    public final void showLoginButtonOnly() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                      ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = (float) 1.0;
        loginButtonContainer.setLayoutParams(params);

        loginButtonContainer.setVisibility(View.VISIBLE);

        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 0;
        qrcodeLoginContainer.setLayoutParams(params);

        qrcodeLoginContainer.setVisibility(View.GONE);
    }


    /**
     * Every result reaches the presenter first, including request code 100 from
     * CameraLoginActivity, and only then goes to super.
     */
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((LoginPresenter) presenter).handleActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Null targets are ignored; otherwise a 640 ms shake is played on the view.
     */
    public static void shakeView(View target) {
        if(target != null) YoYo.with(Techniques.Shake).duration(640L).playOn(target);
    }
}
