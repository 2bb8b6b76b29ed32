/*
 * Lets one AnalyticsDeferredProxy serve as both a breadcrumb source and an analytics event logger
 * by passing each call on to the proxy's current members. Handler registration holds the proxy's
 * monitor, so it runs one at a time with any other code synchronized on the same proxy instance.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class AnalyticsBreadcrumbLogger implements BreadcrumbSource, AnalyticsEventLogger {
  public final AnalyticsDeferredProxy proxy;

  public AnalyticsBreadcrumbLogger(AnalyticsDeferredProxy proxy) {
    this.proxy = proxy;
  }

  @Override
  public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
    AnalyticsDeferredProxy proxy = this.proxy;
    // The source is checked and the handler registered under one lock, so code that also locks the
    // proxy cannot change b between those two steps.
    synchronized (proxy) {
      BreadcrumbSource breadcrumbSource = proxy.b;
      // Handlers are kept aside while the real breadcrumb source is not available yet.
      if (breadcrumbSource instanceof DisabledBreadcrumbSource) {
        proxy.c.add(handler);
      }
      // The handler is registered with whatever source b holds, including the disabled one, after
      // any copy is kept in c.
      breadcrumbSource.registerBreadcrumbHandler(handler);
    }
  }

  @Override
  public void c(Bundle bundle) {
    // The bundle goes to the proxy's a member as is; unlike registration, this path takes no lock.
    proxy.a.c(bundle);
  }
}
