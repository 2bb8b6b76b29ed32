/*
 * Forwards each breadcrumb string collected by Crashlytics into CrashlyticsCore's log, so it is
 * recorded alongside that core's custom log lines.
 */
package app.callbacks;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsBreadcrumbHandler implements BreadcrumbHandler {
    public final CrashlyticsCore core;

    public CrashlyticsBreadcrumbHandler(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    public void handleBreadcrumb(String breadcrumb) {
        core.log(breadcrumb);
    }
}
