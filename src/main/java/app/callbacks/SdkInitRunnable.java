/*
 * Runs one Facebook SDK step for an app id and token on whichever thread executes it. Kind 0 calls
 * FetchedAppGateKeepersManager.b, kind 1 calls FetchedAppSettingsManager.b and any other kind
 * calls OnDeviceProcessingManager.b, each with the same context, id and token.
 */
package app.callbacks;

import android.content.Context;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;

public final class SdkInitRunnable implements Runnable {
   public final int kind;
   public final Context context;
   public final String appId;
   public final String appToken;

   public SdkInitRunnable(final Context context, final String appId, final String appToken) {
      // The three-argument form is fixed to kind 0, the FetchedAppGateKeepersManager call.
      this.kind = 0;
      this.appId = appId;
      this.context = context;
      this.appToken = appToken;
   }

   public SdkInitRunnable(final int kind, final Context context, final String appId, final String appToken) {
      this.kind = kind;
      this.context = context;
      this.appId = appId;
      this.appToken = appToken;
   }

   @Override
   public final void run() {
      Context context = this.context;
      String appId = this.appId;
      String appToken = this.appToken;
      switch (this.kind) {
         case 0:
            FetchedAppGateKeepersManager.b(context, appId, appToken);
            return;
         case 1:
            FetchedAppSettingsManager.b(context, appId, appToken);
            return;
         default:
            OnDeviceProcessingManager.b(context, appId, appToken);
            return;
      }
   }
}
