/*
 * Runs on the main thread for each message CameraAccessLogHandler handles: logs the call through
 * the presenter's logger, then resets the presenter's scanCode to empty.
 */
package com.mivatix.organizer.accesslog.camera.presenter;

import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class HandleMessageConsumer implements Consumer<Integer> {

    public final CameraAccessLogHandler handler;

    public HandleMessageConsumer(CameraAccessLogHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Integer integer) {
        CameraAccessLogPresenter presenter = handler.presenter;
        LogsImpl logger = presenter.logger;
        logger.beginCall("handleMessage");
        logger.logWithLevel(3);
        presenter.scanCode = "";
    }
}
