/*
 * Robolectric tests that drive the participant list of event 1001 through its screens and check
 * both the locally stored ticket operation and the check-in total the server reports. Setup starts
 * the server, opens the dashboard and its third tab, then opens the list and waits for its tab
 * counts. The list screen is kept in a field that the row and tab helpers read. One test toggles a
 * participant with search and long-press; the other filters ticket types and runs undo-all.
 */
package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.find;
import static com.mivatix.organizer.AppTestSupport.next;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static com.mivatix.organizer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.participantform.view.ParticipantFormActivty;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity;
import com.mivatix.organizer.undocheckins.options.view.UndoCheckInsOptionsActivity;
import com.mivatix.organizer.undocheckins.view.UndoAllCheckInsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The participant list of event 1001, opened from the dashboard's Check-in tab, and its undo-all. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantJobsTest {
    /**
     * Assigned only in setup, so row and tabCount work only after openParticipantList has run.
     */
    private ParticipantsListActivity participants;

    /**
     * Each step waits on the previous screen's state: the button is tapped only once "2
     * Realizados" shows, and the tab counts are read only after the first reaches 5, which the
     * other two (2 and 3) add up to.
     */
    @Before
    public void openParticipantList() throws Exception {
        AppTestSupport.startServer();
        EventsStatsActivity dashboard = AppTestSupport.openDashboardOf1001();
        ((TabLayout) dashboard.findViewById(R.id.event_stats_activity_tab_layout)).getTabAt(2).view.performClick();
        runUntil(() -> text(dashboard, "2 Realizados") != null);
        button(dashboard, R.string.do_check_in).performClick();
        participants = next(dashboard, ParticipantsListActivity.class);
        runUntil(() -> "5".equals(tabCount(0)));
        assertEquals("2", tabCount(1));
        assertEquals("3", tabCount(2));
    }

    /**
     * Matches a button by its shown label against the resolved string resource, so no view id is
     * needed; this also works on the options screen.
     */
    private static Button button(Activity activity, int text) {
        return (Button) find(activity, v -> v instanceof Button && activity.getString(text).contentEquals(((Button) v).getText()));
    }

    /**
     * Yields null while the tab or its custom view does not exist yet, so checks such as
     * "5".equals(tabCount(0)) stay false instead of throwing while the list is still loading.
     */
    private String tabCount(int position) {
        TabLayout.Tab tab = ((TabLayout) participants.findViewById(R.id.participants_list_activity_tablayout)).getTabAt(position);
        View view = tab == null ? null : tab.getCustomView();
        return view == null ? null : ((TextView) view.findViewById(R.id.custom_view_tab_participants_list_sub_title)).getText().toString();
    }

    private View row(String name) {
        return AppTestSupport.row(participants, name);
    }

    /**
     * Looks up the ticket for the user saved on the device and returns the operation recorded in
     * its local details, so tests can check local state apart from the server's.
     */
    private static EnumCheckInOrCheckOut stored(String ticketCode) {
        return new CheckInLocalDaoImpl().findTicketInfo(new UserLocalDaoImpl(RuntimeEnvironment.getApplication()).loadUser().data.get(),
                ticketCode).get().getDetails().get().getOperation();
    }

    /**
     * The event's total check-in count as the server reports it; it starts at 2 here.
     */
    private static int serverCheckIns() throws Exception {
        return AppTestSupport.serverStats("1001").get("txt_total_qty").getAsInt();
    }

    @Test
    public void searchChecksOutAndInAndOpensTheForm() throws Exception {
        // A ticket code alone must narrow the list to its holder, and a lowercase name fragment
        // must then find Bruno Lima.
        participants.searchView.setQuery("TK10010003", false);
        runUntil(() -> text(participants, "Diego Alves") != null && text(participants, "Bruno Lima") == null);
        participants.searchView.setQuery("bruno", false);
        runUntil(() -> row("Bruno Lima") != null && text(participants, "Diego Alves") == null);

        row("Bruno Lima").findViewById(R.id.participants_list_row_layout_button).performClick();
        // Bruno Lima holds TK10010001 and starts checked in, so the first tap checks him out and
        // the server total drops from 2 to 1.
        runUntil(() -> stored("TK10010001") == EnumCheckInOrCheckOut.CHECK_OUT);
        assertEquals(1, serverCheckIns());
        // Waits until the row label is back to the check-in text, so the next tap acts on the
        // refreshed row.
        runUntil(() -> "0".equals(tabCount(1)) && participants.getString(R.string.do_check_in).contentEquals(
                ((TextView) row("Bruno Lima").findViewById(R.id.participants_list_row_textview_checkin)).getText()));
        row("Bruno Lima").findViewById(R.id.participants_list_row_layout_button).performClick();
        runUntil(() -> stored("TK10010001") == EnumCheckInOrCheckOut.CHECK_IN);
        assertEquals(2, serverCheckIns());

        // A long press on the row container, not on its button, opens the form, which shows the
        // participant's details.
        row("Bruno Lima").findViewById(R.id.container).performLongClick();
        ParticipantFormActivty form = next(participants, ParticipantFormActivty.class);
        runUntil(() -> text(form, "Acme") != null);
    }

    @Test
    public void undoAllChecksOutTheCheckedInParticipants() throws Exception {
        // The device takes its time from the network, which the undo requires.
        android.provider.Settings.Global.putInt(participants.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        shadowOf(participants).clickMenuItem(R.id.action_undo_all_checkins);
        UndoCheckInsOptionsActivity options = next(participants, UndoCheckInsOptionsActivity.class);
        button(options, R.string.screen_name_filters_for_details_of_check_in).performClick();
        // The controller is kept so the filters screen's lifecycle can be driven by hand below.
        ActivityController<UndoCheckInsFiltersActivity> screen = AppTestSupport.nextController(options, UndoCheckInsFiltersActivity.class);
        UndoCheckInsFiltersActivity filters = screen.get();
        runUntil(() -> text(filters, "Pista") != null && text(filters, "VIP") != null);
        // a part of a name finds its type; selecting what is found keeps the other types listed
        filters.getSearchView().setQuery("pis", false);
        runUntil(() -> text(filters, "VIP") == null && text(filters, "Pista") != null);
        // Select-all while the search shows only Pista selects just that type, giving 1 of 2.
        shadowOf(filters).clickMenuItem(R.id.checkin_stats_filter_select_all);
        // left at once, the screen shows on return the list sent while it was away, not the count alone
        screen.pause().stop();
        // The selection is checked while the screen is stopped, before its views are rebuilt.
        runUntil(() -> filters.viewModel.getSelectedCount() == 1);
        screen.start().resume();
        runUntil(() -> text(filters, "1 de 2 ingressos selecionados") != null);
        runUntil(() -> {
            View pista = AppTestSupport.row(filters, "Pista");
            return pista != null && pista.findViewById(R.id.configcheckin_check_icon).isShown();
        });
        // Clearing the search must bring VIP back while Pista stays selected.
        filters.getSearchView().setQuery("", false);
        runUntil(() -> text(filters, "Pista") != null && text(filters, "VIP") != null);

        button(options, R.string.menu_undo_all_checkins).performClick();
        // Undo-all asks for confirmation first; the positive button proceeds.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(options, UndoAllCheckInsActivity.class);
        // Both tickets that started checked in must end as CHECK_OUT locally.
        runUntil(() -> stored("TK10010001") == EnumCheckInOrCheckOut.CHECK_OUT && stored("TK10010002") == EnumCheckInOrCheckOut.CHECK_OUT);
        runUntil(() -> {
            // serverCheckIns declares a checked exception; it is rethrown as AssertionError so a
            // failed stats request fails the test.
            try {
                return serverCheckIns() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
