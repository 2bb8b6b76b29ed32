package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.view.MyEventsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: log in with e-mail and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Opens the login screen, waits out the splash, types the credentials and presses Login. */
    private static LoginActivity typeAndLogin(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.runFor(4000);
        ((EditText) activity.findViewById(R.id.login_email_edittext)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login_activity_button_login).performClick();
        return activity;
    }

    @Test
    public void validCredentialsSaveTheUserAndOpenMyEvents() {
        LoginActivity activity = typeAndLogin("organizer@example.com", "organizer123");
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
        LoginActivity activity = typeAndLogin("organizer@example.com", "wrong-password");
        View buttons = activity.findViewById(R.id.login_activity_buttons_layout);
        AppTestSupport.runUntil(() -> buttons.getVisibility() == View.GONE);
        AppTestSupport.runUntil(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.login_activity_progress).getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(new UserLocalDaoImpl(activity).loadUser().isFailure());
    }
}
