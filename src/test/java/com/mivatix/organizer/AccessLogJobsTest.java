package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.text;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import android.net.Uri;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.mivatix.organizer.accesslog.activation.ActivateAccessLogActivity;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.login.view.LoginActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The access log of lectures and stands, for organizer@example.com with event 1001 selected. */
@RunWith(RobolectricTestRunner.class)
public class AccessLogJobsTest {
    private static final PointF[] THREE_POINTS = {new PointF(1, 1), new PointF(1, 9), new PointF(9, 1)};
    private AccessLogListActivity logs;

    /** A relaunch with the event selected, then "Sair" on the reads screen it opens. */
    @Before
    public void relaunchAndLeaveTheReads() throws Exception {
        AppTestSupport.startServer();
        // the event's dashboard, opened when the event was selected, stored its ticket types
        assertTrue(BusinessDependenciesProvider.createEventStatsBo().downloadEventStats(AppTestSupport.logInAndSelectEvent1001()).isSuccess());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null); // the login's My Events
        leaveTheReads(Robolectric.buildActivity(LoginActivity.class).setup().get());
        runUntil(() -> text(logs, logs.getString(R.string.access_log_list_activity_empty_title)) != null);
    }

    /** The launch screen opens the reads screen; its "Sair" leads to the list of access logs. */
    private void leaveTheReads(LoginActivity launch) {
        AccessLogParticipantListActivity reads = start(launch, AccessLogParticipantListActivity.class);
        runUntil(() -> text(reads, reads.getString(R.string.access_log_participant_list_empty_view_title)) != null);
        reads.onBackPressed();
        reads.exitDialog.get().getActionButton(DialogAction.POSITIVE).performClick();
        logs = start(reads, AccessLogListActivity.class);
    }

    /** Starts the screen that the given one started last. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's create button: a new access log's reads screen. */
    private ActivityController<AccessLogParticipantListActivity> newReads() {
        logs.findViewById(R.id.access_log_list_create).performClick();
        runUntil(() -> shadowOf(logs).peekNextStartedActivity() != null);
        ActivityController<AccessLogParticipantListActivity> reads =
            Robolectric.buildActivity(AccessLogParticipantListActivity.class, shadowOf(logs).getNextStartedActivity()).setup();
        runUntil(() -> text(reads.get(), reads.get().getString(R.string.access_log_participant_list_empty_view_title)) != null);
        return reads;
    }

    /** The camera button, then each decoded code handed to the camera screen's reader callback. */
    private static CameraAccessLogActivity read(AccessLogParticipantListActivity reads, String... names) {
        reads.findViewById(R.id.access_log_participant_camera).performClick();
        CameraAccessLogActivity camera = start(reads, CameraAccessLogActivity.class);
        for (int i = 0; i < names.length; i += 2) {
            camera.onQRCodeRead(names[i], THREE_POINTS);
            String name = names[i + 1];
            runUntil(() -> text(camera, name) != null);
            // as on the check-in scanners, a shown result waits for a tap before the next one shows
            camera.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        }
        return camera;
    }

    @Test
    public void readsAreShownByTheCameraAndListed() {
        ActivityController<AccessLogParticipantListActivity> reads = newReads();
        CameraAccessLogActivity camera = read(reads.get(), "TK10010001", "Bruno Lima", "TK10010002", "Carla Mendes");
        assertTrue(text(camera, camera.getString(R.string.access_log_camera_result_success)) != null);
        camera.finish();
        reads.pause().resume();
        runUntil(() -> text(reads.get(), "Bruno Lima") != null);
        assertTrue(text(reads.get(), "Carla Mendes") != null);
    }

    /** A new access log with one read, saved from its reads screen with its name and times; back on the list. */
    private void saveSession(String name) {
        ActivityController<AccessLogParticipantListActivity> reads = newReads();
        read(reads.get(), "TK10010001", "Bruno Lima").finish();
        reads.pause().resume();
        runUntil(() -> text(reads.get(), "Bruno Lima") != null);
        reads.get().findViewById(R.id.access_log_participant_list_finish).performClick();
        SaveAccessLogListActivity save = start(reads.get(), SaveAccessLogListActivity.class);
        runUntil(() -> save.eventName.isShown());
        save.eventName.setText("Festival de Verão");
        save.standLecture.setText(name);
        save.operator.setText("Ana Prado");
        save.findViewById(R.id.initial_time_text).performClick();
        AppTestSupport.runFor(200);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.runFor(500);
        save.findViewById(R.id.save_access_log_list_button).performClick();
        // saved, the app starts over (a new reads screen) through the launch screen
        leaveTheReads(start(save, LoginActivity.class));
        runUntil(() -> text(logs, name) != null);
    }

    @Test
    public void aSessionIsSavedWithItsNameAndTimes() {
        saveSession("Palestra de abertura");
        assertTrue(AppTestSupport.find(logs.getWindow().getDecorView(), v -> v instanceof TextView
            && ((TextView) v).getText().toString().matches(".*\\d\\d:\\d\\d.*")) != null);
    }

    @Test
    public void theSessionsAreExportedAndSharedByEmail() throws Exception {
        saveSession("Palestra de abertura");
        logs.findViewById(R.id.access_log_list_export_all_button).performClick();
        runUntil(() -> shadowOf(logs).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(logs).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mivatix.organizer.fileprovider", file.getAuthority());
        assertTrue(file.getPath(), file.getPath().endsWith(".xls"));
        // the provider's external_cache root is the app's external cache directory
        File written = new File(logs.getExternalCacheDir(), file.getPath().substring("/external_cache/".length()));
        assertTrue(written.getPath(), written.length() > 0);
        // the read's row names the participant who was read
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(written))) {
            HSSFRow read = book.getSheetAt(0).getRow(1);
            assertEquals("TK10010001 Bruno Lima", read.getCell(0).getStringCellValue() + " "
                + read.getCell(3).getStringCellValue() + " " + read.getCell(4).getStringCellValue());
        }
    }

    @Test
    public void theConfigurationBehindThePinSavesTheListTypeAndTheFilters() {
        // the Remote Config value of the PIN: there is no config server, only this test gives it
        FirebaseRemoteConfig config = new RemoteConfigComponent(RuntimeEnvironment.getApplication()).b("firebase");
        config.setDefaultsAsync(Collections.singletonMap("access_log_pin", "2468"));
        FirebaseRemoteConfigHelper.instance = new FirebaseRemoteConfigHelper(config);
        shadowOf(logs).clickMenuItem(R.id.access_log_config);
        ActivateAccessLogActivity pin = start(logs, ActivateAccessLogActivity.class);
        ((EditText) pin.findViewById(R.id.activate_access_log_pin_entry)).setText("2468");
        AccessLogConfigActivity settings = start(pin, AccessLogConfigActivity.class);
        // the stored type checked (the content shows before the user is loaded): a tap before would be undone by it
        runUntil(() -> settings.findViewById(R.id.access_log_config_content).isShown()
            && ((RadioGroup) settings.findViewById(R.id.access_log_config_radiogroup)).getCheckedRadioButtonId() != -1);
        settings.findViewById(R.id.access_log_config_radiobutton_stand).performClick();
        settings.findViewById(R.id.access_log_config_filters).performClick();
        FilterAccessLogActivity filters = start(settings, FilterAccessLogActivity.class);
        runUntil(() -> text(filters, "VIP") != null);
        filters.findViewById(R.id.filter_access_log_activity_header_row).performClick(); // refuses every ticket type
        AppTestSupport.runFor(1000);
        settings.findViewById(R.id.access_log_config_save).performClick();
        UserLocalDaoImpl users = new UserLocalDaoImpl(settings);
        assertEquals("stand", users.loadUser().data.get().getAccessLogListType());
        // a token refresh stamps a new refresh time: the filters stay the user's
        users.preferences.getValue().edit()
            .putLong(users.lastTokenRefreshTimeKey, users.loadUser().data.get().getLastTokenRefreshTime() + 1).commit();

        String filtered = settings.getString(R.string.access_log_camera_result_filtered);
        CameraAccessLogActivity camera = read(newReads().get(), "TK10010001", filtered);
        assertTrue(text(camera, camera.getString(R.string.access_log_camera_result_failed)) != null);
    }
}
