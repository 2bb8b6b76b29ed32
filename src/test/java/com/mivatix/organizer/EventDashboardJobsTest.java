package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.next;
import static com.mivatix.organizer.AppTestSupport.row;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static com.mivatix.organizer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity;
import com.mivatix.organizer.eventstats.details.total.view.DetailsOnTotalSoldActivity;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.robinhood.ticker.TickerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubs.server.StandInServer;

/** Issue 10: event 1001's dashboard and the screens it opens, as organizer@example.com. */
@RunWith(RobolectricTestRunner.class)
public class EventDashboardJobsTest {
    private StandInServer server;
    private EventsStatsActivity dashboard;

    @Before
    public void openDashboard() throws Exception {
        server = AppTestSupport.startServer();
        dashboard = AppTestSupport.openDashboardOf1001();
    }

    private void selectTab(int position) {
        ((TabLayout) dashboard.findViewById(R.id.event_stats_activity_tab_layout)).getTabAt(position).view.performClick();
        AppTestSupport.runFor(500);
    }

    private static String ticker(android.app.Activity activity, int id) {
        return ((TickerView) activity.findViewById(id)).getText();
    }

    @Test
    public void panelAndCheckInTabsShowTheSeedFigures() {
        selectTab(0);
        runUntil(() -> "5".equals(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_quantity)));
        assertTrue(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_financial_value).contains("640,00"));
        assertTrue(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_financial_value_minus_fee).contains("576,00"));
        assertTrue("3".equals(ticker(dashboard, R.id.event_stats_fragment_panel_child_payment_pending_quantity)));
        assertTrue(ticker(dashboard, R.id.event_stats_fragment_panel_child_payment_pending_financial_value).contains("360,00"));

        selectTab(2);
        runUntil(() -> text(dashboard, "2 Realizados") != null);
        assertTrue(text(dashboard, "3") != null);
        // Event 1001 is single check-in on the server, and so it stays stored.
        assertFalse(new UserLocalDaoImpl(dashboard).loadUser().data.get().isEventMultipleCheckin());
        assertTrue(server.received.contains("GET /v2/org/events/1001"));
    }

    @Test
    public void salesDetailsDownloadTodayAndTheLastSevenDays() {
        selectTab(0);
        runUntil(() -> "5".equals(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_quantity)));
        dashboard.findViewById(R.id.event_stats_fragment_panel_child_total_sold_more_details_link).performClick();
        DetailsOnTotalSoldActivity details = next(dashboard, DetailsOnTotalSoldActivity.class);
        RecyclerView list = details.findViewById(R.id.eventstats_details_total_sold_activity_recycler_view);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        ((DiscreteSeekBar) details.findViewById(R.id.discrete_seek_bar)).setProgress(2);
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("GET /v2/org/events/1001?filter=TODAY")));
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("GET /v2/org/events/1001?filter=LAST_7")));
        runUntil(() -> text(details, "Pista") != null);
    }

    private void openCheckInTab() {
        selectTab(2);
        runUntil(() -> text(dashboard, "2 Realizados") != null);
    }

    @Test
    public void checkInStatsDetailsListTheTypesAndTheFilterRecountsThem() {
        openCheckInTab();
        ((View) text(dashboard, "2 Realizados").getParent()).performClick();
        runUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        ActivityController<CheckInsDetailsActivity> details =
                Robolectric.buildActivity(CheckInsDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        runUntil(() -> row(details.get(), "Pista") != null && row(details.get(), "VIP") != null);

        shadowOf(details.get()).clickMenuItem(R.id.menu_eventstats_checkin_details_click_to_filter);
        CheckInStatsFilterActivity filter = next(details.get(), CheckInStatsFilterActivity.class);
        runUntil(() -> row(filter, "Pista") != null && row(filter, "VIP") != null);
        row(filter, "VIP").performClick();
        filter.finish();
        AppTestSupport.runFor(500);
        details.pause().resume();
        runUntil(() -> row(details.get(), "VIP") == null && row(details.get(), "Pista") != null);
    }

    /** The accepted flag of each ticket type of event 1001 as stored. */
    private List<Boolean> storedAccepted() {
        List<Boolean> accepted = new ArrayList<>();
        for (Object filter : new ConfigCheckInLocalDaoImpl().loadConfigCheckIn(new UserLocalDaoImpl(dashboard).loadUser().data.get()).getFilters()) {
            accepted.add(((FilterModel) filter).isConfigured());
        }
        return accepted;
    }

    @Test
    public void checkInConfigurationUnticksATypeAndExportsAndImportsIt() throws Exception {
        openCheckInTab();
        shadowOf(dashboard).clickMenuItem(R.id.menu_eventstats_config_checkin);
        ConfigCheckInActivity config = next(dashboard, ConfigCheckInActivity.class);
        runUntil(() -> row(config, "Pista") != null && row(config, "VIP") != null);
        assertEquals(List.of(true, true), storedAccepted());
        row(config, "VIP").performClick();
        runUntil(() -> List.of(true, false).equals(storedAccepted()));

        shadowOf(config).clickMenuItem(R.id.configcheckin_menu_export);
        runUntil(() -> shadowOf(config).peekNextStartedActivity() != null);
        Intent send = shadowOf(config).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider's "external_cache" path (res/xml/file_paths.xml); read as a file, which Robolectric can close.
        assertEquals("external_cache", shared.getPathSegments().get(0));
        File zipFile = new File(config.getExternalCacheDir(), shared.getPath().substring("/external_cache/".length()));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) entries.add(entry.getName());
        }
        assertEquals(List.of("mivatixFile.json", "filtersFile.json"), entries);

        row(config, "VIP").performClick();
        runUntil(() -> List.of(true, true).equals(storedAccepted()));
        shadowOf(config).clickMenuItem(R.id.configcheckin_menu_import);
        Intent pick = shadowOf(config).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(config).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zipFile)));
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        runUntil(() -> List.of(true, false).equals(storedAccepted()));
    }

    @Test
    public void anUntickedTypeIsFilteredAtTheNextCheckIn() {
        openCheckInTab();
        shadowOf(dashboard).clickMenuItem(R.id.menu_eventstats_config_checkin);
        ConfigCheckInActivity config = next(dashboard, ConfigCheckInActivity.class);
        runUntil(() -> row(config, "VIP") != null);
        row(config, "VIP").performClick();
        runUntil(() -> List.of(true, false).equals(storedAccepted()));
        config.finish();

        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dashboard.findViewById(R.id.event_stats_activity_floating_button).performClick();
        LoadingParticipantsActivity loading = next(dashboard, LoadingParticipantsActivity.class);
        runUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        QrCodeScannerActivity scanner = AppTestSupport.openScanner(shadowOf(loading).getNextStartedActivity(), "TK10010006");
        AppTestSupport.scan(scanner, "TK10010003");
        assertEquals("Ingresso fora do filtro de check-in",
                ((TextView) scanner.findViewById(R.id.barcodescan_activity_center_big_text)).getText().toString());
        assertTrue(server.received.stream().noneMatch(r -> r.contains("/checkin/")));
    }
}
