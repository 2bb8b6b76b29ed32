package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.core.cloudmessaging.AppFirebaseMessagingService;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.security.antiroot.exceptions.DangerousAppFoundException;
import com.mivatix.organizer.core.security.antiroot.exceptions.SuExecutableFoundException;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.ticketcodeinput.presenter.TicketCodeInputPresenter;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;

import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.identity.UserIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

/** The application's background work: peer sync, push, help chat, workers, security checks. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * The Robolectric application for the test, cast to TheApplication where the app's
     * constructors need it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Started for every test; its handle is not kept because no test here reads the request
        // log.
        AppTestSupport.startServer();
    }

    @Test
    public void aCheckInSentOverWifiByOneDeviceChecksTheParticipantInOnAnother() throws Exception {
        UserModel user = AppTestSupport.logInAndSelectEvent1001();
        // Stats before sync, as the dashboard does, so the local store holds event 1001's tickets.
        assertTrue(BusinessDependenciesProvider.createEventStatsBo().downloadEventStats(user).isSuccess());
        assertTrue(BusinessDependenciesProvider.createSyncParticipantsBo().syncParticipants(user).isSuccess());
        CheckInLocalDaoImpl checkIns = new CheckInLocalDaoImpl();
        // The ticket starts checked out, so a later CHECK_IN can only have come from the Wi-Fi
        // message.
        assertEquals(EnumCheckInOrCheckOut.CHECK_OUT, checkIns.findTicketInfo(user, "TK10010006").get().getDetails().get().getOperation());
        // Wi-Fi connected, the network's broadcast address being the loopback one.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // COMPLETED makes the shadow report the Wi-Fi connection as established.
        shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = 0x0100007f;
        dhcpInfo.netmask = 0xffffffff;
        // Both managers run in one process, so the broadcast sent by one comes back to the other
        // through this address.
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        // The other device: a second manager receiving on its port.
        WifiMessageManager otherDevice = new WifiMessageManager((TheApplication) app);
        otherDevice.startReceiving();
        // Sending before the receiver is running would lose the message, so the test waits for its
        // running flag.
        AppTestSupport.runUntil(() -> otherDevice.running);
        try {
            // This device: the check-in screen's presenter sends the check-in it has just made.
            TicketCodeInputPresenter presenter = new TicketCodeInputPresenter(BusinessDependenciesProvider.createUserBo(),
                    BusinessDependenciesProvider.createCheckInBo(), null);
            // The user is set directly, since this presenter is built without its view and never
            // loads one itself.
            presenter.user = user;
            presenter.sendCheckInRegistry("TK10010006", new Date());
            // Both managers write to the same local store, so the receiving side's update shows up
            // through the same DAO.
            AppTestSupport.runUntil(() -> checkIns.findTicketInfo(user, "TK10010006").get().getDetails().get().getOperation()
                    == EnumCheckInOrCheckOut.CHECK_IN);
        } finally {
            // In finally, so the receiver is stopped even when the wait above fails, and does not
            // outlive the test.
            otherDevice.stopReceiving();
        }
    }

    @Test
    public void theUserObserverOfTheApplicationLogsTheUserInToIntercomAndOut() throws Exception {
        UserModel user = AppTestSupport.logInAndSelectEvent1001();
        // Taken before the restarts, so the same identity object is read after each onCreate.
        UserIdentity identity = Injector.get().getUserIdentity();
        // The next start of the application (a new process on Android) finds the stored user.
        app.onCreate();
        // The observer works in the background, so identification is polled for instead of checked
        // at once.
        AppTestSupport.runUntil(identity::isIdentified);
        assertEquals(user.getEmail(), identity.getUserId());
        // Logged out (the stored user wiped, as the logout does): the next start logs out of Intercom.
        new UserLocalDaoImpl(app).preferences.getValue().edit().clear().commit();
        app.onCreate();
        // With the stored user gone, the same observer logs out of Intercom on the next start.
        AppTestSupport.runUntil(() -> !identity.isIdentified());
    }

    @Test
    public void aPushMessagePostsANotificationWhoseTapOpensTheLoginScreenAndTheUrl() {
        // The bundle plays the part of a push message's data: title and body set the notification,
        // and the url extra travels with it to the tap.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Vendas");
        data.putString("gcm.n.body", "Novo ingresso vendido");
        data.putString("url", "https://example.com/sales");
        // setupService gives the service its context and lifecycle before the message is handed to
        // it.
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("Vendas", shadowOf(posted.get(0)).getContentTitle().toString());
        // The notification's content intent is a broadcast, and sending its saved intent by hand
        // stands for the user's tap.
        Intent broadcast = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        app.sendBroadcast(broadcast);
        AppTestSupport.runFor(100);
        // The receiver answers the tap by starting the login screen.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        // The login screen goes on to the URL after a delay, so four seconds of looper time are
        // run before the next started intent is read.
        AppTestSupport.runFor(4000);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URL from the push data is opened as an ACTION_VIEW intent.
        assertEquals("https://example.com/sales", view.getDataString());
    }

    @Test
    public void theWorkersAreEnqueuedWhenTheAppStartsAndCancelledWhenItStops() throws Exception {
        // setup takes the login screen through create and resume, and the workers are enqueued by
        // then.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        WorkManager workManager = WorkManager.getInstance(app);
        assertTrue(hasState(workManager.getWorkInfosByTag("JobKeepAlive").get(), WorkInfo.State.ENQUEUED));
        assertTrue(hasState(workManager.getWorkInfosByTag("JobWifiMessage").get(), WorkInfo.State.ENQUEUED));
        controller.pause().stop();
        // Stopping the screen cancels both workers; runFor gives the cancellation time to reach
        // WorkManager.
        AppTestSupport.runFor(400);
        assertFalse(hasState(workManager.getWorkInfosByTag("JobKeepAlive").get(), WorkInfo.State.ENQUEUED));
        assertFalse(hasState(workManager.getWorkInfosByTag("JobWifiMessage").get(), WorkInfo.State.ENQUEUED));
    }

    /**
     * True if any work in the list has the given state; an empty list gives false.
     */
    private static boolean hasState(List<WorkInfo> works, WorkInfo.State state) {
        for (WorkInfo work : works) if (work.getState() == state) return true;
        return false;
    }

    @Test
    public void theSecurityChecksOnTheAppsSchedulerStopTheAppOnARootedDevice() throws Exception {
        // Installs a package that the root checks look for, so at least one check trips.
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(app.getPackageManager()).installPackage(magisk);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The checks only run when this flag is on, and here it is turned on through the defaults.
        remoteConfig.setDefaultsAsync(Collections.singletonMap("organizer_runs_security_strategies", true));
        // The checks run every 10 s; a tripped check stops its schedule and throws on the main thread.
        List<RuntimeException> thrown = new ArrayList<>();
        // Wall-clock time, because the checks run on real time; twelve seconds covers at least one
        // ten-second run.
        long end = System.currentTimeMillis() + 12_000;
        try {
            while (System.currentTimeMillis() < end) {
                try {
                    // Short looper runs between real sleeps let the main-thread throw surface
                    // here, where it can be caught.
                    AppTestSupport.runFor(48);
                    Thread.sleep(20);
                } catch (SuExecutableFoundException | DangerousAppFoundException e) {
                    thrown.add(e);
                }
            }
        } finally {
            // The flag is reset in finally, so it does not carry over to later tests in the same
            // process.
            remoteConfig.setDefaultsAsync(Collections.emptyMap());
        }
        assertFalse(thrown.isEmpty());
    }
}
