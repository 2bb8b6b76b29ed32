/*
 * Acts as an RxJava consumer that hides the camera login screen's invalid QR code label on each
 * emitted value, ignoring the value itself.
 */
package com.mivatix.organizer.login.view;

import android.view.View;

import io.reactivex.functions.Consumer;

public final class InvalidQrCodeLabelHider implements Consumer<Integer> {

    public InvalidQrCodeLabelHider(CameraLoginActivity cameraLoginActivity) {
        this.activity = cameraLoginActivity;
    }

    public final CameraLoginActivity activity;

    @Override public final void accept(Integer value) {
        activity.invalidQrCodeLabel.setVisibility(View.INVISIBLE);
    }
}
