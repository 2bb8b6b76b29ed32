/*
 * Called with a value it ignores, it only hides the QR code text of the camera access-log
 * activity.
 */
package com.mivatix.organizer.accesslog.camera.view;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Hides the "invalid QR code" message once its delay has passed.
 */
public final class HideQrCodeConsumer implements Consumer<Object> {

    public final CameraAccessLogActivity activity;

    public HideQrCodeConsumer(CameraAccessLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object ignored) {
        // The field is null once the view bindings are cleared, so a late call after the screen is
        // gone does nothing.
        if (activity.mTextViewQrCode != null) {
            activity.mTextViewQrCode.setVisibility(View.INVISIBLE);
        }
    }
}
