package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callbacks.DispatchCallable;

import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.data.LoginRemoteDaoImpl;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.view.MyEventsActivity;

import io.reactivex.Observable;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6, 7 and 32: the logged-in organizer's events, one event's dashboard, and the logout. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {
    @Before
    public void logIn() throws Exception {
        AppTestSupport.startServer();
        // The login screen's own step (MD5 of the password, GET login), then the user saved as after a login.
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        LoginRemoteDaoImpl remoteDao = new LoginRemoteDaoImpl();
        remoteDao.pendingCanceller = remoteDao.loginCanceller = Optional.EMPTY;
        Object result = new DispatchCallable(new LoginBoImpl(remoteDao, userLocalDao), "organizer@example.com", 11, "organizer123").call();
        UserModel user = ((Observable<RemoteDaoCallResult<UserModel>>) result).blockingFirst().data.get();
        userLocalDao.saveUser(user);
    }

    /** Opens My Events as the login screen does and waits until both events' cards are there. */
    private static MyEventsActivity openMyEvents() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEventsActivity.class)
                .putExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity", true);
        MyEventsActivity activity = Robolectric.buildActivity(MyEventsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.runUntil(() -> find(root, v -> v instanceof TextView && "Festival de Verão".contentEquals(((TextView) v).getText())) != null);
        return activity;
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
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
        MyEventsActivity myEvents = openMyEvents();
        find(myEvents.getWindow().getDecorView(),
                v -> Long.valueOf(1001L).equals(v.getTag(R.string.myevents_tag_for_saving_event_id))).performClick();
        AppTestSupport.runUntil(() -> shadowOf(myEvents).peekNextStartedActivity() != null);
        Intent next = shadowOf(myEvents).getNextStartedActivity();
        assertEquals(EventsStatsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, new UserLocalDaoImpl(myEvents).loadUser().data.get().getSelectedEventId());

        EventsStatsActivity stats = Robolectric.buildActivity(EventsStatsActivity.class, next).setup().get();
        TextView title = stats.findViewById(R.id.eventstats_activity_title);
        AppTestSupport.runUntil(() -> "Festival de Verão".contentEquals(title.getText()));
        TextView location = stats.findViewById(R.id.eventstats_activity_location_details);
        assertTrue(location.getText().toString().contains("Arena Central"));
    }

    @Test
    public void anExpiredSessionLogsOutToTheLoginScreen() {
        UserLocalDaoImpl userLocalDao = new UserLocalDaoImpl(RuntimeEnvironment.getApplication());
        userLocalDao.preferences.getValue().edit().putString(userLocalDao.tokenKey, "").commit();
        MyEventsActivity activity = Robolectric.buildActivity(MyEventsActivity.class).setup().get();
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userLocalDao.loadUser().isFailure());
    }
}
