/*
 * Consumer for camera surface callbacks. Kind 0 calls Logger.a with the SurfaceViewImpl tag and
 * then calls b on the target. Other kinds complete a CallbackToFutureAdapter completer with the
 * received SurfaceRequest.Result.
 */
package app.callbacks;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class SurfaceResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SurfaceResultConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Logger.a("SurfaceViewImpl");
                androidx.camera.view.a viewCallback = (androidx.camera.view.a) this.target;
                // A null target is skipped, so kind 0 may be built without a callback object.
                if (viewCallback != null) {
                    viewCallback.b();
                    return;
                }
                return;
            default:
                ((CallbackToFutureAdapter.Completer) this.target).a((SurfaceRequest.Result) obj);
                return;
        }
    }
}
