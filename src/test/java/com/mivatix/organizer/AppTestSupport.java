package com.mivatix.organizer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.SaveLastSyncCallable;

import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.data.MyEventsLocalDaoImpl;
import com.mivatix.organizer.myevents.data.MyEventsRemoteDaoImpl;
import com.mivatix.organizer.myevents.view.MyEventsActivity;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.toolkit.wifimessage.WifiMessageManager;
import com.obvovan.ptouch.sdk.Printer;

import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.view.BarcodeScanResultHandler;
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.core.view.BaseActivity;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import stubs.server.StandInServer;

/** What the tests share: a fresh stand-in server for each test, and a frame-by-frame clock. */
public final class AppTestSupport {
    private static StandInServer server;

    private AppTestSupport() {}

    /**
     * Starts a stand-in server on its seed data (stopping the previous one), points the app at it,
     * and makes frames run only as the clock advances (the progress wheels spin forever).
     */
    public static StandInServer startServer() throws IOException {
        if (server != null) server.stop();
        server = new StandInServer().start(0);
        System.setProperty("organizer.api.url", server.baseUrl());
        // The app keeps its Retrofit instances and database helpers in static fields, which outlive a test (a new
        // process on Android): the next call builds them anew, on this server and this test's files.
        RetrofitProvider.retrofit = null;
        RetrofitProvider.fallbackRetrofit = null;
        SqliteOpenHelperProvider.perEventHelpers.clear();
        SqliteOpenHelperProvider.eventsHelper = null;
        // TheApplication keeps a Wi-Fi message manager made by an earlier test's application: this one gets its own.
        WifiMessageManager.instance = new WifiMessageManager((TheApplication) RuntimeEnvironment.getApplication());
        Printer.clearNetPrinters();
        FirebaseRemoteConfigHelper.instance = null;
        AccessLogListPresenter.needsReload = false;
        InsertParticipantsDataPresenter.resumeSubject.onNext(false);
        ChooseFillPresenter.screenVisible.onNext(false);
        ChooseTicketsPresenter.stateSubject.onNext(false);
        // ButterKnife turns its clicks off until a posted runnable turns them on, which a test ending right after a
        // click never runs: the next test's clicks would do nothing.
        try {
            java.lang.reflect.Field clicksEnabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Printer.clearPrintedImages();
        // Every test's device has its back camera: CameraX may bind a scanner's camera after its test has ended.
        addBackCamera();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return server;
    }

    /** Opens the login screen, waits out the splash, types the credentials and presses Login. */
    public static LoginActivity typeAndLogin(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        runFor(4000);
        ((EditText) activity.findViewById(R.id.login_email_edittext)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login_activity_button_login).performClick();
        return activity;
    }

    /**
     * Logs organizer@example.com in through the login screen, then selects event 1001 as tapping its
     * card in My Events does first; answers the stored user.
     */
    public static UserModel logInAndSelectEvent1001() throws Exception {
        typeAndLogin("organizer@example.com", "organizer123");
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        runUntil(() -> userLocalDao.loadUser().isSuccess());
        return selectEvent(1001L);
    }

    /** Selects the event as tapping its card in My Events does first; answers the stored user. */
    public static UserModel selectEvent(long eventId) throws Exception {
        new SaveLastSyncCallable(new MyEventsBoImpl(new MyEventsLocalDaoImpl(), new MyEventsRemoteDaoImpl()), eventId).call();
        return new UserLocalDaoImpl(RuntimeEnvironment.getApplication()).loadUser().data.get();
    }

    /**
     * Logs organizer@example.com in through the login screen, opens My Events with the Intent that the login starts,
     * taps event 1001's card and opens the dashboard with the Intent that the tap starts; waits for its title.
     */
    public static EventsStatsActivity openDashboardOf1001() {
        MyEventsActivity myEvents = next(typeAndLogin("organizer@example.com", "organizer123"), MyEventsActivity.class);
        Predicate<View> card = v -> Long.valueOf(1001L).equals(v.getTag(R.string.myevents_tag_for_saving_event_id));
        runUntil(() -> find(myEvents, card) != null);
        find(myEvents, card).performClick();
        EventsStatsActivity dashboard = next(myEvents, EventsStatsActivity.class);
        runUntil(() -> text(dashboard, "Festival de Verão") != null);
        return dashboard;
    }

    /** Builds the scanner with the Intent given and waits until its first sync has stored the event's ticket with this code. */
    public static QrCodeScannerActivity openScanner(Intent intent, String lastSyncedCode) {
        assertEquals(QrCodeScannerActivity.class.getName(), intent.getComponent().getClassName());
        QrCodeScannerActivity scanner = Robolectric.buildActivity(QrCodeScannerActivity.class, intent).setup().get();
        UserModel user = new UserLocalDaoImpl(RuntimeEnvironment.getApplication()).loadUser().data.get();
        runUntil(() -> new CheckInLocalDaoImpl().findTicketInfo(user, lastSyncedCode).isPresent());
        return scanner;
    }

    /** The device's back camera, with a torch, as the camera service lists it (no frames come from it). */
    private static void addBackCamera() {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(camera);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[] {new Size(1920, 1080), new Size(640, 360), new Size(320, 180)}) {
            sizes.addOutputSize(size).addOutputSize(ImageFormat.YUV_420_888, size).addOutputSize(0x21 /* BLOB: JPEG */, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", camera);
    }

    /** What the camera's barcode analyzer hands on when it decodes the code; waits for the check-in's answer. */
    public static void scan(QrCodeScannerActivity scanner, String code) {
        BarcodeSource decoded = (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[] {BarcodeSource.class}, (proxy, method, args) ->
                        method.getName().equals("getRawValue") ? code
                        : method.getName().equals("getCornerPoints") ? new Point[] {new Point(0, 0), new Point(9, 0), new Point(9, 9), new Point(0, 9)}
                        : method.getReturnType() == int.class ? 0 : null);
        new BarcodeScanResultHandler(scanner).invoke(Collections.singletonList(new Barcode(decoded)));
        awaitCheckIn(scanner);
    }

    public static void awaitCheckIn(Activity scanner) {
        BarcodeScanPresenter presenter = (BarcodeScanPresenter) ((BaseActivity) scanner).presenter;
        runUntil(() -> !presenter.checkInInProgress);
    }

    /**
     * The stand-in's own figures of an event now (GET events/{id}, with a filter if given, as the stored user), e.g.
     * "txt_total_qty" = check-ins.
     */
    public static JsonObject serverStats(String eventAndQuery) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "events/" + eventAndQuery).openConnection();
        connection.setRequestProperty("X_TOKEN", new UserLocalDaoImpl(RuntimeEnvironment.getApplication()).loadUser().data.get().getToken());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Waits until the activity starts another, checks its class and builds it with the Intent that was started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return nextController(from, type).get();
    }

    /** The same, giving the controller that drives the new activity's lifecycle. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The first view in the activity's window (depth first) that passes the test, or null. */
    public static View find(Activity activity, Predicate<View> test) {
        return find(activity.getWindow().getDecorView(), test);
    }

    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The item (a RecyclerView's child) of the shown list that shows this text, or null. */
    public static View row(Activity activity, String text) {
        View view = text(activity, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The shown TextView whose text is exactly this, or null. */
    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The same under a view, e.g. a dialog's window. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** Lets the main looper run frame by frame for the given time of the paused clock. */
    public static void runFor(long millis) {
        for (long t = 0; t < millis; t += 16) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile), or fails after 20 s. */
    public static void runUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            runFor(48);
            try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }
}
