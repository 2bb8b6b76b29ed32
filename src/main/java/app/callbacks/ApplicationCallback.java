/*
 * Serves two roles for the application. As an interceptor manager it adds a UserAgentInterceptor
 * built from the application to each OkHttp builder it is given. As a Consumer it disposes the
 * application's errorObserver: kind 0 does so for any value, while any other kind treats the value
 * as a Throwable, reports it under configIntercom first and then disposes.
 */
package app.callbacks;

import com.mivatix.organizer.BaseApplication;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.serverapi.interceptors.DefaultInterceptors;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

import okhttp3.OkHttpClient;

public final class ApplicationCallback implements Consumer, DefaultInterceptors.Manager {
    public final int kind;
    public final TheApplication application;

    public ApplicationCallback(TheApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {
        TheApplication application = this.application;
        builder.addInterceptor(new UserAgentInterceptor(application));
    }

    @Override
    public void accept(Object o) {
        BaseApplication application = this.application;
        switch (this.kind) {
            case 0: {
                LambdaObserver observer = application.errorObserver;
                // DisposableHelper.dispose cancels the observer so it receives no further events.
                DisposableHelper.dispose(observer);
                break;
            }
            default: {
                Throwable throwable = (Throwable) o;
                // The reporter is created for BaseApplication on each call rather than held in a
                // field.
                CoreDependenciesProvider.createBugReporter(BaseApplication.class).reportError("configIntercom", throwable);
                LambdaObserver observer = application.errorObserver;
                DisposableHelper.dispose(observer);
            }
        }
    }
}
