package com.mivatix.organizer.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;

/**
 * Renews the Wi-Fi message receiver of WifiMessageManager while receiving is wanted: the socket
 * worker and the multicast lock are stopped and started again, as on a Wi-Fi reconnection.
 */
public final class WiFiMessageWorker extends Worker {

    public WiFiMessageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        WifiMessageManager manager = WifiMessageManager.instance;
        // With no manager, or with receiving off, there is nothing to renew. Success keeps
        // WorkManager from retrying.
        if (manager == null || !manager.receiving) {
            return Result.success();
        }
        LogsImpl logs = manager.logs;
        logs.beginCall("WiFiMessageWorker.doWork");
        logs.setExtraInfo("Restarting the receiver");
        logs.logWithLevel(Log.INFO);
        // Stop comes before start, so start finds the receiver down, as after a Wi-Fi
        // reconnection.
        manager.stopReceiving();
        manager.startReceiving();
        return Result.success();
    }
}
