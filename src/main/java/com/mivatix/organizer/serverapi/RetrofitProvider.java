/*
 * Holds a process-wide default Retrofit in a public static field. getRetrofit() creates it through
 * RetrofitFactoryImpl on first use and reuses it afterwards.
 */
package com.mivatix.organizer.serverapi;

import retrofit2.Retrofit;

public abstract class RetrofitProvider {
    public static Retrofit retrofit;

    public static Retrofit fallbackRetrofit;

    // Lazily creates the shared default Retrofit instance
    public static Retrofit getRetrofit() {
        if (retrofit != null) {
            return retrofit;
        }

        // Re-checks inside the class lock, so two threads that both saw null create only one
        // instance.
        synchronized (RetrofitProvider.class) {
            if (retrofit == null) {
                retrofit = RetrofitFactoryImpl.getInstance().newDefaultRetrofit();
            }

            return retrofit;
        }
    }
}
