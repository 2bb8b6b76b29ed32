package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.text;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.myevents.view.MyEventsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/** Job 18, the manual order, from the dashboard's Tools tab. */
@RunWith(RobolectricTestRunner.class)
public class AddParticipantsJobsTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logInAndSelectEvent1001();
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null); // the login's My Events
    }

    /** Opens the event's dashboard as tapping its card in My Events does, on the Tools tab. */
    private static EventsStatsActivity openTools(long eventId, String name) {
        MyEventsActivity myEvents = Robolectric.buildActivity(MyEventsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyEventsActivity.class)
                .putExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity", true)).setup().get();
        runUntil(() -> text(myEvents, name) != null);
        AppTestSupport.find(myEvents.getWindow().getDecorView(),
            v -> Long.valueOf(eventId).equals(v.getTag(R.string.myevents_tag_for_saving_event_id))).performClick();
        EventsStatsActivity stats = next(myEvents, EventsStatsActivity.class);
        runUntil(() -> text(stats, name) != null);
        ((TabLayout) stats.findViewById(R.id.event_stats_activity_tab_layout)).getTabAt(1).select();
        AppTestSupport.runFor(500);
        return stats;
    }

    /** Waits for the screen that the given one starts next, and starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the Tools tab's "Adicionar participantes" to the ticket list with one "Pista" ticket chosen. */
    private ChooseTicketsActivity chooseTickets(int pista) {
        EventsStatsActivity stats = openTools(1001L, "Festival de Verão");
        stats.findViewById(R.id.tools_fragment_add_order_container).performClick();
        runUntil(() -> shadowOf(stats).peekNextStartedActivity() != null);
        Activity from = stats;
        // without participants synced in this session, the loading screen comes first
        if (shadowOf(stats).peekNextStartedActivity().getComponent().getClassName().equals(LoadingParticipantsActivity.class.getName())) {
            from = next(stats, LoadingParticipantsActivity.class);
        }
        ChooseTicketsActivity choose = next(from, ChooseTicketsActivity.class);
        runUntil(() -> text(choose, "Pista") != null);
        View row = text(choose, "Pista");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        for (int i = 0; i < pista; i++) row.findViewById(R.id.choose_ticket_item_add).performClick();
        return choose;
    }

    @Test
    public void manualOrderIsReservedFilledAndSent() {
        ChooseTicketsActivity choose = chooseTickets(1);
        choose.findViewById(R.id.choose_tickets_confirm_button).performClick();
        ChooseFillActivity fill = next(choose, ChooseFillActivity.class);
        assertTrue(server.received.toString(), server.received.stream().anyMatch(r -> r.startsWith("POST /v2/org/events/1001/startManualOrder")));
        fill.findViewById(R.id.choose_fill_single_container).performClick();
        InsertParticipantsDataActivity form = next(fill, InsertParticipantsDataActivity.class);
        runUntil(() -> form.findViewById(R.id.list_item_form_input_name) != null && form.findViewById(R.id.list_item_form_input_name).isShown());
        ((EditText) form.findViewById(R.id.list_item_form_input_name)).setText("Paula");
        ((EditText) form.findViewById(R.id.list_item_form_input_surname)).setText("Reis");
        ((EditText) form.findViewById(R.id.list_item_form_input_email)).setText("paula.reis@example.com");
        AppTestSupport.runFor(500);
        form.findViewById(R.id.insert_single_participant_data_fragment_footer_button).performClick();
        ParticipantsDataSummaryActivity summary = next(form, ParticipantsDataSummaryActivity.class);
        runUntil(() -> text(summary, "Paula Reis") != null);
        summary.findViewById(R.id.participants_data_summary_confirm).performClick();
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("POST /v2/org/events/1001/completeManualOrder/")));
        String completed = server.received.stream().filter(r -> r.contains("completeManualOrder")).findFirst().get();
        assertTrue(completed, completed.contains("paula.reis@example.com") && completed.contains("Paula"));
    }

    @Test
    public void aDraftEventRefusesManualOrders() {
        EventsStatsActivity stats = openTools(1004L, "Feira de Inverno");
        stats.findViewById(R.id.tools_fragment_add_order_container).performClick();
        AppTestSupport.runFor(500);
        MaterialDialog dialog = stats.errorDialog.get();
        assertTrue(dialog.isShowing());
        assertEquals(stats.getString(R.string.error_add_order_disallowed), dialog.getContentView().getText().toString());
        assertEquals(null, shadowOf(stats).peekNextStartedActivity());
    }
}
