/*
 * Coordinates Wi-Fi message exchange. The constructor gathers the WifiManager, a reference-counted
 * multicast lock, the resolved receive address, a Gson instance and the broadcast receiver's
 * component. The public fields receiving, running and stopRequested are state shared with
 * BroadcastWifiMessageManager and with the WifiNetworkRunnable and SwitchRunnable instances given
 * this manager. startReceiving and stopReceiving pair up: they acquire or release the lock and
 * enable or disable the receiver component. scheduleSend fans one model out to several delayed
 * threads. registerMessage applies a model to the last selected user's check-in data and then
 * rebroadcasts it locally.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import app.callbacks.SwitchRunnable;
import app.callbacks.WifiNetworkRunnable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivatix.organizer.R;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.AutoValueGson_AutoValueAdapterFactory;
import com.mivatix.organizer.toolkit.Encryptor;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.lang.ref.WeakReference;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({
        "ConstantConditions", "UnnecessaryLocalVariable",
        "SpellCheckingInspection", "UnusedAssignment", "UnusedParameters"
})
public final class WifiMessageManager {

    public static final String INTENT_ACTION = "WifiMessageManager";
    public static final String INTENT_EXTRA_MESSAGE = "INTENT_EXTRA_MESSAGE";

    // Singleton slot that BroadcastWifiMessageManager dereferences without a null check; this
    // class never assigns it itself.
    public static WifiMessageManager instance;

    public final Gson gson;
    // Raw weak reference; every use casts get() back to Context and relies on the application
    // still being reachable.
    public final WeakReference applicationRef;
    public final LogsImpl logs;

    public final CheckInCheckOutBoImpl checkInBo;
    public final WifiManager wifiManager;
    public final WifiManager.MulticastLock multicastLock;
    public final ComponentName receiverComponent;
    // Resolved from R.string.receive_all_messages; stays null if the lookup fails.
    public InetAddress address;
    public DatagramSocket socket;

    public final Encryptor encryptor;

    // Set by stopReceiving and by the receiver's disconnect path, and cleared only just before
    // startReceiving launches a listener thread.
    public boolean stopRequested = false;
    // startReceiving launches no listener thread while this is true; stopReceiving resets it to
    // false.
    public boolean running = false;

    // True from startReceiving until stopReceiving, even when no listener could start; the
    // receiver checks it to decide whether to act at all.
    public boolean receiving = false;

    public MessageModel pendingMessage;


    public WifiMessageManager(final TheApplication application) {
        applicationRef = new WeakReference(application);

        checkInBo = BusinessDependenciesProvider.createCheckInCheckOutBo();

        final Context context = (Context) applicationRef.get();

        wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        logs = CoreDependenciesProvider.createLogs(WifiMessageManager.class);
        logs.setMethodName("<init>");
        logs.logWithLevel(Log.VERBOSE);

        multicastLock = wifiManager.createMulticastLock(application.getString(R.string.mivatix_multicast));
        // With reference counting each acquire needs its own release; the isHeld guards around
        // acquire and release in this class keep the count at one at most.
        multicastLock.setReferenceCounted(true);

        try {
            address = InetAddress.getByName( application.getString(R.string.receive_all_messages) );
        } catch (UnknownHostException e) {
            logs.setMethodName("<init>");
            logs.setThrowable(e);
            logs.logCall();
        }

        // Names BroadcastWifiMessageManager so startReceiving and stopReceiving can switch it on
        // and off through the PackageManager.
        receiverComponent =
                new ComponentName(context.getApplicationContext(), BroadcastWifiMessageManager.class);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // The AutoValue adapter factory lets Gson handle the abstract AutoValue models, which it
        // could not instantiate by plain reflection.
        gsonBuilder.registerTypeAdapterFactory(new AutoValueGson_AutoValueAdapterFactory());
        gson = gsonBuilder.create();

        encryptor = new Encryptor();
    }

    // Inclusive on both ends: for min 1000 and max 3000, nextInt(2001) yields 0 to 2000, shifted
    // to 1000 to 3000. If max is below min, the bound is zero or negative and nextInt throws
    // IllegalArgumentException.
    public static int randomBetween(int min, int max) {
        final Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    public final void scheduleSend(final MessageModel model) {
        final WifiMessageManager manager = this;

        // Without a completed supplicant association the model is dropped without any logging.
        if (wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED) {
            // Each message this handler gets on the main looper, whatever its delay, spawns a
            // fresh thread running SwitchRunnable with mode 23 for the same model; the
            // synchronized block covers only constructing that thread.
            final Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    final Thread thread;
                    synchronized (manager) {
                        thread = new Thread(new SwitchRunnable(23, manager, model));
                    }
                    thread.start();
                }
            };

            // Five dispatches in total: one now, then four with random delays of 1 to 3, 2 to 5, 3
            // to 6 and 4 to 7 seconds. Neighbouring windows overlap, so those delayed sends can
            // fire out of order.
            handler.sendEmptyMessage(0);
            // toMillis returns 1000 as a long; intValue narrows it to the int that randomBetween
            // takes.
            handler.sendEmptyMessageDelayed(0,
                    randomBetween(Long.valueOf(TimeUnit.SECONDS.toMillis(1)).intValue(), Long.valueOf(TimeUnit.SECONDS.toMillis(3)).intValue()));
            handler.sendEmptyMessageDelayed(0,
                    randomBetween(Long.valueOf(TimeUnit.SECONDS.toMillis(2)).intValue(), Long.valueOf(TimeUnit.SECONDS.toMillis(5)).intValue()));
            handler.sendEmptyMessageDelayed(0,
                    randomBetween(Long.valueOf(TimeUnit.SECONDS.toMillis(3)).intValue(), Long.valueOf(TimeUnit.SECONDS.toMillis(6)).intValue()));
            handler.sendEmptyMessageDelayed(0,
                    randomBetween(Long.valueOf(TimeUnit.SECONDS.toMillis(4)).intValue(), Long.valueOf(TimeUnit.SECONDS.toMillis(7)).intValue()));
        }
    }

    public final void registerMessage(LogsImpl logs, MessageModel model) {
        final Intent intent = new Intent(INTENT_ACTION);
        // The model travels as a Serializable extra; the intent is built before any check so it is
        // ready once the business call succeeds.
        intent.putExtra(INTENT_EXTRA_MESSAGE, model);

        final MessageTypeModel type = model.getType();

        // Locks this manager's monitor, the same one scheduleSend's handler locks, for the user
        // lookup, the business call and the broadcast.
        synchronized (this) {
            final Optional<UserModel> userOptional = BusinessDependenciesProvider.createUserBo().getLastSelectedUser();
            // With no last selected user, the model is logged at WARN and ignored.
            if (!userOptional.isPresent()) {
                logs.beginCall("register");
                logs.addParameter("user is not present");
                logs.logWithLevel(Log.WARN);
                return;
            }
            final UserModel user = userOptional.get();

            // Drops messages whose event id differs from the user's selected event, and in access
            // log mode also those whose access log id differs from the selected access log.
            if (model.getCheckInRegistry().eventId() != user.getSelectedEventId()
                    || (user.isAccessLogMode() && model.getCheckInRegistry().checkInInstanceId() != user.getSelectedAccessLogId())) {
                logs.beginCall("register");
                logs.setResult("Received a message model for an event that is not the selected one. Exiting.");
                logs.logWithLevel(Log.WARN);
                return;
            }

            try {
                // isCheckIn picks the business path: true goes to
                // checkInOrCheckOutByBroadcastMessage, false to handleBroadcastMessage; both
                // receive the same registry.
                if (model.getCheckInRegistry().isCheckIn()) {
                    checkInBo.checkInOrCheckOutByBroadcastMessage(user,  model.getCheckInRegistry());
                    model.toString();
                } else {
                    checkInBo.handleBroadcastMessage(user, model.getCheckInRegistry());
                    model.toString();
                }

                // The local broadcast goes out only after the business call returns; if that call
                // throws, the catch below logs at WARN and nothing is broadcast.
                final LocalBroadcastManager localBroadcastManager =
                        LocalBroadcastManager.getInstance((Context) applicationRef.get());
                localBroadcastManager.sendBroadcast(intent);

            } catch (final Throwable throwable) {
                logs.beginCall("error on register");
                logs.setThrowable(throwable);
                logs.logWithLevel(Log.WARN);
            }
        }
    }

    public final void startReceiving() {
        final LogsImpl logs = this.logs;
        logs.beginCall("startReceiverMessage");
        logs.logWithLevel(Log.VERBOSE);

        // Set before any check, so even when Wi-Fi is not connected yet, the receiver later sees
        // receiving and restarts reception once the supplicant reaches COMPLETED.
        receiving = true;

        if (running) {
            logs.beginCall("initReceiverMessage");
            logs.setExtraInfo("is running!");
            logs.logWithLevel(Log.INFO);
        } else if (wifiManager.getConnectionInfo().getSupplicantState() == SupplicantState.COMPLETED) {
            logs.beginCall("initReceiverMessage");
            logs.logWithLevel(Log.VERBOSE);
            // Guarded so the reference-counted lock is held at most once.
            if (!multicastLock.isHeld()) {
                multicastLock.acquire();
            }

            // Clears the flag left by stopReceiving or the disconnect path before the new
            // WifiNetworkRunnable with mode 2 starts at maximum thread priority.
            stopRequested = false;
            final Thread thread = new Thread(new WifiNetworkRunnable(this, 2));
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
        } else {
            // Whichever branch ran, the statement after this chain enables the receiver component
            // with DONT_KILL_APP, so later connectivity broadcasts can retrigger reception.
            logs.beginCall("initReceiverMessage");
            logs.setExtraInfo("Not connected!");
            logs.logWithLevel(Log.WARN);
        }

        ((Context) (applicationRef.get())).getApplicationContext()
                .getPackageManager().setComponentEnabledSetting(receiverComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    // Disables the receiver component first, then clears receiving, releases the lock and sets the
    // stop flags. Only a non-null socket triggers WifiNetworkRunnable with mode 1 on a background
    // thread.
    public final void stopReceiving() {
        final LogsImpl logs = this.logs;
        logs.beginCall("stopReceiverMessage");
        logs.logWithLevel(Log.VERBOSE);

        ((Context) applicationRef.get()).getApplicationContext()
                .getPackageManager().setComponentEnabledSetting(receiverComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        receiving = false;

        if (multicastLock.isHeld()) {
            multicastLock.release();
        }

        stopRequested = true;
        // Resetting running here is what lets a following startReceiving launch a new listener,
        // which the receiver's restart path relies on.
        running = false;

        if (socket != null) {
            new Thread(new WifiNetworkRunnable(this, 1)).start();
        }
    }

    // Plain alias, with the same connection check and five dispatches as scheduleSend.
    public final void send(final MessageModel model) {
        scheduleSend(model);
    }
}
