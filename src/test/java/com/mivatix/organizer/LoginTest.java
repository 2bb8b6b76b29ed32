/*
 * Robolectric tests of the login screen against StandInServer: e-mail and password login, a wrong
 * password, Facebook login and its failure and cancel paths, and the forgot-password request.
 * Facebook login is simulated without the network. The test reads the LoginClient.Request from the
 * Intent that starts FacebookActivity and answers it with a token result. The SDK's follow-up
 * Graph API request is sent to the local server through a JVM-wide URLStreamHandlerFactory,
 * installed only once. Screens that show the splash are first run for 4000 ms, and every later
 * check polls with runUntil or runFor.
 */
package com.mivatix.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.forgotpassword.view.ForgotPasswordActivity;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.view.MyEventsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;

import stubs.server.StandInServer;

/** Log in with e-mail and password or with Facebook on the login screen; forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;

    @Before
    public void server() throws Exception {
        // A new server for every test, so its received list holds only this test's requests.
        server = AppTestSupport.startServer();
    }

    @Test
    public void validCredentialsSaveTheUserAndOpenMyEvents() {
        // A good login starts My Events, finishes the login screen and stores the user with a
        // non-empty token and isFacebookLogin false.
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
        // Waiting for GONE first ensures that the VISIBLE seen next comes after the failed
        // request, not before the button press took effect.
        AppTestSupport.runUntil(() -> buttons.getVisibility() == View.GONE);
        AppTestSupport.runUntil(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.login_activity_progress).getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // isFailure on loadUser means no user was stored.
        assertTrue(new UserLocalDaoImpl(activity).loadUser().isFailure());
    }

    @Test
    public void facebookLoginStoresTheFacebookUserAndOpensMyEvents() throws Exception {
        LoginActivity activity = pressFacebookLogin();
        // The server knows this token, so the login goes through and ends with a GET on loginFB.
        signInOnFacebookActivity(activity, "standin-facebook-token");
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MyEventsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserModel user = new UserLocalDaoImpl(activity).loadUser().data.get();
        assertEquals("organizer@example.com", user.getEmail());
        assertTrue(user.isFacebookLogin());
        assertTrue(server.received.toString(), server.received.contains("GET /v2/org/loginFB"));
    }

    @Test
    public void anUnknownFacebookTokenBringsTheButtonBackWithTheMessage() throws Exception {
        LoginActivity activity = pressFacebookLogin();
        // This token is refused, so the screen must show its error text and the button again,
        // store no user and never request loginFB.
        signInOnFacebookActivity(activity, "unknown-facebook-token");
        View root = activity.getWindow().getDecorView();
        AppTestSupport.runUntil(() -> find(root, "Não foi possível fazer login agora."));
        AppTestSupport.runUntil(() -> activity.findViewById(R.id.login_activity_button_login_facebook).getVisibility() == View.VISIBLE);
        assertTrue(new UserLocalDaoImpl(activity).loadUser().isFailure());
        assertFalse(server.received.toString(), server.received.contains("GET /v2/org/loginFB"));
    }

    private static boolean find(View view, String text) {
        // Depth-first search of the view tree. contentEquals compares the characters of any
        // CharSequence, so a styled text still matches the plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (find(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** What FacebookActivity hands back once the user has signed in: a token with the asked-for permissions. */
    private static void signInOnFacebookActivity(LoginActivity activity, String accessToken) throws IOException {
        // The started Intent must be FacebookActivity. Its bundle carries the SDK's own
        // LoginClient.Request, which the fake result has to answer.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        LoginClient.Request request = started.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token grants exactly the permissions the request asked for, with empty declined and
        // expired lists, so the SDK treats the login as complete.
        AccessToken token = new AccessToken(accessToken, request.getApplicationId(), "7", request.getPermissions(),
                Collections.emptyList(), Collections.emptyList(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Routing is installed before the result is delivered, because the result is what leads
        // the SDK to call the Graph API.
        routeGraphApiToStandIn();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
    }

    @Test
    public void cancelledFacebookLoginBringsTheButtonBack() {
        LoginActivity activity = pressFacebookLogin();
        // A cancel comes back as RESULT_CANCELED with no data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        AppTestSupport.runFor(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_activity_button_login_facebook).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_activity_progress_facebook).getVisibility());
        assertTrue(new UserLocalDaoImpl(activity).loadUser().isFailure());
        // the button works again
        activity.findViewById(R.id.login_activity_button_login_facebook).performClick();
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FacebookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsTheResetMailForAKnownEmail() {
        // Runs 4000 ms past the splash before pressing the forgot-password link.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.runFor(4000);
        login.findViewById(R.id.login_activity_forgot_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The started Intent is built into ForgotPasswordActivity by hand, since Robolectric only
        // records it.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.forgotpassword_activity_edittext)).setText("organizer@example.com");
        activity.findViewById(R.id.forgotpassword_activity_confirm_button).performClick();
        // A known address ends in a dialog titled "E-mail enviado" and a POST to forgotPwd.
        AppTestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_title);
        assertEquals("E-mail enviado", title.getText().toString());
        assertTrue(server.received.toString(), server.received.stream().anyMatch(r -> r.startsWith("POST /v2/org/forgotPwd")));
    }

    /** Opens the login screen, waits out the splash and presses "Entrar com o Facebook". */
    private static LoginActivity pressFacebookLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.runFor(4000);
        activity.findViewById(R.id.login_activity_button_login_facebook).performClick();
        // the network check runs in the background before the spinner shows and FacebookActivity starts
        AppTestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_activity_progress_facebook).getVisibility());
        return activity;
    }

    /**
     * Static, because URL.setURLStreamHandlerFactory can be called only once per JVM; a second
     * call throws an Error. The flag stops later tests from calling it again.
     */
    private static boolean graphRouted;

    /**
     * The Facebook SDK asks the Graph API (https://graph.facebook.com) for the signed-in user's e-mail; with no
     * network here, its requests go to the stand-in server instead, which answers GET me.
     */
    private static void routeGraphApiToStandIn() throws IOException {
        if (graphRouted) return;
        graphRouted = true;
        // This URL is created before the factory exists, so it keeps the JDK's default https
        // handler. Building new URLs against it as context reuses that handler.
        URL https = new URL("https://localhost/"); // keeps the JDK's own https handler for other hosts
        // Returning null for every protocol but https leaves the JDK's defaults for them.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Hosts that do not start with "graph." keep their real address and go through the
                // default https handler.
                if (!url.getHost().startsWith("graph.")) return new URL(https, url.toExternalForm()).openConnection();
                // The organizer.api.url system property gives the host and port. The Graph request
                // goes there over plain http with the same path and query, since getFile keeps the
                // query.
                URL api = new URL(System.getProperty("organizer.api.url"));
                return new GraphConnection(url, (HttpURLConnection) new URL("http", api.getHost(), api.getPort(), url.getFile()).openConnection());
            }
        });
    }

    /**
     * The SDK sets chunked streaming on every request, which the JDK's HttpURLConnection (unlike Android's) refuses
     * for a GET: the request goes through one that was not set so.
     */
    private static final class GraphConnection extends HttpURLConnection {
        private final HttpURLConnection http;

        /**
         * super(url) keeps the Graph URL as this connection's URL, while http holds the connection
         * to the local server.
         */
        GraphConnection(URL url, HttpURLConnection http) {
            super(url);
            this.http = http;
        }

        @Override public void setRequestMethod(String method) throws ProtocolException { http.setRequestMethod(method); }
        @Override public String getRequestMethod() { return http.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { http.setRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return http.getRequestProperty(key); }
        @Override public void setDoOutput(boolean doOutput) { http.setDoOutput(doOutput); }
        @Override public OutputStream getOutputStream() throws IOException { return http.getOutputStream(); }
        @Override public void connect() throws IOException { http.connect(); }
        @Override public int getResponseCode() throws IOException { return http.getResponseCode(); }
        @Override public InputStream getInputStream() throws IOException { return http.getInputStream(); }
        @Override public InputStream getErrorStream() { return http.getErrorStream(); }
        @Override public String getHeaderField(String name) { return http.getHeaderField(name); }
        @Override public void disconnect() { http.disconnect(); }
        /**
         * Always reports no proxy, as the wrapped request goes straight to the local server.
         */
        @Override public boolean usingProxy() { return false; }
    }
}
