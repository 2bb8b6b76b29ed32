/*
 * Turns the device's current connection state into a LocalDaoCallOutcome, so callers can handle
 * "no network" like any other local call failure.
 */
package com.mivatix.organizer.core.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.mivatix.organizer.TheApplication;

public class NetworkAccessibilityDaoImpl {

    @NonNull public final ConnectivityManager connectivityManager;

    public NetworkAccessibilityDaoImpl(@NonNull TheApplication app) {
        connectivityManager =
                (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @NonNull public final LocalDaoCallOutcome checkNetworkAccessibility() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as not
        // connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        
        return isConnected ? LocalDaoCallOutcome.SUCCESS :
                LocalDaoCallOutcome.NETWORK_DISABLED_BY_USER;
    }
}
