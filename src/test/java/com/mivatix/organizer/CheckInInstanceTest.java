package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.next;
import static com.mivatix.organizer.AppTestSupport.row;
import static com.mivatix.organizer.AppTestSupport.runUntil;
import static com.mivatix.organizer.AppTestSupport.text;

import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** Issue 10: event 1003 checks in on lists ("Dia 1", "Dia 2"); the list chosen on its dashboard goes with each check-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckInInstanceTest {
    @Test
    public void theChosenListGoesWithTheCheckIn() throws Exception {
        StandInServer server = AppTestSupport.startServer();
        EventsStatsActivity dashboard = AppTestSupport.openDashboard(1003L, "Feira de Negócios");
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog lists = (MaterialDialog) ShadowDialog.getLatestDialog();
        View dia1 = AppTestSupport.find(lists.getWindow().getDecorView(),
                v -> v instanceof android.widget.TextView && "Dia 1".contentEquals(((android.widget.TextView) v).getText()));
        ((View) dia1.getParent()).performClick();
        lists.getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.runFor(500);
        org.junit.Assert.assertEquals(51L, new com.mivatix.organizer.core.data.UserLocalDaoImpl(dashboard).loadUser().data.get().getCheckinInstanceId());

        ((TabLayout) dashboard.findViewById(R.id.event_stats_activity_tab_layout)).getTabAt(2).view.performClick();
        runUntil(() -> text(dashboard, dashboard.getString(R.string.do_check_in)) != null);
        ((Button) text(dashboard, dashboard.getString(R.string.do_check_in))).performClick();
        ParticipantsListActivity participants = next(dashboard, ParticipantsListActivity.class);
        runUntil(() -> row(participants, "Lucas Prado") != null);
        row(participants, "Lucas Prado").findViewById(R.id.participants_list_row_layout_button).performClick();
        runUntil(() -> server.received.stream().anyMatch(r -> r.startsWith("GET /v2/org/events/1003/51/checkin/TK10030001")));
    }
}
