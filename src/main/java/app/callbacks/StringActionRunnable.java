/*
 * Passes the stored string to one static call chosen by kind: AnalyticsUserIDStore.b for kind 0,
 * and CodelessManager.a for any other kind.
 */
package app.callbacks;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.codeless.CodelessManager;

public final class StringActionRunnable implements Runnable {

    public final int kind;
    public final String value;

    public StringActionRunnable(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnalyticsUserIDStore.b(this.value);
                break;
            default:
                CodelessManager.a(this.value);
                break;
        }
    }
}
