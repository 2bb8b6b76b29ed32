/*
 * Robolectric tests of the logged-in organizer's screens against StandInServer. They cover the
 * event list, event 1001's dashboard, the instance choice for a multiple check-in event, sharing,
 * pull-to-refresh and expired sessions. Before each test the app's own login business code runs
 * against the server and its user is saved, so every screen opens as after a real login. Helpers
 * find views by predicate or by the card tag that holds an event id, and they build each started
 * activity from its recorded Intent. Requests are counted from the server's received list under a
 * lock.
 */
package com.mivatix.organizer;

import static com.mivatix.organizer.AppTestSupport.find;
import static com.mivatix.organizer.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.DispatchCallable;

import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.share.view.ShareActivity;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * The logged-in organizer's events, one event's dashboard (and the instance that a multiple check-in event asks for),
 * and the logout; sharing an event.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        // A fresh server per test, so request counts such as the login count start from this
        // test's own login.
        server = AppTestSupport.startServer();
        // The login screen's own step (MD5 of the password, GET login), then the user saved as after a login.
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        LoginRemoteDaoImpl remoteDao = new LoginRemoteDaoImpl();
        remoteDao.pendingCanceller = remoteDao.loginCanceller = Optional.EMPTY;
        // The call returns an Observable. blockingFirst waits for the first result, whose data
        // holds the logged-in user.
        Object result = new DispatchCallable(new LoginBoImpl(remoteDao, userLocalDao), "organizer@example.com", 11, "organizer123").call();
        UserModel user = ((Observable<RemoteDaoCallResult<UserModel>>) result).blockingFirst().data.get();
        userLocalDao.saveUser(user);
    }

    /** Opens My Events as the login screen does and waits until both events' cards are there. */
    private static MyEventsActivity openMyEvents() {
        // The extra is the one the login screen sends when it opens My Events.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEventsActivity.class)
                .putExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity", true);
        MyEventsActivity activity = Robolectric.buildActivity(MyEventsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits until the "Festival de Verão" title appears, which means the event list has been
        // downloaded and bound.
        AppTestSupport.runUntil(() -> find(root, v -> v instanceof TextView && "Festival de Verão".contentEquals(((TextView) v).getText())) != null);
        return activity;
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null;
    }

    @Test
    public void myEventsShowsTheUpcomingAndThePastEventFromTheServer() {
        MyEventsActivity activity = openMyEvents();
        assertTrue(shows(activity, "Festival de Verão"));
        assertTrue(shows(activity, "Congresso de Tecnologia"));
    }

    @Test
    public void tappingAnEventCardOpensItsDashboardWithTheDownloadedStats() {
        // Opening the card stores 1001 as the selected event, and the dashboard shows the
        // downloaded location.
        EventsStatsActivity stats = openDashboardOf1001();
        assertEquals(1001L, new UserLocalDaoImpl(stats).loadUser().data.get().getSelectedEventId());
        TextView location = stats.findViewById(R.id.eventstats_activity_location_details);
        assertTrue(location.getText().toString().contains("Arena Central"));
    }

    /** Taps event 1001's card in My Events and opens the dashboard with the Intent that starts, once it shows the title. */
    private static EventsStatsActivity openDashboardOf1001() {
        MyEventsActivity myEvents = openMyEvents();
        // Long.valueOf(1001L).equals(tag) is false for views with no tag, so only event 1001's
        // card matches.
        find(myEvents.getWindow().getDecorView(),
                v -> Long.valueOf(1001L).equals(v.getTag(R.string.myevents_tag_for_saving_event_id))).performClick();
        AppTestSupport.runUntil(() -> shadowOf(myEvents).peekNextStartedActivity() != null);
        Intent next = shadowOf(myEvents).getNextStartedActivity();
        assertEquals(EventsStatsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the Intent, so the dashboard is built from it and set up here.
        EventsStatsActivity stats = Robolectric.buildActivity(EventsStatsActivity.class, next).setup().get();
        TextView title = stats.findViewById(R.id.eventstats_activity_title);
        AppTestSupport.runUntil(() -> "Festival de Verão".contentEquals(title.getText()));
        return stats;
    }

    @Test
    public void aMultipleCheckInEventAsksForItsInstanceAndItsCheckInCarriesTheChosenName() {
        MyEventsActivity myEvents = openMyEvents();
        Predicate<View> card = v -> Long.valueOf(1003L).equals(v.getTag(R.string.myevents_tag_for_saving_event_id));
        ListView events = (ListView) find(myEvents.getWindow().getDecorView(), v -> v instanceof ListView && v.isShown());
        // the list scrolls on until the card is laid out
        AppTestSupport.runUntil(() -> {
            events.scrollListBy(find(events, card) == null ? 300 : 0);
            return find(events, card) != null;
        });
        find(events, card).performClick();
        EventsStatsActivity stats = AppTestSupport.next(myEvents, EventsStatsActivity.class);
        AppTestSupport.runUntil(() -> stats.multipleCheckInDialog != null && stats.multipleCheckInDialog.isShowing());
        MaterialDialog dialog = stats.multipleCheckInDialog;
        View root = dialog.getWindow().getDecorView();
        // Waits for both instance names in the dialog, then taps the row that holds "Dia 2".
        AppTestSupport.runUntil(() -> text(root, "Dia 2") != null);
        assertTrue(text(root, "Dia 1") != null);
        ((View) text(root, "Dia 2").getParent()).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Confirming the choice closes the dialog and stores an instance id, read here through the
        // presenter's userBo2.
        assertEquals(52L, ((EventStatsPresenter) stats.presenter).userBo2.getStoredCheckinInstanceId().get());

        ((ViewPager) stats.findViewById(R.id.event_stats_activity_view_pager)).setCurrentItem(2);
        Predicate<View> doCheckIn = v -> v instanceof Button && v.isShown()
                && stats.getString(R.string.do_check_in).contentEquals(((Button) v).getText());
        AppTestSupport.runUntil(() -> find(stats.getWindow().getDecorView(), doCheckIn) != null);
        find(stats.getWindow().getDecorView(), doCheckIn).performClick();
        AppTestSupport.runUntil(() -> shadowOf(stats).peekNextStartedActivity() != null);
        Intent next = shadowOf(stats).getNextStartedActivity();
        assertEquals(ParticipantsListActivity.class.getName(), next.getComponent().getClassName());
        // The name of the chosen instance travels to ParticipantsListActivity as an Intent extra.
        assertEquals("Dia 2", next.getStringExtra("com.mivatix.organizer.navigation.keyNameOfInstance"));
    }

    @Test
    public void sharingTheEventCopiesAndOffersItsLinkUnderItsName() {
        EventsStatsActivity stats = openDashboardOf1001();
        ((ViewPager) stats.findViewById(R.id.event_stats_activity_view_pager)).setCurrentItem(1);
        AppTestSupport.runFor(500);
        stats.findViewById(R.id.tools_fragment_share_container).performClick();
        Intent next = shadowOf(stats).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        // Waits until the share screen shows its "Mais" row, which means the list of options has
        // loaded.
        AppTestSupport.runUntil(() -> shows(share, "Mais"));

        clickRowOf(share, "Copiar link");
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Copiar link" puts a clip on the clipboard whose label is the event's name and whose
        // text ends with "evento__1001".
        assertEquals("Festival de Verão", clipboard.getPrimaryClip().getDescription().getLabel().toString());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("evento__1001"));

        clickRowOf(share, "Mais");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // "Mais" starts a chooser, and the send Intent inside it carries the event's name as its
        // subject.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Festival de Verão", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Clicks the clickable row that holds the text, as a tap on it does. */
    private static void clickRowOf(Activity activity, String text) {
        // Climbs from the matched TextView to the first clickable ancestor, since the row and not
        // its text handles the tap.
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppTestSupport.runFor(300);
    }

    @Test
    public void pullingTheListDownReloadsTheEventsAndStopsTheSpinner() throws Exception {
        MyEventsActivity activity = openMyEvents();
        // Notes how many list downloads have happened so far, so the refresh is proven by a higher
        // count.
        int downloads = count("GET /v2/org/events");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) find(activity.getWindow().getDecorView(),
                v -> v.getId() == R.id.myevents_fragment_swipe_refresh_events_list && v.isShown());
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Six touch events run 20 ms apart: DOWN at y 10, MOVEs at 40, 200, 600 and 900, then UP.
        // The UP reuses 900, because the index is capped at the last entry.
        float[] ys = {10, 40, 200, 600, 900};
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, x, ys[Math.min(i, ys.length - 1)], 0));
        }
        assertTrue(swipe.isRefreshing());
        // The layout calls its refresh listener when the spinner's animation ends, on a drawn frame that
        // Robolectric doesn't draw: end the animation as that frame would.
        Field animationEnd = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        animationEnd.setAccessible(true);
        ((Animation.AnimationListener) animationEnd.get(swipe)).onAnimationEnd(null);
        // The reload is proven by a new GET on events, and the spinner must then stop.
        AppTestSupport.runUntil(() -> count("GET /v2/org/events") > downloads);
        AppTestSupport.runUntil(() -> !swipe.isRefreshing());
        assertTrue(shows(activity, "Festival de Verão"));
    }

    private int count(String request) {
        // Locks received while streaming it, because the server may add requests during the count.
        synchronized (server.received) {
            return (int) server.received.stream().filter(request::equals).count();
        }
    }

    /**
     * Once the server expires sessions, opening My Events logs in again by itself. That makes two
     * login requests, counting the one in logIn, and stores a new token without leaving the
     * screen.
     */
    @Test
    public void anExpiredSessionLogsInAgainAndShowsTheEvents() {
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        String oldToken = userLocalDao.loadUser().data.get().getToken();
        server.expireSessions();
        MyEventsActivity activity = openMyEvents();
        assertEquals(2, count("GET /v2/org/login"));
        assertNotEquals(oldToken, userLocalDao.loadUser().data.get().getToken());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void anExpiredSessionWhoseReLoginIsRefusedLogsOutToTheLoginScreen() {
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        server.expireSessions();
        // the password was changed elsewhere since the login
        userLocalDao.preferences.getValue().edit().putString(userLocalDao.md5PasswordOrFacebookTokenKey, "0123456789abcdef0123456789abcdef").commit();
        MyEventsActivity activity = Robolectric.buildActivity(MyEventsActivity.class).setup().get();
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userLocalDao.loadUser().isFailure());
        assertEquals(2, count("GET /v2/org/login"));
    }

    @Test
    public void anExpiredSessionLogsOutToTheLoginScreen() {
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        // An empty stored token is enough for My Events to log out and open the login screen, with
        // no session expired on the server.
        userLocalDao.preferences.getValue().edit().putString(userLocalDao.tokenKey, "").commit();
        MyEventsActivity activity = Robolectric.buildActivity(MyEventsActivity.class).setup().get();
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userLocalDao.loadUser().isFailure());
    }
}
