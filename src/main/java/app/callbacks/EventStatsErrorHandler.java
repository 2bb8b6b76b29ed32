/*
 * Serves two unrelated callback roles over one owner object and one long value, so the owner's
 * type must match the role used. As an Rx error consumer, the owner is a BarcodeScanPresenter and
 * the value is the start time of an event-stats download. As a CallbackToFutureAdapter resolver,
 * the owner is a Camera2CameraControlImpl and the value is a session update id to wait for. A
 * mismatched owner fails with ClassCastException.
 */
package app.callbacks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.presenter.exceptions.GetEventStatsTakesTooLongException;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class EventStatsErrorHandler implements Consumer, CallbackToFutureAdapter.Resolver {
    public final Object owner;
    public final long value;

    public EventStatsErrorHandler(Object obj, long j) {
        this.owner = obj;
        this.value = j;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BarcodeScanPresenter barcodeScanPresenter = (BarcodeScanPresenter) this.owner;
        long j = this.value;
        Locale locale = BarcodeScanPresenter.locale;

        barcodeScanPresenter.getClass();
        // Gives the elapsed time since the stored start. For example, start 10,000 and now 15,500
        // gives 5,500 ms, which reaches the 4,000 ms limit, so the error is wrapped in
        // GetEventStatsTakesTooLongException with the original as cause.
        long currentTimeMillis = System.currentTimeMillis() - j ;
        if (currentTimeMillis >= TimeUnit.SECONDS.toMillis(4)) {
            th = new GetEventStatsTakesTooLongException(MessageText.build("Downloading event stats took ", " milliseconds", currentTimeMillis), th);
        }
        LogsImpl logsImpl = barcodeScanPresenter.logger;
        logsImpl.beginCall("getEventStatsModelObservable");
        logsImpl.setThrowable(th);
        logsImpl.ensureSameThread();
        // The logger's startTime is set to the download start before logCall, so the entry is
        // measured from when the download began.
        logsImpl.startTime = j;
        logsImpl.logCall();
    }


    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Camera2CameraControlImpl camera2CameraControlImpl = (Camera2CameraControlImpl) this.owner;
        long j = this.value;

        camera2CameraControlImpl.getClass();
        // addCaptureResultListener is package-private in the camera2 library, so it is reached
        // reflectively.
        try {
            java.lang.reflect.Method addListener = Camera2CameraControlImpl.class.getDeclaredMethod(
                    "addCaptureResultListener", Camera2CameraControlImpl.CaptureResultListener.class);
            addListener.setAccessible(true);
            addListener.invoke(camera2CameraControlImpl, new SessionUpdateListener(j, completer));
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the future with that exception instead of leaving it
            // pending.
            completer.setException(e);
        }
        // The returned string is the resolver's debug tag, e.g. waitForSessionUpdateId:7.
        StringBuilder sb = new StringBuilder();
        sb.append("waitForSessionUpdateId:");
        sb.append(j);
        return sb.toString();
    }
}
