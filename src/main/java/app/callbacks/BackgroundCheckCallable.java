/*
 * Runs one of several small checks chosen by kind and returns the result boxed as Object, so
 * callers must cast by kind. Kind 0 reports whether the Facebook SDK is initialized, kind 1 runs a
 * shell lookup for su and logs the outcome with its timing, kinds 2 and 3 both return
 * RetrofitProvider's Retrofit instance, and any other kind returns TRUE.
 */
package app.callbacks;

import com.facebook.FacebookSdk;
import com.mivatix.organizer.core.security.antiroot.FindSuStrategy;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

public final class BackgroundCheckCallable implements Callable {
    public final int kind;

    public BackgroundCheckCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return FacebookSdk.isInitialized();
            case 1: {
                // Looks for an su binary on the PATH
                long startMillis = System.currentTimeMillis();
                boolean found = false;
                Process process = null;
                boolean suFound;
                try {
                    process = Runtime.getRuntime().exec("which su");
                    // Only the first line of output is read: any line counts as finding su, while
                    // end of stream with no line counts as absent.
                    suFound = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                    long endMillis = System.currentTimeMillis();
                    LogsImpl logs = Logger.forClass(FindSuStrategy.class, "check");
                    logs.setResult(String.valueOf(suFound));
                    logs.enableThreadInfo();
                    // The extra info is the elapsed time of exec, read and logger setup, for
                    // example start 1000 and end 1040 logs 40.
                    logs.setExtraInfo("Time [millis] = " + (endMillis - startMillis));
                    logs.logWithLevel(3);
                } catch (Throwable th) {
                    if (process != null) {
                        process.destroy();
                    }
                    return found;
                }
                // On the normal path the process is destroyed before the found result is returned.
                process.destroy();
                found = suFound;
                return found;
            }
            case 2:
                return RetrofitProvider.getRetrofit();
            case 3:
                return RetrofitProvider.getRetrofit();
            default:
                return Boolean.TRUE;
        }
    }
}
