package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.next;
import static com.mivatix.organizer.AppTestSupport.row;
import static com.mivatix.organizer.AppTestSupport.text;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.form.multiple.view.MultiFormParticipantDataFragment;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;

/** The manual order, from the dashboard's Tools tab. */
@RunWith(RobolectricTestRunner.class)
public class AddParticipantsJobsTest {
    /**
     * Set before each test and read by the tests to see what the app sent, each entry a request
     * line beginning with its method and path.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logInAndSelectEvent1001();
        // getNextStartedActivity takes the My Events intent started by the login off the queue, so
        // it is not left for a later lookup of started screens.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null); // the login's My Events
    }

    /** Opens the event's dashboard as tapping its card in My Events does, on the Tools tab. */
    private static EventsStatsActivity openTools(long eventId, String name) {
        // Builds My Events directly with the navigation extra set, instead of following the intent
        // the login started.
        MyEventsActivity myEvents = Robolectric.buildActivity(MyEventsActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyEventsActivity.class)
                .putExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity", true)).setup().get();
        // The event list has loaded from the server once the event's name is on screen.
        runUntil(() -> text(myEvents, name) != null);
        // Event cards carry their id as a tag under myevents_tag_for_saving_event_id. Comparing
        // with equals on a boxed Long matches a Long tag by value, and a view with no tag simply
        // does not match.
        AppTestSupport.find(myEvents.getWindow().getDecorView(),
            v -> Long.valueOf(eventId).equals(v.getTag(R.string.myevents_tag_for_saving_event_id))).performClick();
        EventsStatsActivity stats = next(myEvents, EventsStatsActivity.class);
        // The dashboard counts as loaded once it shows the event name too.
        runUntil(() -> text(stats, name) != null);
        ((TabLayout) stats.findViewById(R.id.event_stats_activity_tab_layout)).getTabAt(1).select();
        // Gives the tab switch time to bind the Tools fragment, whose views the callers click
        // next.
        AppTestSupport.runFor(500);
        return stats;
    }

    /** From the Tools tab's "Adicionar participantes" to the ticket list with one "Pista" ticket chosen. */
    private ChooseTicketsActivity chooseTickets(int pista) {
        // Always event 1001, the one the login selected, so the server's reservation requests use
        // that id.
        EventsStatsActivity stats = openTools(1001L, "Festival de Verão");
        stats.findViewById(R.id.tools_fragment_add_order_container).performClick();
        // peek leaves the intent on the queue for next to build from.
        runUntil(() -> shadowOf(stats).peekNextStartedActivity() != null);
        // Holds the screen that starts the ticket list, which is either the dashboard or the
        // loading screen.
        Activity from = stats;
        // without participants synced in this session, the loading screen comes first
        if (shadowOf(stats).peekNextStartedActivity().getComponent().getClassName().equals(LoadingParticipantsActivity.class.getName())) {
            // When the loading screen starts first, it is the one that later starts the ticket
            // list, so the ticket list is taken from it.
            from = next(stats, LoadingParticipantsActivity.class);
        }
        ChooseTicketsActivity choose = next(from, ChooseTicketsActivity.class);
        // Waits until the ticket types have loaded and the Pista row is bound.
        runUntil(() -> row(choose, "Pista") != null);
        for (int i = 0; i < pista; i++) { // the row is bound anew after each click
            row(choose, "Pista").findViewById(R.id.choose_ticket_item_add).performClick();
            // Each add click gets time to take effect before the row is looked up again for the
            // next click.
            AppTestSupport.runFor(500);
        }
        return choose;
    }

    /**
     * One ticket through the whole path: reserve, fill a single form, confirm, see the order
     * number, email the order, and check in its ticket from the details list.
     */
    @Test
    public void manualOrderIsReservedFilledAndSent() {
        ChooseTicketsActivity choose = chooseTickets(1);
        choose.findViewById(R.id.choose_tickets_confirm_button).performClick();
        ChooseFillActivity fill = next(choose, ChooseFillActivity.class);
        // Confirming the ticket choice reserves the order, so startManualOrder must already be in
        // the log when the fill-choice screen opens.
        assertTrue(server.received.toString(), server.received.stream().anyMatch(r -> r.startsWith("POST /v2/org/events/1001/startManualOrder")));
        fill.findViewById(R.id.choose_fill_single_container).performClick();
        InsertParticipantsDataActivity form = next(fill, InsertParticipantsDataActivity.class);
        // The form's fields are bound after the screen starts, so the test waits until the name
        // field exists and is shown before typing.
        runUntil(() -> form.findViewById(R.id.list_item_form_input_name) != null && form.findViewById(R.id.list_item_form_input_name).isShown());
        ((EditText) form.findViewById(R.id.list_item_form_input_name)).setText("Paula");
        ((EditText) form.findViewById(R.id.list_item_form_input_surname)).setText("Reis");
        ((EditText) form.findViewById(R.id.list_item_form_input_email)).setText("paula.reis@example.com");
        // Gives the typed values time to reach the form before the footer button submits them.
        AppTestSupport.runFor(500);
        form.findViewById(R.id.insert_single_participant_data_fragment_footer_button).performClick();
        ParticipantsDataSummaryActivity summary = next(form, ParticipantsDataSummaryActivity.class);
        runUntil(() -> text(summary, "Paula Reis") != null);
        summary.findViewById(R.id.participants_data_summary_confirm).performClick();
        // Confirming the summary completes the order with a POST whose path ends in the order id.
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("POST /v2/org/events/1001/completeManualOrder/")));
        // The first completeManualOrder request in the log is the one checked, and it must carry
        // the participant's name and email.
        String completed = server.received.stream().filter(r -> r.contains("completeManualOrder")).findFirst().get();
        assertTrue(completed, completed.contains("paula.reis@example.com") && completed.contains("Paula"));
        // Splitting on slash or space turns "POST /v2/org/events/1001/completeManualOrder/ID ..."
        // into POST, an empty token, v2, org, events, 1001, completeManualOrder and ID, so index 7
        // is the order id.
        String order = completed.split("[/ ]")[7];
        SuccessfullyAddedParticipantsActivity success = next(summary, SuccessfullyAddedParticipantsActivity.class);
        // The success screen shows the same order id, formatted through
        // successfully_added_order_number.
        assertTrue(text(success, success.getString(R.string.successfully_added_order_number, order)) != null);

        success.findViewById(R.id.successfully_added_send_email).performClick();
        SendAddedParticipantsViaEmailActivity email = next(success, SendAddedParticipantsViaEmailActivity.class);
        ((EditText) email.findViewById(R.id.send_added_participants_via_email_input)).setText("caixa@example.com");
        AppTestSupport.runFor(500);
        email.findViewById(R.id.send_added_participants_via_email_confirm_button).performClick();
        // The email goes out as a GET with the order id and the address in its path.
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("GET /v2/org/events/1001/sendEmailOrder/" + order + "/caixa@example.com")));

        success.findViewById(R.id.successfully_added_see_details).performClick();
        SeeParticipantsDetailsActivity details = next(success, SeeParticipantsDetailsActivity.class);
        runUntil(() -> row(details, "Paula Reis") != null);
        row(details, "Paula Reis").findViewById(R.id.participants_list_row_layout_button).performClick();
        // Tapping the participant's row button checks in a ticket whose code is TK1001 followed by
        // four digits.
        runUntil(() -> server.received.stream().anyMatch(r -> r.matches("GET /v2/org/events/1001/checkin/TK1001\\d{4}.*")));
    }

    /**
     * Two tickets chosen with the multiple-forms option give one form page per ticket, and both
     * participants reach the summary.
     */
    @Test
    public void theMultipleFormsTakeOneParticipantATicket() {
        ChooseTicketsActivity choose = chooseTickets(2);
        choose.findViewById(R.id.choose_tickets_confirm_button).performClick();
        ChooseFillActivity fill = next(choose, ChooseFillActivity.class);
        fill.findViewById(R.id.choose_fill_multiple_container).performClick();
        InsertParticipantsDataActivity form = next(fill, InsertParticipantsDataActivity.class);
        // Refilled on every poll, so a view pager that has bound only one page yet is retried
        // until both pages have views.
        List<View> pages = new ArrayList<>();
        runUntil(() -> {
            pages.clear();
            // Only form fragments with a view count, since a fragment can be attached before its
            // layout exists.
            form.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MultiFormParticipantDataFragment && f.getView() != null).forEach(f -> pages.add(f.getView()));
            return pages.size() == 2;
        });
        String[] names = {"Ana", "Rui"};
        for (int i = 0; i < 2; i++) {
            ((EditText) pages.get(i).findViewById(R.id.list_item_form_input_name)).setText(names[i]);
            ((EditText) pages.get(i).findViewById(R.id.list_item_form_input_surname)).setText("Dias");
            ((EditText) pages.get(i).findViewById(R.id.list_item_form_input_email)).setText(names[i].toLowerCase() + ".dias@example.com");
            AppTestSupport.runFor(500);
            // The first page moves on with its next button, and the last page submits with
            // continue.
            form.findViewById(i == 0 ? R.id.insert_participants_data_viewpager_button_next : R.id.insert_participants_data_viewpager_button_continue).performClick();
            AppTestSupport.runFor(500);
        }
        ParticipantsDataSummaryActivity summary = next(form, ParticipantsDataSummaryActivity.class);
        runUntil(() -> text(summary, "Ana Dias") != null && text(summary, "Rui Dias") != null);
    }

    /**
     * Advancing the main looper's clock runs out the reservation countdown without waiting in real
     * time, and the expiry dialog's button closes the fill-choice screen.
     */
    @Test
    public void anExpiredReservationClosesTheForm() {
        ChooseTicketsActivity choose = chooseTickets(1);
        choose.findViewById(R.id.choose_tickets_confirm_button).performClick();
        ChooseFillActivity fill = next(choose, ChooseFillActivity.class);
        // Fifteen minutes of looper time passes in one call, running the scheduled countdown ticks
        // up to the expiry.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        AppTestSupport.runFor(500);
        // The timer dialog is added under the activity's class name as its tag.
        DialogFragment dialog = (DialogFragment) fill.getSupportFragmentManager().findFragmentByTag(ChooseFillActivity.class.getName());
        View finish = dialog.getDialog().findViewById(R.id.insert_participants_timer_dialog_finish_button);
        assertEquals(fill.getString(R.string.insert_participants_data_oops_reservation_expires_cta), ((TextView) finish).getText().toString());
        finish.performClick();
        // The finish button ends the fill-choice screen, so the expired order cannot be filled.
        assertTrue(fill.isFinishing());
    }

    @Test
    public void aReservationThatExpiresBehindTheFormShowsItsDialogOnReturn() {
        ChooseTicketsActivity choose = chooseTickets(1);
        choose.findViewById(R.id.choose_tickets_confirm_button).performClick();
        // The intent is peeked first and then taken by getNextStartedActivity, so this test holds
        // the controller and can drive the lifecycle by hand.
        runUntil(() -> shadowOf(choose).peekNextStartedActivity() != null);
        ActivityController<ChooseFillActivity> fill =
            Robolectric.buildActivity(ChooseFillActivity.class, shadowOf(choose).getNextStartedActivity()).setup();
        // the form screen opens over it: stopped, its countdown runs out
        fill.pause().stop();
        // Time runs out while the screen is stopped.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        // Restart and resume are what bring the screen back, and that is when the pending expiry
        // dialog must appear.
        fill.restart().resume();
        AppTestSupport.runFor(500);
        DialogFragment dialog = (DialogFragment) fill.get().getSupportFragmentManager().findFragmentByTag(ChooseFillActivity.class.getName());
        assertTrue(dialog.getDialog().isShowing());
    }

    /**
     * Event 1004 refuses manual orders, so the add button shows an error dialog and starts no
     * screen.
     */
    @Test
    public void aDraftEventRefusesManualOrders() {
        EventsStatsActivity stats = openTools(1004L, "Feira de Inverno");
        stats.findViewById(R.id.tools_fragment_add_order_container).performClick();
        AppTestSupport.runFor(500);
        // The dashboard keeps its error dialog in errorDialog, and it is read here after the click
        // has had time to run.
        MaterialDialog dialog = stats.errorDialog.get();
        assertTrue(dialog.isShowing());
        assertEquals(stats.getString(R.string.error_add_order_disallowed), dialog.getContentView().getText().toString());
        // A null next intent means no screen was started by the refused click.
        assertEquals(null, shadowOf(stats).peekNextStartedActivity());
    }
}
