/*
 * Builds Retrofit clients for the server API that differ only in their OkHttp timeouts: default,
 * long and check-in. Each public factory method starts a fresh OkHttpClient.Builder with retries
 * off and one timeout shared by connect, read and write. It lets the core interceptors manager
 * configure that builder, builds the client and hands it to retrofit(), which adds the base URL
 * and a Gson converter. The enum has one constant, so every caller shares INSTANCE, but nothing is
 * cached: each call yields a new client, Gson and Retrofit.
 */
package com.mivatix.organizer.serverapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.view.BaseView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public enum RetrofitFactoryImpl implements RetrofitFactory {
    /**
     * Enum singleton: the JVM creates INSTANCE once when the class initializes, so no locking is
     * needed here.
     */
    INSTANCE;

    private static final int API_LEVEL_WITH_TLS_1_X_NETWORK_SECURITY = 22;

    /**
     * Seconds, applied alike to connect, read and write in newDefaultRetrofit.
     */
    private static final long DEFAULT_TIMEOUT = 50;
    /**
     * Seconds, the shortest of the three timeouts, used only by newCheckInRetrofit.
     */
    private static final long CHECK_IN_TIMEOUT = 5;

    /**
     * 15 * 60 = 900 seconds, so each connect, read or write phase may take up to 15 minutes.
     */
    private static final long LONG_TIMEOUT = 15 * 60;

    /**
     * Returns the single enum constant, typed as the RetrofitFactory interface.
     */
    public static RetrofitFactory getInstance() {
        return INSTANCE;
    }

    private Retrofit retrofit(OkHttpClient okHttpClient) {
        // The base URL comes from the organizer.api.url system property when it is set, else from
        // the built-in default. Relative service paths such as events/{eventId} resolve against
        // it, and Retrofit rejects a base URL that does not end in a slash.
        return new Retrofit.Builder()
            .baseUrl(System.getProperty("organizer.api.url", "https://api.organizer.example/v2/org/"))
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .client(okHttpClient)
            .build();
    }

    /**
     * Called once per retrofit() call, so each Retrofit instance gets its own Gson with the
     * AutoValue factory registered.
     */
    private Gson gson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();

        //registers the generated AutoValue type adapters
        final AutoValueGson_AutoValueAdapterFactory autoValueAdapterFactory = new AutoValueGson_AutoValueAdapterFactory();
        gsonBuilder.registerTypeAdapterFactory(autoValueAdapterFactory);
        return gsonBuilder.create();
    }

    @Override
    public final Retrofit newDefaultRetrofit() {
        // With retryOnConnectionFailure off, a failed connection reaches the caller as an error
        // instead of OkHttp attempting the request again.
        final OkHttpClient.Builder clientBuilder =
            new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // This must run on the builder before build(), because a built OkHttpClient cannot be
        // changed. Each factory method repeats the call, so all three clients pass through the
        // same interceptors manager setup.
        CoreDependenciesProvider.createDefaultInterceptorsManager().configure(clientBuilder);

        OkHttpClient client = clientBuilder.build();

        return retrofit(client);
    }

    @Override
    public final Retrofit newLongTimeoutRetrofit() {
        // Same setup as newDefaultRetrofit but with 900-second timeouts, so a single stalled phase
        // fails only after 15 minutes.
        final OkHttpClient.Builder clientBuilder =
            new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(LONG_TIMEOUT, TimeUnit.SECONDS);
        CoreDependenciesProvider.createDefaultInterceptorsManager().configure(clientBuilder);

        OkHttpClient okHttpClient = clientBuilder.build();
        return retrofit(okHttpClient);
    }

    @Override
    public final Retrofit newCheckInRetrofit() {
        // Same setup with 5-second timeouts, so a check-in whose connect, read or write stalls
        // fails after 5 s rather than 50.
        final OkHttpClient.Builder clientBuilder =
            new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(CHECK_IN_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CHECK_IN_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(CHECK_IN_TIMEOUT, TimeUnit.SECONDS);
        CoreDependenciesProvider.createDefaultInterceptorsManager().configure(clientBuilder);

        OkHttpClient okHttpClient = clientBuilder.build();
        return retrofit(okHttpClient);
    }

    private void setUpConnectionSpec(OkHttpClient.Builder clientBuilder) {}

    public final void updateAndroidSecurityProvider(Context callingActivity) {}

    private static void updateGooglePlayServices() {
        CoreDependenciesProvider.createRxBus().send(new BaseView.UpdateGooglePlayServicesEvent());
    }
}
