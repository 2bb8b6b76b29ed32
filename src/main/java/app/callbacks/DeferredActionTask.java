/*
 * A Runnable that performs one of three deferred actions on a target object, selected by mode,
 * with the boolean flag as its argument. Mode 0 reports the skip-silence flag to the audio
 * renderer event listener reached from an EventDispatcher. Mode 1 throws a RootedDeviceException
 * that names the presenter's class and the kind of check. Any other mode switches a
 * Camera2CameraControl's active state: activating runs a pending session update, and deactivating
 * fails the outstanding completer.
 */
package app.callbacks;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.security.antiroot.exceptions.RootedDeviceException;

public final class DeferredActionTask implements Runnable
{
    public final int mode;
    public final Object target;
    public final boolean active;

    public DeferredActionTask(int mode, Object target, boolean active)
    {
        this.mode = mode;
        this.target = target;
        this.active = active;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                {
                    AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) target;
                    ((AudioRendererEventListener) HiddenMembers.getHidden(dispatcher, "listener")).onSkipSilenceEnabledChanged(this.active);
                    return;
                }
            case 1:
                {
                    Class presenterClass = ((BasePresenter) target).getClass();
                    String message = "The issue was identified in class " + presenterClass.getSimpleName()
                            + " via " + (this.active ? "double check" : "single check");
                    // The exception is thrown out of run, so it reaches whatever thread or
                    // executor runs this task. For example, a presenter class named X with the
                    // flag true gives "The issue was identified in class X via double check".
                    throw new RootedDeviceException(message);
                }
            default:
                {
                    Camera2CameraControl control = (Camera2CameraControl) target;
                    // Does nothing when the stored active state already equals the flag, so
                    // repeated calls with the same value neither update the session twice nor
                    // cancel anything.
                    if ((Boolean) HiddenMembers.getHidden(control, "mIsActive") != this.active) {
                        HiddenMembers.setHidden(control, "mIsActive", this.active);
                        if (this.active) {
                            // An update that was marked pending while the control was inactive is
                            // run once on activation, then the marker is cleared so it is not run
                            // again.
                            if ((Boolean) HiddenMembers.getHidden(control, "mPendingUpdate")) {
                                HiddenMembers.callHidden(Camera2CameraControl.class, "updateSession", control);
                                HiddenMembers.setHidden(control, "mPendingUpdate", false);
                            }
                        } else {
                            CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) HiddenMembers.getHidden(control, "mCompleter");
                            // On deactivation the waiting future, if there is one, is completed
                            // with an OperationCanceledException and its reference is cleared, so
                            // it cannot be completed a second time.
                            if (completer != null) {
                                completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                                HiddenMembers.setHidden(control, "mCompleter", null);
                            }
                        }
                    }
                    return;
                }
        }
    }
}
