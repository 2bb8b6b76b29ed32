package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.view.MyEventsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: log in with e-mail and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void validCredentialsSaveTheUserAndOpenMyEvents() {
        LoginActivity activity = AppTestSupport.typeAndLogin("organizer@example.com", "organizer123");
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyEventsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        UserModel user = new UserLocalDaoImpl(activity).loadUser().data.get();
        assertEquals("organizer@example.com", user.getEmail());
        assertFalse(user.getToken().isEmpty());
        assertFalse(user.isFacebookLogin());
    }

    @Test
    public void wrongPasswordBringsTheLoginButtonBackAndSavesNoUser() {
        LoginActivity activity = AppTestSupport.typeAndLogin("organizer@example.com", "wrong-password");
        View buttons = activity.findViewById(R.id.login_activity_buttons_layout);
        AppTestSupport.runUntil(() -> buttons.getVisibility() == View.GONE);
        AppTestSupport.runUntil(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.login_activity_progress).getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(new UserLocalDaoImpl(activity).loadUser().isFailure());
    }
}
