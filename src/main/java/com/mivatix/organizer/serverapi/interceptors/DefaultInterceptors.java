/*
 * Exposes a static, publicly assignable slot that getInterceptor() reads back. Defines the Manager
 * contract for configuring an OkHttpClient.Builder, along with an Empty implementation.
 */
package com.mivatix.organizer.serverapi.interceptors;

import app.callbacks.ApplicationCallback;

import okhttp3.OkHttpClient;

public abstract class DefaultInterceptors {
    public static ApplicationCallback interceptor;

    /**
     * The manager TheApplication installed, or null before that.
     */
    public static Manager getInterceptor() {
        return interceptor;
    }

    public interface Manager {
        void configure(OkHttpClient.Builder builder);

        /**
         * No-op Manager: configure leaves the builder untouched.
         */
        final class Empty implements Manager {
            @Override
            public final void configure(OkHttpClient.Builder b) {
            }
        }
    }
}
