package com.mivatix.organizer.loadingparticipants.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.LoadingParticipantsClickListener;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.loadingparticipants.presenter.LoadingParticipantsPresenter;
import com.mivatix.organizer.navigation.Navigation;

/**
 * Downloads the participant list of the event (the first, long sync) and then opens the screen
 * named by the extra keyNextActivity, handing on the other extras. A failed download shows the
 * error with a retry; the download can also be skipped.
 */
public final class LoadingParticipantsActivity extends BaseActivity<LoadingParticipantsPresenter, LoadingParticipantsView>
        implements LoadingParticipantsView {

    public static final int DEFAULT_VALUE = 0;
    public static final String KEY_NEXT_ACTIVITY = "com.mivatix.organizer.navigation.keyNextActivity";

    public ProgressBar progressBar;
    public TextView messageText;
    public Button retryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_participants_activity);
        progressBar = findViewById(R.id.loading_participants_activity_progress);
        messageText = findViewById(R.id.loading_participants_activity_message);
        retryButton = findViewById(R.id.loading_participants_activity_button_retry);
        // The listener gets 1 for the retry button and 0 for the skip button; keep these pairings
        // when changing it.
        retryButton.setOnClickListener(new LoadingParticipantsClickListener(this, 1));
        findViewById(R.id.loading_participants_activity_button_skip).setOnClickListener(new LoadingParticipantsClickListener(this, 0));
        // The screen starts in the loading state, with retry hidden until a failure.
        showProgress();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LoadingParticipantsPresenter(BusinessDependenciesProvider.createUserBo(),
                BusinessDependenciesProvider.createLoadingParticipantsBo());
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_loading_participants);
    }

    @Override
    public final void onReady() {
        // This screen is the current controller for navigation only between onReady and
        // onDetached.
        Navigation.setCurrentController(this);
    }

    @Override
    public final void onDetached() {
        Navigation.removeThisController(this);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        messageText.setText(R.string.loading_participants_message);
    }

    /**
     * The download failed at the server or on the way to it.
     */
    public final void onSyncFailed(RemoteDaoCallOutcome outcome) {
        // Timeouts and thrown exceptions count as network errors; every other remote outcome gets
        // the generic loading message.
        showError(outcome == RemoteDaoCallOutcome.TIMED_OUT || outcome == RemoteDaoCallOutcome.CAUGHT_THROWABLE
                ? R.string.network_error : R.string.loading_participants_error);
    }

    /**
     * The user needed for the download could not be loaded.
     */
    public final void onLoadOutcome(LocalDaoCallOutcome outcome) {
        showLocalError(outcome);
    }

    public final void showLocalError(LocalDaoCallOutcome outcome) {
        // Every local outcome gets the same message.
        showError(R.string.loading_participants_error);
    }

    /**
     * messageRes is a string resource id; the progress hides and retry shows together.
     */
    public final void showError(int messageRes) {
        progressBar.setVisibility(View.GONE);
        messageText.setText(messageRes);
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the screen named by keyNextActivity with the extras this screen received, and closes
     * this one; without a next screen it only closes.
     */
    public final void navigateToNextActivity() {
        Intent received = getIntent();
        // A missing intent or extra means there is no next screen, and this one only closes.
        String nextActivity = received == null ? null : received.getStringExtra(KEY_NEXT_ACTIVITY);
        if (nextActivity != null) {
            Intent intent = new Intent();
            // Resolved in this app's package, so the extra must be a full class name of an
            // activity in this app.
            intent.setClassName(this, nextActivity);
            intent.putExtras(received);
            // The opened screen must not receive a next-activity key of its own.
            intent.removeExtra(KEY_NEXT_ACTIVITY);
            Navigation.startWithTrail(intent, this);
            // The fade applies to the transition just started, so it must follow the start call.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // Closes in both cases, so going back never returns to the loading screen.
        finish();
    }
}
