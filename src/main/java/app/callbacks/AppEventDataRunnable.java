/*
 * Defers handing a pair of strings to one of two static receivers, so the call can be queued and
 * run later on another thread or executor. The kind set at construction picks the receiver only
 * when run executes.
 */
package app.callbacks;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class AppEventDataRunnable implements Runnable {
    // Selects whether the pair goes to UserDataStore (0) or ViewOnClickListener.
    public final int kind;
    public final String first;
    public final String second;

    public AppEventDataRunnable(String str, String str2, int kind) {
        this.kind = kind;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                UserDataStore.a(this.first, this.second);
                return;
            // Any kind other than 0 lands here, so unknown values are not rejected.
            default:
                ViewOnClickListener.Companion.a(this.first, this.second);
                return;
        }
    }
}
