/*
 * Checks that the launched LoginActivity runs inside a TheApplication. Its login form stays hidden
 * until the paused frame clock has advanced 4000 ms, after which the email, password and Login
 * views are shown.
 */
package com.mivatix.organizer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mivatix.organizer.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void server() throws Exception {
        // Gives each test a fresh server and reset app statics, and pauses the frame clock so only
        // runFor moves it.
        AppTestSupport.startServer();
    }

    @Test
    public void applicationStartsAndLoginShowsTheFormAfterTheSplash() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof TheApplication);
        View form = activity.findViewById(R.id.login_activity_parent_of_form);
        // No frame has run since setup, so the splash still covers the form.
        assertFalse(form.isShown());
        AppTestSupport.runFor(4000);
        assertTrue(activity.findViewById(R.id.login_email_edittext).isShown());
        assertTrue(activity.findViewById(R.id.password_edittext).isShown());
        assertTrue(activity.findViewById(R.id.login_activity_button_login).isShown());
    }
}
