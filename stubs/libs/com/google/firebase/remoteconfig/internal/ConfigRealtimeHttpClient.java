// Stand-in for Firebase Remote Config's internal ConfigRealtimeHttpClient, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bookkeeping of the realtime config connection: its request, its retries with backoff, and
 * the listeners told of its failures. Opening the connection is the caller's (the installation
 * id and token come first); a new attempt runs the given reconnect step.
 */
public class ConfigRealtimeHttpClient {
    /** Minutes that connections are backed off after successive failures; the last one repeats. */
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};
    private static final int ORIGINAL_RETRIES = 8;

    /** Connection attempts left before the failures are reported. */
    public int c = ORIGINAL_RETRIES;
    /** The config namespace listened to. */
    public final String l;
    /** Tells the time of failures. */
    public final Clock n;
    /** Keeps the backoff across app starts. */
    public final ConfigMetadataClient o;

    private final String baseUrl;
    private final ConfigFetchHandler fetchHandler;
    private final Set<ConfigUpdateListener> listeners;
    private final ScheduledExecutorService scheduler;
    private final Runnable reconnect;
    private boolean running;

    public ConfigRealtimeHttpClient(String baseUrl, String namespace, Clock clock, ConfigMetadataClient metadataClient,
            ConfigFetchHandler fetchHandler, Set<ConfigUpdateListener> listeners, ScheduledExecutorService scheduler, Runnable reconnect) {
        this.baseUrl = baseUrl;
        this.l = namespace;
        this.n = clock;
        this.o = metadataClient;
        this.fetchHandler = fetchHandler;
        this.listeners = listeners;
        this.scheduler = scheduler;
        this.reconnect = reconnect;
    }

    /** The URL of the stream of the namespace. */
    public String c(String namespace) {
        return baseUrl + "/namespaces/" + namespace + ":streamFetchInvalidations";
    }

    /** Sends the stream request: the installation's token in a header, its id in the body. */
    public void j(HttpURLConnection connection, String installationId, String installationAuthToken) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Only these headers and a two-field body are sent here; the library also sends the API
        // key, app package and last known template version.
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", installationAuthToken);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        JSONObject body = new JSONObject();
        try {
            body.put("namespace", l).put("appInstanceId", installationId);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized void i(boolean connectionRunning) {
        running = connectionRunning;
    }

    /** Reads the notifications of the open connection. */
    public ConfigAutoFetch k(HttpURLConnection connection) {
        return new ConfigAutoFetch(connection, fetchHandler);
    }

    /** Closes the connection, where there is one. */
    public static void b(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        connection.disconnect();
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
            // Already closed, or never opened.
        }
    }

    /** Whether a connection that ended with this status may be tried again. */
    public static boolean d(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** The message of a 403 answer's JSON error body, or a general one. */
    public static String f(InputStream errorStream) {
        String message = "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        if (errorStream == null) {
            return message;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, StandardCharsets.UTF_8))) {
            StringBuilder body = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line);
            }
            return new JSONObject(body.toString()).getJSONObject("error").getString("message");
        } catch (IOException | JSONException e) {
            return message;
        }
    }

    /** A connection failed at the given time: the next one waits longer, as the backoff table says. */
    public synchronized void l(Date failedTime) {
        int failedStreams = o.getNumFailedRealtimeStreams() + 1;
        long backoffMillis = TimeUnit.MINUTES.toMillis(p[Math.min(failedStreams, p.length) - 1]);
        o.e(failedStreams, new Date(failedTime.getTime() + backoffMillis));
    }

    /** Tells every listener of the failure. */
    public synchronized void g(FirebaseRemoteConfigException error) {
        for (ConfigUpdateListener listener : listeners) {
            listener.onError(error);
        }
    }

    /**
     * The connection ended: with listeners and attempts left, the next attempt is made once the
     * backoff ends; with none left, the listeners are told.
     */
    public synchronized void h() {
        if (running || listeners.isEmpty()) {
            return;
        }
        if (c > 0) {
            c--;
            long delay = Math.max(0L, o.getRealtimeBackoffEndTime().getTime() - n.currentTimeMillis());
            scheduler.schedule(reconnect, delay, TimeUnit.MILLISECONDS);
        } else {
            g(new FirebaseRemoteConfigClientException("Unable to connect to the server. Check your connection and try again."));
        }
    }
}
