/*
 * Resets the camera presenter's remembered QR code when the delayed clear fires, after logging the
 * call, so the next scan of that code is handled as new.
 */
package com.mivatix.organizer.login.presenter;

import io.reactivex.functions.Consumer;

public final class ClearQrCodeConsumer implements Consumer<Integer>
{
    private final CameraLoginPresenter handler;

    public ClearQrCodeConsumer(CameraLoginPresenter handler)
    {
        this.handler = handler;
    }

    @Override
    public final void accept(Integer integer)
    {
        CameraLoginPresenter cameraLoginPresenter = this.handler;
        cameraLoginPresenter.logger.beginCall("handleMessage");
        cameraLoginPresenter.logger.logWithLevel(3);
        cameraLoginPresenter.lastQrCode = "";
    }
}
