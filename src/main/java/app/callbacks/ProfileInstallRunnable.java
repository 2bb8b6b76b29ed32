/*
 * Starts ProfileInstaller work away from the calling thread. Kind 0 hands a kind-1 copy to a new
 * executor; kind 1 calls ProfileInstaller.b with the context, a kind-2 ArchExecutor, the default
 * diagnostics callback and false.
 */
package app.callbacks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallRunnable implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileInstallRunnable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Re-runs this task as kind 1 on a single background thread.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallRunnable(this.context, 1));
                return;
            default:
                // This ArchExecutor is the executor handed to ProfileInstaller.b.
                ArchExecutor archExecutor = new ArchExecutor(2);
                ProfileInstaller.DiagnosticsCallback diagnosticsCallback = ProfileInstaller.a;
                ProfileInstaller.b(this.context, archExecutor, diagnosticsCallback, false);
                return;
        }
    }
}
