/*
 * Robolectric tests that drive event 1001's dashboard against StandInServer. They cover the Panel
 * tab's tickers, the sales details screens and their period seek bar, the check-in stats and their
 * filter, and check-in configuration with its zip export and import. They also cover a scan that
 * the configuration rejects. Each test starts from a new server and an open dashboard, then polls
 * with runUntil, since every screen fills in only after its request returns. The figures for
 * "today" are read back from the server itself through today(), so the expected text follows the
 * server's clock and not a fixed value.
 */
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity;
import com.mivatix.organizer.eventstats.details.pending.view.DetailsOnPendingSalesActivity;
import com.mivatix.organizer.eventstats.details.total.view.DetailsOnTotalSoldActivity;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.eventstats.panel.presenter.PanelPresenterImpl;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stubs.server.StandInServer;

/** Event 1001's dashboard and the screens it opens, as organizer@example.com. */
@RunWith(RobolectricTestRunner.class)
public class EventDashboardJobsTest {
    /**
     * Records every request it answers in received, as "METHOD path" strings; tests look in it to
     * check which calls the app made.
     */
    private StandInServer server;
    private EventsStatsActivity dashboard;

    /**
     * Runs before each test, so every test gets a fresh server with its seed data (5 sold, 3
     * pending) and the dashboard already open.
     */
    @Before
    public void openDashboard() throws Exception {
        server = AppTestSupport.startServer();
        dashboard = AppTestSupport.openDashboardOf1001();
    }

    /**
     * Clicks the tab's own view, as a tap does, then runs the looper for 500 ms so the tab's
     * fragment is attached before the test searches it. Position 0 is the Panel tab and position 2
     * is the check-in tab.
     */
    private void selectTab(int position) {
        ((TabLayout) dashboard.findViewById(R.id.event_stats_activity_tab_layout)).getTabAt(position).view.performClick();
        AppTestSupport.runFor(500);
    }

    /**
     * Returns the TickerView's current text. Its value changes once the data arrives, which is why
     * callers poll it rather than read it once.
     */
    private static String ticker(android.app.Activity activity, int id) {
        return ((TickerView) activity.findViewById(id)).getText();
    }

    /**
     * Checks the Panel cards and the check-in counts against the seed. Amounts use a decimal
     * comma, and the net figure 576,00 sits 64,00 below the gross 640,00.
     */
    @Test
    public void panelAndCheckInTabsShowTheSeedFigures() {
        selectTab(0);
        // Waits for the sold quantity first, so the other tickers are read only after the panel
        // has been bound.
        runUntil(() -> "5".equals(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_quantity)));
        assertTrue(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_financial_value).contains("640,00"));
        assertTrue(ticker(dashboard, R.id.event_stats_fragment_panel_child_total_sold_financial_value_minus_fee).contains("576,00"));
        assertTrue("3".equals(ticker(dashboard, R.id.event_stats_fragment_panel_child_payment_pending_quantity)));
        assertTrue(ticker(dashboard, R.id.event_stats_fragment_panel_child_payment_pending_financial_value).contains("360,00"));

        selectTab(2);
        // The check-in tab shows its done count as "2 Realizados". The separate "3" must also
        // appear somewhere on the dashboard.
        runUntil(() -> text(dashboard, "2 Realizados") != null);
        assertTrue(text(dashboard, "3") != null);
        // Event 1001 is single check-in on the server, and so it stays stored.
        assertFalse(new UserLocalDaoImpl(dashboard).loadUser().data.get().isEventMultipleCheckin());
        // Uses an exact match, so this request must have gone out with no query string.
        assertTrue(server.received.contains("GET /v2/org/events/1001"));
    }

    /** What a sales details screen shows: its ticker's amount, then each row's type and quantity, in name order. */
    private static String shown(Activity details, int tickerId, int listId) {
        // Reads only the rows the RecyclerView has laid out, since getChildCount counts attached
        // children and not the whole adapter.
        List<String> rows = new ArrayList<>();
        RecyclerView list = details.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.eventstats_details_list_row_ticket_type_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.eventstats_details_list_row_quantity)).getText());
        }
        // Sorting makes the text independent of the adapter's row order. For example, rows "VIP 2"
        // and "Pista 3" give "R$ 640,00, Pista 3, VIP 2".
        Collections.sort(rows);
        return ticker(details, tickerId) + ", " + String.join(", ", rows);
    }

    /** Runs until the screen shows what is expected, then checks it (so that a wrong figure is named). */
    private static void awaitShown(String expected, Activity details, int tickerId, int listId) {
        // Polls until the exact text appears. If it never does, the assertEquals in the catch
        // fails with the expected and actual text side by side, instead of a bare timeout.
        try {
            runUntil(() -> expected.equals(shown(details, tickerId, listId)));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown(details, tickerId, listId));
        }
    }

    /** The stand-in's figures of event 1001 today (from local midnight, its own rule) as a screen shows them. */
    private static String today(String amountKey, String quantityKey) throws Exception {
        // Asks the server for the TODAY figures directly. The caller's keys choose which amount
        // and which per-type quantity to use, because the two details screens read different
        // fields.
        JsonObject stats = AppTestSupport.serverStats("1001?filter=TODAY");
        // TreeMap orders the entries by type name, the same order that sorting the rows in shown
        // gives for names such as Pista and VIP.
        Map<String, Integer> perType = new TreeMap<>();
        for (JsonElement type : stats.getAsJsonArray("ticket_types")) {
            perType.put(type.getAsJsonObject().get("name").getAsString(), type.getAsJsonObject().get(quantityKey).getAsInt());
        }
        // The amount arrives in cents and goes through the app's own formatCents. The expected
        // string is therefore built exactly the way the screen renders it.
        StringBuilder expected = new StringBuilder(new PanelPresenterImpl().formatCents(Currency.REAL, stats.get(amountKey).getAsLong()));
        perType.forEach((name, quantity) -> expected.append(", ").append(name).append(' ').append(quantity));
        return expected.toString();
    }

    /** The Panel tab's "Ver detalhes" of a card, once the card shows its quantity: the details screen it opens. */
    private <T extends Activity> T openDetails(int quantityId, String quantity, int linkId, Class<T> type) {
        selectTab(0);
        runUntil(() -> quantity.equals(ticker(dashboard, quantityId)));
        dashboard.findViewById(linkId).performClick();
        return next(dashboard, type);
    }

    @Test
    public void totalSoldDetailsShowTheSalesOfEachPeriod() throws Exception {
        // Position 0 of the seek bar is the overall total, 1 is seven days and 2 is today, going
        // by the requests and the figures each position brings.
        DetailsOnTotalSoldActivity details = openDetails(R.id.event_stats_fragment_panel_child_total_sold_quantity, "5",
                R.id.event_stats_fragment_panel_child_total_sold_more_details_link, DetailsOnTotalSoldActivity.class);
        int ticker = R.id.eventstats_details_total_sold_activity_financial_value;
        int list = R.id.eventstats_details_total_sold_activity_recycler_view;
        awaitShown("R$ 640,00, Pista 3, VIP 2", details, ticker, list);

        ((DiscreteSeekBar) details.findViewById(R.id.discrete_seek_bar)).setProgress(1);
        // Moving to position 1 is followed by both a TODAY and a LAST_7 request. The test waits
        // for both before it checks the seven-day figures.
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("GET /v2/org/events/1001?filter=TODAY")));
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("GET /v2/org/events/1001?filter=LAST_7")));
        // 7 dias and Hoje show the net amount (less the fees) that the screen keeps.
        awaitShown("R$ 432,00, Pista 1, VIP 2", details, ticker, list);
        ((DiscreteSeekBar) details.findViewById(R.id.discrete_seek_bar)).setProgress(2);
        // The today figures for this screen come from txt_total_sale_pending and qty_sold.
        awaitShown(today("txt_total_sale_pending", "qty_sold"), details, ticker, list);
    }

    @Test
    public void pendingPaymentDetailsShowThePendingSalesOfEachPeriod() throws Exception {
        DetailsOnPendingSalesActivity details = openDetails(R.id.event_stats_fragment_panel_child_payment_pending_quantity, "3",
                R.id.event_stats_fragment_panel_child_payment_pending_more_details_link, DetailsOnPendingSalesActivity.class);
        int ticker = R.id.eventstats_details_payment_pending_activity_financial_value;
        int list = R.id.eventstats_details_payment_pending_activity_recycler_view;
        // The pending screen first shows the overall pending figures: R$ 360,00 over Pista 2 and
        // VIP 1.
        awaitShown("R$ 360,00, Pista 2, VIP 1", details, ticker, list);

        // Hoje first: its figures (VIP 0) differ from Total's, so the screen has bound the downloaded ones.
        ((DiscreteSeekBar) details.findViewById(R.id.discrete_seek_bar)).setProgress(2);
        // The today figures for the pending screen come from txt_total_org and qty_pending.
        awaitShown(today("txt_total_org", "qty_pending"), details, ticker, list);
        ((DiscreteSeekBar) details.findViewById(R.id.discrete_seek_bar)).setProgress(1);
        // Back at position 1, this screen shows the same figures as its opening total, which
        // proves it rebinds after leaving today.
        awaitShown("R$ 360,00, Pista 2, VIP 1", details, ticker, list);
    }

    private void openCheckInTab() {
        // Waits for the done count, so every caller starts from a loaded check-in tab.
        selectTab(2);
        runUntil(() -> text(dashboard, "2 Realizados") != null);
    }

    @Test
    public void checkInStatsDetailsListTheTypesAndTheFilterRecountsThem() {
        openCheckInTab();
        ((View) text(dashboard, "2 Realizados").getParent()).performClick();
        runUntil(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // Robolectric only records the started Intent, so the details activity is built from it by
        // hand and taken through setup.
        ActivityController<CheckInsDetailsActivity> details =
                Robolectric.buildActivity(CheckInsDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        runUntil(() -> row(details.get(), "Pista") != null && row(details.get(), "VIP") != null);

        // Opens the filter from the details menu and waits until both ticket types are listed.
        shadowOf(details.get()).clickMenuItem(R.id.menu_eventstats_checkin_details_click_to_filter);
        CheckInStatsFilterActivity filter = next(details.get(), CheckInStatsFilterActivity.class);
        runUntil(() -> row(filter, "Pista") != null && row(filter, "VIP") != null);
        // Tapping VIP in the filter removes that type from what the details list shows.
        row(filter, "VIP").performClick();
        filter.finish();
        AppTestSupport.runFor(500);
        // After the filter screen closes, the pause and resume is what brings the details list up
        // to date; the list then shows Pista without VIP.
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
        // Each step waits on the stored flags rather than the screen, so the assertions reflect
        // what was actually saved.
        openCheckInTab();
        shadowOf(dashboard).clickMenuItem(R.id.menu_eventstats_config_checkin);
        ConfigCheckInActivity config = next(dashboard, ConfigCheckInActivity.class);
        runUntil(() -> row(config, "Pista") != null && row(config, "VIP") != null);
        assertEquals(List.of(true, true), storedAccepted());
        // One tap on a type's row flips its stored flag; the test uses this to untick VIP and
        // later tick it again.
        row(config, "VIP").performClick();
        runUntil(() -> List.of(true, false).equals(storedAccepted()));

        // Export starts a chooser whose EXTRA_INTENT is the send Intent, and that Intent's
        // EXTRA_STREAM is the zip's content Uri.
        shadowOf(config).clickMenuItem(R.id.configcheckin_menu_export);
        runUntil(() -> shadowOf(config).peekNextStartedActivity() != null);
        Intent send = shadowOf(config).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider's "external_cache" path (res/xml/file_paths.xml); read as a file, which Robolectric can close.
        assertEquals("external_cache", shared.getPathSegments().get(0));
        // Drops the "/external_cache/" prefix from the Uri path and resolves the rest under the
        // activity's external cache directory, which gives the zip's file on disk.
        File zipFile = new File(config.getExternalCacheDir(), shared.getPath().substring("/external_cache/".length()));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) entries.add(entry.getName());
        }
        // The zip must hold exactly these two entries, in this order.
        assertEquals(List.of("mivatixFile.json", "filtersFile.json"), entries);

        // Ticks VIP again before importing, so a return to [true, false] can only come from the
        // imported zip.
        row(config, "VIP").performClick();
        runUntil(() -> List.of(true, true).equals(storedAccepted()));
        shadowOf(config).clickMenuItem(R.id.configcheckin_menu_import);
        Intent pick = shadowOf(config).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker with a file Uri of the exported zip, as if the user had chosen it.
        shadowOf(config).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zipFile)));
        // Import asks for confirmation in a MaterialDialog, and only the positive button applies
        // the file.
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

        // Grants the camera permission, so the floating button can go on to the participant
        // loading screen and the scanner.
        shadowOf(dashboard.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        dashboard.findViewById(R.id.event_stats_activity_floating_button).performClick();
        LoadingParticipantsActivity loading = next(dashboard, LoadingParticipantsActivity.class);
        runUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        // The scanner opens with one code and then scans a second one. The second is rejected with
        // the filter message shown in the scanner's large centre text.
        QrCodeScannerActivity scanner = AppTestSupport.openScanner(shadowOf(loading).getNextStartedActivity(), "TK10010006");
        AppTestSupport.scan(scanner, "TK10010003");
        assertEquals("Ingresso fora do filtro de check-in",
                ((TextView) scanner.findViewById(R.id.barcodescan_activity_center_big_text)).getText().toString());
        // No request path contains "/checkin/", so the rejection happened without any call to the
        // server.
        assertTrue(server.received.stream().noneMatch(r -> r.contains("/checkin/")));
    }
}
