/*
 * Implements Firebase's background-state listener and keeps a reference to the FirebaseApp it was
 * built for.
 */
package app.callbacks;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppListener implements FirebaseApp.BackgroundStateChangeListener {
    /**
     * Assigned once by the constructor and exposed publicly.
     */
    public final FirebaseApp firebaseApp;

    public FirebaseAppListener(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    @Override
    public void onBackgroundStateChanged(boolean background) {
    }
}
