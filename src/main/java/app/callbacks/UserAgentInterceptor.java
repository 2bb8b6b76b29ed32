/*
 * Builds the User-Agent text once, when the interceptor is made, and puts it on each request that
 * passes through the OkHttp chain, so the package lookup is not repeated per call.
 */
package app.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.mivatix.organizer.TheApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a User-Agent that names the app, its version and the device, e.g.
 * "com.mivatix.organizer/1.0 (Android 14; Pixel 7)".
 */
public final class UserAgentInterceptor implements Interceptor {
    public final String userAgent;

    public UserAgentInterceptor(TheApplication application) {
        // Kept when the package lookup throws or the package has no version name, giving a
        // User-Agent such as "package/ver-unknown (Android release; model)".
        String versionName = "ver-unknown";
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            if (packageInfo.versionName != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Keeps the default version name
        }
        this.userAgent = application.getPackageName() + "/" + versionName
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any User-Agent the request already has rather than adding a second one,
        // and the rebuilt copy is what goes on down the chain.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build();
        return chain.proceed(request);
    }
}
