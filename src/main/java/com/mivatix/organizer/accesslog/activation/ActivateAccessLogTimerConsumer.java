/*
 * Single Consumer that either clears the PIN field or finishes the success flow, depending on
 * mode. Mode 0 expects target to be the activity, and every other mode expects a
 * SuccessRevealListener; a mismatch throws ClassCastException.
 */
package com.mivatix.organizer.accesslog.activation;

import io.reactivex.functions.Consumer;

public final class ActivateAccessLogTimerConsumer implements Consumer<Long> {
    public final int mode;
    public final Object target;

    public ActivateAccessLogTimerConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override public final void accept(Long aLong) {
        switch (mode) {
            case 0:
                ActivateAccessLogActivity t = (ActivateAccessLogActivity) target;
                // The flag is raised before setText so the text-change event fired by clearing
                // already sees it.
                t.skipNextTextChange = true;
                t.pinField.setText("");
                break;
            default:
                ActivateAccessLogActivity.navigateAfterSuccess(((SuccessRevealListener) target).activity);
                break;
        }
    }
}
