/*
 * Runs the self check-in screen. The text watcher sends a ticket code to the presenter once it is
 * exactly 10 characters with no spaces, and it disables the field until the result is dismissed. A
 * result is shown only if the presenter's ticket code input state moves to showing it; the curtain
 * is then colored by status and a beep is played. While that state is not IDLE_OR_TYPING, touches
 * and the back key are used to return to the start state and hide the result. onResultDismissed
 * re-enables and clears the field, reopens the keyboard and resets the state. Print-related view
 * callbacks do nothing here.
 */
package com.mivatix.organizer.selfcheckin.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;

import app.callbacks.StaticHelpers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.exceptions.SelfCheckInTicketCodeInputException;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.selfcheckin.presenter.SelfCheckInPresenter;
import com.mivatix.organizer.ticketcodeinput.business.TicketCodeInputWindowState;
import com.mivatix.organizer.ticketcodeinput.business.TicketCodeInputWindowStateBoImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.sounds.TwoSoundsBeepManager;

public class SelfCheckInActivity extends CheckInResultPopUpBaseActivity<SelfCheckInPresenter> implements CheckInResultPopUpBaseView {

    /**
     * SelfCheckInActivity_ViewBinding looks these up optionally, so any of these views is null
     * when the layout lacks its id. The code checks editText and progress before use.
     */
    @BindView(R.id.self_check_in_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.self_check_in_activity_coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.self_check_in_activity_linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.self_check_in_activity_instructions)
    TextView instructions;
    @BindView(R.id.self_check_in_activity_parent_layout_under_toolbar)
    ViewGroup parentLayout;
    @BindView(R.id.self_check_in_activity_edittext)
    AppCompatEditText editText;

    /**
     * Created at the end of onCreate, which is why showResult checks it for null.
     */
    public TwoSoundsBeepManager beepManager;

    @Override
    public String getScreenName() {
        return getString(R.string.screen_name_self_check_in);
    }

    /**
     * To be called only when a <strong>checkin request</strong> has a RESULT
     */
    @Override
    public void showResultDetails(FullCheckInResultModel info) {
        // The progress indicator shown by clearResult is hidden as soon as a result arrives, even
        // if that result is then not displayed.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        log.beginCall("presenter.checkin");
        log.setResult(info.getStatus().print());
        log.logWithLevel(4);
        // The result is displayed only if the state transition succeeds; otherwise it is logged
        // but not shown.
        if (presenter.ticketCodeInputState.moveToShowingResult()) {
            showResult(info);
        }
    }

    @Override
    public void showResult(FullCheckInResultModel scanResult) {
        log.beginCall("super.showCheckInResult");
        log.addParameter(scanResult.toString());
        log.logWithLevel(4);
        // The curtain color is set before the base class shows the result, and for some statuses
        // this step also calls the presenter.
        applyResultBackground(scanResult);
        super.showResult(scanResult);
        if (beepManager != null) {
            // OK plays the correct beep. Every other status calls beep with true for FILTERED and
            // false for the rest, such as DUPLICATE or ERROR.
            boolean ok = scanResult.getStatus() == CheckInStatus.OK;
            boolean filtered = scanResult.getStatus() == CheckInStatus.FILTERED;
            if (ok) {
                beepManager.playCorrectBeep();
            } else {
                beepManager.beep(filtered);
            }
        }
    }

    /**
     * Picks the curtain color from the result status, starting from red_light. OK becomes tealish
     * and FILTERED becomes tangerine, while ERROR, DUPLICATE, CANCELLED, DISCARDED, TOKEN_EXPIRED
     * and REQUEST_DENIED keep red. TOKEN_EXPIRED also has the presenter rebind user data, and
     * REQUEST_DENIED has it reload the current user. Any other status throws
     * IllegalStateException. With no curtain the method does nothing, so it neither throws nor
     * calls the presenter.
     */
    public void applyResultBackground(FullCheckInResultModel scanResult) {
        if (blurCurtain != null) {
            int completeColor = R.color.red_light;
            switch (scanResult.getStatus()) {
                case OK:
                    completeColor = R.color.tealish;
                    break;
                case TOKEN_EXPIRED:
                    presenter.bindUserData(this);
                    break;
                case ERROR:
                case DUPLICATE:
                case CANCELLED:
                case DISCARDED:
                    break;
                case REQUEST_DENIED:
                    presenter.loadCurrentUser(this);
                    break;
                case FILTERED:
                    completeColor = R.color.tangerine;
                    break;
                default:
                    throw new IllegalStateException("Cannot show " + scanResult.getStatus().print() + " as scanner result");
            }
            blurCurtain.setBackgroundColor(ResourcesCompat.getColor(getResources(), completeColor, getTheme()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Outside IDLE_OR_TYPING, every touch event is consumed and never reaches child views.
        // Each one tries to return to the start state, and the result is hidden only when that
        // transition succeeds.
        if (presenter.ticketCodeInputState.state != TicketCodeInputWindowState.IDLE_OR_TYPING) {
            if (presenter.ticketCodeInputState.backToStartState()) {
                hideResult();
            }
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public void showSlowInternet() {
        showSnackbar(R.string.slow_internet, coordinatorLayout);
    }

    @Override
    public final void setPrintEnabled(boolean copy) {}

    @Override
    public void showTicketStatus(boolean filterIsEnabled, boolean isPrintEnabled) {
        // Only the filter flag is shown, as the toolbar subtitle; the print flag is ignored.
        getSupportActionBar().setSubtitle(filterIsEnabled ? R.string.filtering_enabled : R.string.empty_string);
    }

    @Override
    public void clearResult() {
        // Shown while a check-in is pending; showResultDetails and showError hide it again.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This callback and the print and message callbacks after it, through showMessage, have empty
     * bodies on this screen, as does setPrintEnabled.
     */
    @Override
    public final void onPrintRequested() {
    }

    @Override
    public void showPrinterNotFound() {

    }

    @Override
    public void showPaperEmpty() {

    }

    @Override
    public void requestUsbPermission() {

    }

    @Override
    public void showPrintError() {

    }

    @Override
    public void showSelectPrinter() {

    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    @Override
    public BasePresenter createPresenter() {
        // Each call builds a new presenter. The ticket code input state is constructed here rather
        // than taken from the dependency provider.
        UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        CheckInBoImpl checkInBo = BusinessDependenciesProvider.createCheckInBo();
        EventStatsBoImpl eventStatsBo = BusinessDependenciesProvider.createEventStatsBo();
        TicketCodeInputWindowStateBoImpl ticketCodeInputWindowState = new TicketCodeInputWindowStateBoImpl();
        return new SelfCheckInPresenter(userBo, checkInBo, eventStatsBo, ticketCodeInputWindowState);
    }

    @Override
    public void showNetworkError() {
        showSnackbar(R.string.network_error, coordinatorLayout);
    }

    @Override
    public void showError() {
        showSnackbar(R.string.checkin_offline_error, coordinatorLayout);
        // A failure also hides the progress indicator that clearResult showed.
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as dispatchTouchEvent: outside IDLE_OR_TYPING, back tries to return to the
        // start state and does not leave the screen.
        if (presenter.ticketCodeInputState.state != TicketCodeInputWindowState.IDLE_OR_TYPING) {
            if (presenter.ticketCodeInputState.backToStartState()) {
                hideResult();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfcheckin_activity);
        // Must follow setContentView so the bound views exist; every bound field is null before
        // this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_blue);
        getSupportActionBar().setTitle(R.string.self_check_in_title);

        if (editText != null) {
            // Only afterTextChanged decides anything; the base watcher just logs the other two
            // callbacks.
            editText.addTextChangedListener(new SelfCheckInEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // For example, "ABCDE12345" has 10 characters and no space, so it is
                        // checked in. "ABCDE 1234" is 10 long but has a space, and "ABC12" is too
                        // short, so both are logged as validation failures. As a result, every
                        // keystroke before the tenth character logs a failure.
                        String inputText = s.toString();
                        // A valid ticket code has 10 characters and no spaces
                        if (inputText != null && inputText.length() == 10 && !inputText.contains(" ")) {
                            // Disabled so no further edits can trigger another check-in until
                            // onResultDismissed enables the field again.
                            editText.setEnabled(false);
                            StaticHelpers.logFull(log, "editText.afterTextChanged", inputText, "Executing presenter's method", 4);
                            presenter.checkIn(SelfCheckInActivity.this, inputText);
                        } else if (TextUtils.isEmpty(inputText)) {
                            log.beginCall("editText.onEmptyText");
                            log.logWithLevel(3);
                        } else {
                            log.beginCall("onValidationFailedInNonDebugBuild");
                            log.setThrowable(new SelfCheckInTicketCodeInputException(StaticHelpers.concat("Not validated: ", inputText)));
                            log.setResult("Error");
                            log.addParameter("" + inputText);
                            log.logCall();
                        }
                    }
                }
            });
            // The delayed post lets the focus and soft keyboard request run after onCreate has
            // returned.
            editText.postDelayed(new ShowKeyboardRunnable(this), 200L);
        }
        beepManager = new TwoSoundsBeepManager(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.barcodescan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Opens the check-in history, tracks the click, and returns true so the base class does
        // not handle the item.
        if (item.getItemId() == R.id.barcodescan_menu_action_history) {
            Navigation.openCheckInHistory(this);
            Event event = new Event("Clicou em ver último checkin câmera");
            presenter.trackEvent(event);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResultDismissed() {
        // The field is cleared after it is re-enabled. The resulting empty text only logs in the
        // watcher, and the keyboard is reopened 100 ms later.
        if (editText != null) {
            editText.setEnabled(true);
            editText.setText("", TextView.BufferType.EDITABLE);
            editText.postDelayed(new ShowKeyboardRunnable(this), 100L);
        }
        TicketCodeInputWindowStateBoImpl ticketCodeInputState = presenter.ticketCodeInputState;
        LogsImpl stateLog = ticketCodeInputState.log;
        stateLog.beginCall("backToStartStateOnAnimationEnd");
        stateLog.logWithLevel(3);
        // The state is set directly rather than through backToStartState, so it becomes
        // IDLE_OR_TYPING whatever it was before. That lets touches and the back key reach the
        // screen again.
        ticketCodeInputState.state = TicketCodeInputWindowState.IDLE_OR_TYPING;
    }

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    /**
     * An inner class, so it can use the activity's log. It logs the arguments of beforeTextChanged
     * and onTextChanged at level 2 and leaves afterTextChanged to the anonymous subclass in
     * onCreate.
     */
    public abstract class SelfCheckInEditTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            log.beginCall("editText.beforeTextChanged");
            log.addNamedParameter("charSequence", String.valueOf(sequence));
            log.addNamedParameter("start", String.valueOf(start));
            log.addNamedParameter("after", String.valueOf(after));
            log.addNamedParameter("count", String.valueOf(count));
            log.logWithLevel(2);
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            log.beginCall("editText.onTextChanged");
            log.addNamedParameter("charSequence", String.valueOf(sequence));
            log.addNamedParameter("start", String.valueOf(start));
            log.addNamedParameter("before", String.valueOf(before));
            log.addNamedParameter("count", String.valueOf(count));
            log.logWithLevel(2);
        }
    }

}
