/*
 * Does nothing on animation start or repeat; when the animation ends it writes one debug-level
 * entry through the hosting LoginActivity's logger.
 */
package com.mivatix.organizer.login.view;

import android.util.Log;
import android.view.animation.Animation;

import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * Listener for the credentials form slide-in; it only logs when the animation ends.
 */
class FormSlideInListener implements Animation.AnimationListener {

    public FormSlideInListener(LoginActivity activity) { this.activity = activity; }

    public final LoginActivity activity;

    @Override public final void onAnimationStart(Animation animation) {}

    @Override public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        String message = "translateCredentialsFormUpwards().onAnimationEnd";
        // The cast assumes getLogger returns a LogsImpl; any other implementation throws
        // ClassCastException here.
        LogsImpl logger = (LogsImpl) activity.getLogger();
        logger.beginCall(message);
        logger.logWithLevel(Log.DEBUG);
    }
}
