/*
 * Declares three no-argument methods, each returning a Retrofit instance for the server API.
 */
package com.mivatix.organizer.serverapi;

import retrofit2.Retrofit;

public interface RetrofitFactory {

    Retrofit newCheckInRetrofit();

    Retrofit newDefaultRetrofit();

    Retrofit newLongTimeoutRetrofit();
}
