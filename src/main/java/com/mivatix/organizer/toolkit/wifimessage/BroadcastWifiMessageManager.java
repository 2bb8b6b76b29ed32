/*
 * Reacts to Wi-Fi connectivity broadcasts by steering the shared WifiMessageManager singleton.
 * While the manager is not receiving, it only logs. Once the supplicant reports COMPLETED, it
 * restarts reception. Otherwise it releases the multicast lock and hands the socket to a
 * background thread. It reads manager fields directly, so WifiMessageManager.instance must be
 * assigned before any broadcast arrives, or the first field read throws NullPointerException.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import app.callbacks.WifiNetworkRunnable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.mivatix.organizer.toolkit.log.LogsImpl;

@SuppressWarnings({"ConstantConditions"})
public class BroadcastWifiMessageManager extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only the supplicant connection change and network state change actions pass,
            // compared case-insensitively; a null or any other action returns without touching the
            // manager.
            if (action == null || !(action.equalsIgnoreCase(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION) ||
                    action.equalsIgnoreCase(WifiManager.NETWORK_STATE_CHANGED_ACTION))) {
                return;
            }
        } else {
            return;
        }


        final WifiMessageManager manager = WifiMessageManager.instance;
        final boolean receiving = manager.receiving;
        final LogsImpl logs = manager.logs;

        if (!receiving) {
            logs.beginCall("onConnectionChanged");
            logs.setExtraInfo("not necessary to start");
            logs.logWithLevel(Log.INFO);

        } else if (manager.wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED) {
            logs.beginCall("onConnectionChanged");
            logs.setExtraInfo("getNetworkInfo().isConnected()");
            logs.logWithLevel(Log.INFO);
            // Stop must come first because stopReceiving resets running to false; without it
            // startReceiving would take its "is running" branch and launch no new listener thread.
            manager.stopReceiving();
            manager.startReceiving();

        } else {
            logs.beginCall("onConnectionChanged");
            logs.setExtraInfo("disconnecting");
            logs.logWithLevel(Log.VERBOSE);

            // receiving is left true on this path, so the next COMPLETED broadcast takes the
            // restart branch above.
            if (manager.multicastLock.isHeld()) {
                manager.multicastLock.release();
            }
            manager.stopRequested = true;
            if (manager.socket != null) {
                new Thread(new WifiNetworkRunnable(manager, 0)).start();
            }
        }
    }
}
