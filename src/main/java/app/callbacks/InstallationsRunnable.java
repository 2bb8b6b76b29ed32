/*
 * Runs method b of a FirebaseInstallations instance as a Runnable; both mode branches make the
 * same call.
 */
package app.callbacks;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final int mode;
    /**
     * The instance is fixed at construction and receives the call on every run.
     */
    public final FirebaseInstallations installations;

    public InstallationsRunnable(FirebaseInstallations firebaseInstallations, int i) {
        this.mode = i;
        this.installations = firebaseInstallations;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                Object obj = FirebaseInstallations.m;
                this.installations.b();
                return;
            default:
                Object obj2 = FirebaseInstallations.m;
                this.installations.b();
                return;
        }
    }
}
