/*
 * Graph request callback that forwards the response, together with the captured dialog, to one of
 * two static handlers on DeviceAuthDialog: a0 for kind 0 and Y for any other kind.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.DeviceAuthDialog;

public final class DeviceAuthCallback implements GraphRequest.Callback {
    public final int kind;

    public final DeviceAuthDialog dialog;

    public DeviceAuthCallback(DeviceAuthDialog deviceAuthDialog, int i) {
        this.kind = i;
        this.dialog = deviceAuthDialog;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            case 0:
                DeviceAuthDialog.a0(this.dialog, graphResponse);
                return;
            default:
                DeviceAuthDialog.Y(this.dialog, graphResponse);
                return;
        }
    }
}
