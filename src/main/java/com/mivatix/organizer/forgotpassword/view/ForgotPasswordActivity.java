/*
 * Drives the forgot-password screen. The user types an email, and the confirm button validates it
 * and sends a reset request through the presenter's business object off the main thread. A true
 * result shows a confirmation dialog; a false result or an error restores the button and shakes
 * the field. onCreate binds the views and sets up the toolbar and instructions, and
 * createPresenter wires the presenter to a new remote DAO. The dialog that is shown is kept in
 * currentDialog so that onPause can dismiss it.
 */
package com.mivatix.organizer.forgotpassword.view;

import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.NetworkAccessibilityDaoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.forgotpassword.business.ForgotPasswordBoImpl;
import com.mivatix.organizer.forgotpassword.data.ForgotPasswordRemoteDaoImpl;
import com.mivatix.organizer.forgotpassword.presenter.ForgotPasswordPresenter;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.UiTools;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

/**
 * The activity responsible to the forgot password screen.
 * The user informs an email and the Activity requests the password reset for it.
 *
 */
public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordPresenter, ForgotPasswordView>
        implements ForgotPasswordView {

    public static final int DEFAULT_INDEX = 0;

    // Views
    @BindView(R.id.forgotpassword_activity_toolbar)
    Toolbar toolbar;
    /**
     * Like the other bound views, editText is filled in by ForgotPasswordActivity_ViewBinding as
     * an optional view, so it may be null when absent from the layout, and unbind sets it back to
     * null.
     */
    @BindView(R.id.forgotpassword_activity_edittext)
    EditText editText;
    @BindView(R.id.forgotpassword_activity_confirm_button)
    Button button;
    @BindView(R.id.forgotpassword_activity_subtitle)
    TextView instructions;
    @BindView(R.id.forgotpassword_activity_parent_relative_layout_under_toolbar)
    ViewGroup parentRelativeLayout;
    @BindView(R.id.forgotpassword_activity_progress)
    CircularProgressView progressView;

    // Logging
    public LogsImpl logs;

    /**
     * Dialog que pode ser criado e assim teria que ser dismised em onPause()
     * <p>
     * Dialog that may be created and so must be dismissed in onPause ()
     */
    public Optional<MaterialDialog> currentDialog = Optional.EMPTY;

    /**
     * What the screen name should be
     *
     * @return The screen name
     */
    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_forgot_password);
    }

    /**
     * Creates the presenter with its dependencies
     *
     * @return The presenter
     */
    @Override
    public final BasePresenter createPresenter() {

        final UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        final NetworkAccessibilityDaoImpl networkAccessibilityDao =
                DataDependenciesProvider.createNetworkAccessibilityDao();
        final ForgotPasswordRemoteDaoImpl forgotPasswordRemoteDao = new ForgotPasswordRemoteDaoImpl();
        // Starts empty, so the presenter's onStop, which checks isPresent before cancelling, has
        // nothing to cancel unless the data layer stores a canceller.
        forgotPasswordRemoteDao.ioCanceller = Optional.EMPTY;
        final ForgotPasswordBoImpl forgotPasswordBo =
                new ForgotPasswordBoImpl(networkAccessibilityDao, forgotPasswordRemoteDao);

        return new ForgotPasswordPresenter(userBo, forgotPasswordBo);
    }

    /**
     * Called when the view is ready.
     */
    @Override
    public final void onReady() {
    }

    /**
     * Called when leaving the view
     */
    @Override
    public final void onDetached() {
    }

    /**
     * Displays the progress bar
     */
    public final void showProgress() {
        // Swaps the button for the spinner; the null checks cover fields that unbind has cleared
        // or that are missing from the layout.
        if (button != null) {
            button.setVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the button again and shakes the text field to signal the error
     */
    public final void showError() {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        shakeError();
    }

    /**
     * Displays the dialog alerting the success of sending the request to replace the password.
     */
    public final void showDialog() {

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.forgotpassword_dialog_title);
        builder.content(R.string.forgotpassword_dialog_content);
        builder.positiveColorRes(R.color.dialog_button_color);
        builder.positiveText(R.string.ok);
        builder.onPositive(new SingleButtonDismissCallback());
        final MaterialDialog dialog = builder.build();
        dialog.show();

        // Kept so onPause can dismiss it; a later call replaces this reference, so only the latest
        // dialog is tracked.
        currentDialog = new Optional<>(dialog);

        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.forgotpassword_activity_confirm_button)
    public void onButtonClick() {


        // editText is null when the optional view is absent or the bindings were cleared; an empty
        // field is rejected before anything is logged.
        if (editText == null || editText.getText() == null || TextTools.isEmpty(editText.getText().toString())) {

            shakeError();
            return;

        }

        String email = editText.getText().toString();

        // Logged before the format check below, so input that is non-empty but malformed is still
        // recorded with its email.
        logs.beginCall("presenter.sendPasswordResetRequest");
        logs.addNamedParameter("email", email);
        logs.logWithLevel(4);

        final ForgotPasswordPresenter presenter = this.presenter;
        // Start of the timing reported on failure; onError turns the elapsed milliseconds into
        // whole seconds, so 2750 ms becomes "2".
        final long startTime = System.currentTimeMillis();
        final ForgotPasswordBoImpl forgotPasswordBo = presenter.forgotPasswordBo;

        // Only a non-empty, well formed email is sent
        if (TextTools.isEmpty(email) || email.length() <= 4 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Length is checked before the pattern, so a four-character entry such as a@bc is
            // rejected without being matched.
            shakeError();
            return;
        }

        // Shared by both subscriptions below; it restores the button and records the failure with
        // the elapsed time, the email and the exception message.
        final Consumer<Throwable> onError = throwable -> {
            showError();
            presenter.trackResetError(String.valueOf((System.currentTimeMillis() - startTime) / 1000L), email,
                    throwable.getMessage());
        };

        // Defer postpones the business-object call until connect subscribes. subscribeOn runs the
        // call on an IO thread, and observeOn delivers its result on the main thread, where the
        // views are changed. Publishing shares that one upstream subscription between the two
        // branches, so the request is sent once.
        final ConnectableObservable<Boolean> observable = ObservablePublish.create(
                new ObservableDefer<Boolean>(() -> forgotPasswordBo.sendPasswordResetRequest(email))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));

        // Successful requests show the confirmation dialog
        final ObservableFilter<Boolean> sentFilter = new ObservableFilter<>(observable, sent -> sent);
        // The map passes values through unchanged, so only a true result reaches showDialog.
        final ObservableMap<Boolean, Boolean> sentMap = new ObservableMap<>(sentFilter, sent -> sent);
        // AutoDispose ties the subscription to this activity's lifecycle and disposes it at the
        // matching end event, so no callback runs on a torn-down screen.
        AutoDispose.<Boolean>autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(sentMap)
                .subscribe(sent -> showDialog(), onError);

        // Failed requests show the error state
        final ObservableFilter<Boolean> notSentFilter = new ObservableFilter<>(observable, sent -> !sent);
        // Only a false result gets this far, and it goes to showError, which restores the button
        // and shakes the field.
        final ObservableMap<Boolean, Boolean> notSentMap = new ObservableMap<>(notSentFilter, sent -> sent);
        AutoDispose.<Boolean>autoDisposable(AndroidLifecycleScopeProvider.from(this)).apply(notSentMap)
                .subscribe(sent -> showError(), onError);

        // Connected last so that both branches are subscribed before the result is emitted;
        // connecting earlier could let the value pass before a branch is listening.
        observable.connect();
    }

    /**
     * Shake text field simulating the error.
     */
    private void shakeError() {
        if (editText != null) {
            // The 640 ms shake is the only feedback for invalid or failed input; nothing is shown
            // when editText is null.
            YoYo.with(Techniques.Shake)
                    .duration(640)
                    .playOn(editText);
        }
    }

    /**
     * Occurs during the creation of the activity. Ensures the presence of layout, title toolbar, hyperlink that was
     * informed in the instructions.
     *
     * @param savedInstanceState Link to previously saved information.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up its views in it.
        setContentView(R.layout.forgotpassword_activity);

        ButterKnife.bind(this);

        // Created here, before any click can reach onButtonClick, which uses logs without a null
        // check.
        logs = CoreDependenciesProvider.createLogs(ForgotPasswordActivity.class);

        // The toolbar must be installed first, because getSupportActionBar returns the bar it
        // backs.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp);
        getSupportActionBar().setTitle(R.string.forgotpassword_title);

        if (instructions != null) {
            // Html.fromHtml renders the subtitle string's HTML markup as styled text.
            instructions.setText(Html.fromHtml(getString(R.string.forgotpassword_subtitle)));
        }

        if (parentRelativeLayout != null) {
            UiTools.setTouchListenerRecursive(parentRelativeLayout, this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Only the last dialog stored by showDialog is dismissed here.
        if (currentDialog.isPresent()) {
            ((MaterialDialog) currentDialog.get()).dismiss();
        }
    }
}
