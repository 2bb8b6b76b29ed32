/*
 * Runs the PIN gate that must be passed before the access log screens open. The intent extra picks
 * a Scenario in createPresenter, and onCreate uses it to choose labels and the toolbar title. PIN
 * entry is passed to listeners on the LinePinField, and PinResultConsumer reports the result back
 * by calling showPinError, clearPinAfterDelay or the success animation. navigateAfterSuccess is
 * the single exit on success; it is reachable from both a timer and a click and guarded by the
 * navigating flag.
 */
package com.mivatix.organizer.accesslog.activation;

import app.callbacks.SwitchCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.poovam.pinedittextfield.LinePinField;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class ActivateAccessLogActivity extends BaseActivity<ActivateAccessLogPresenter,
ActivateAccessLogView> implements ActivateAccessLogView {

    /**
     * Fallback index into Scenario.values() when the intent has no scenario extra, so a missing
     * extra selects the first declared constant.
     */
    public static final int DEFAULT_INDEX = 0;
    
    @BindView(R.id.activate_access_log_label) TextView textViewLabel;
    @BindView(R.id.activate_access_log_success_label) TextView successLabel;
    @BindView(R.id.activate_access_log_error_message) TextView errorMessage;
    @BindView(R.id.activate_access_log_pin_entry) LinePinField pinField;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.activate_access_log_layout) ViewGroup enterPinLayout;
    @BindView(R.id.activate_access_log_success) ViewGroup successLayout;
    @BindView(R.id.coordinator) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.progress) ProgressBar progressBar;

    /**
     * Set just before the timer consumer clears the field in code, so that clearing can be told
     * apart from typing.
     */
    public boolean skipNextTextChange;
    /**
     * Set by showPinError and never reset in this class.
     */
    public boolean pinErrorShown;
    /**
     * Assigned only in createPresenter; onCreate and getScreenName switch on it and would throw
     * NullPointerException if it were still null.
     */
    public ActivateAccessLogView.Scenario scenario;
    /**
     * Once true, later calls to navigateAfterSuccess return at once, so the next screen is
     * launched at most once.
     */
    public boolean navigating;

    public final Navigation navigation = Navigation.INSTANCE;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activate_access_log_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp);

        final int resLabelPinType;
        final int resTitle;
        final int resSuccessLabel;

        // Only CONFIG gets its own strings; LIST and any other constant share the default set of
        // three resources.
        switch (scenario) {
            case CONFIG:
                resLabelPinType = R.string.activate_access_log_config_type_pin;
                resTitle = R.string.screen_name_access_log_config;
                resSuccessLabel = R.string.activate_access_log_config_success;
                break;
            case LIST:
            default:
                resLabelPinType = R.string.activate_access_log_type_pin;
                resTitle = R.string.screen_name_activate_access_log;
                resSuccessLabel = R.string.activate_access_log_success;
                break;
        }

        successLabel.setText(resSuccessLabel);
        getSupportActionBar().setTitle(resTitle);
        // The label string is parsed as HTML, so markup inside the resource is rendered rather
        // than shown as text.
        textViewLabel.setText(Html.fromHtml(getString(resLabelPinType)));
        pinField.setOnTextCompleteListener(new SwitchCallback(this, 7));
        pinField.addTextChangedListener(new PinTextWatcher(this));
    }

    @Override public final String getScreenName() {
        switch (scenario) {
            case CONFIG:
                return getString(R.string.screen_name_access_log_config);
            case LIST:
            default:
                return getString(R.string.screen_name_activate_access_log);
        }
    }

    @Override public final void onDetached() {
        navigation.openMyEvents(this);
    }

    @Override public final ActivateAccessLogPresenter createPresenter() {
        // The int extra is used as an ordinal. A value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException, so the sender must pass a valid ordinal.
        scenario = ActivateAccessLogView.Scenario.values()[getIntent().getIntExtra(
                "com.mivatix.organizer.navigation.keyScenario", ActivateAccessLogActivity.DEFAULT_INDEX)];

        UserBoImpl userBoImpl = BusinessDependenciesProvider.createUserBo();
        return new ActivateAccessLogPresenter(userBoImpl, scenario, CoreDependenciesProvider.createFirebaseRemoteConfigHelper());
    }

    @Override public final void onReady() {
        navigation.openLogin(this);
    }

    /**
     * Emits once after delay milliseconds, then moves to the main thread so the consumer can touch
     * pinField. AutoDispose ends the subscription with the lifecycle, so a pending clear does not
     * run on a destroyed screen. Callers in this code pass 280.
     */
    public final void clearPinAfterDelay(long delay) {
        ((ObservableSubscribeProxy) Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers
                .mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))).subscribe(
                new ActivateAccessLogTimerConsumer(this, 0));
    }

    /**
     * Static because it is called through the animation listener and the click listener, both of
     * which hold the activity. Whichever of them fires first wins, and the flag makes the second
     * call a no-op.
     */
    public static void navigateAfterSuccess(ActivateAccessLogActivity activity) {
        if (activity.navigating) return;
        activity.navigating = true;
        switch (activity.scenario) {
            case CONFIG: {
                Intent intent = new Intent(activity, AccessLogConfigActivity.class);
                // The gate finishes before the next screen is launched, so going back does not
                // return to PIN entry.
                activity.finish();
                Navigation.launch(intent, activity);
                break;
            }
            case LIST:
            default: {
                Intent intent = new Intent(activity, LoadingParticipantsActivity.class);
                activity.finish();
                // LIST does not open the list directly: it goes through the participant loading
                // screen and passes the list activity's class name as the next destination.
                intent.putExtra("com.mivatix.organizer.navigation.keyNextActivity",
                        AccessLogListActivity.class.getName());
                Navigation.launch(intent, activity);
                // Replaces the default transition with a fade, and only on this path.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
        }
    }

    /**
     * The grapefruit highlight and the visible error message remain after this call, since nothing
     * in this class reverts them. The shake runs for 655 ms before its listener is notified.
     */
    public final void showPinError() {
        pinErrorShown = true;
        pinField.setHighlightPaintColor(ContextCompat.getColor(this, R.color.grapefruit));
        YoYo.with(Techniques.Shake).duration(655L).withListener(new PinClearAnimationListener
                (this)).playOn(pinField);
        errorMessage.setVisibility(View.VISIBLE);
    }
}
