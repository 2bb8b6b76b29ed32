// Stand-in for Firebase Remote Config's internal ConfigAutoFetch, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the messages of an open realtime connection; each one that tells of a newer config
 * template starts a fetch.
 */
public class ConfigAutoFetch {
    private final HttpURLConnection connection;
    private final ConfigFetchHandler fetchHandler;
    private long lastTemplateVersion;

    public ConfigAutoFetch(HttpURLConnection connection, ConfigFetchHandler fetchHandler) {
        this.connection = connection;
        this.fetchHandler = fetchHandler;
    }

    /**
     * Reads the stream to its end. A message is a JSON object that may span lines; one with
     * "featureDisabled" true ends the listening.
     */
    public void c() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            StringBuilder message = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                message.append(line);
                if (!line.contains("}")) {
                    continue;
                }
                String text = message.substring(Math.max(0, message.indexOf("{")), message.lastIndexOf("}") + 1);
                message.setLength(0);
                try {
                    JSONObject json = new JSONObject(text);
                    if (json.optBoolean("featureDisabled")) {
                        return;
                    }
                    long version = json.optLong("latestTemplateVersionNumber", 0L);
                    if (version > lastTemplateVersion) {
                        lastTemplateVersion = version;
                        // Only fetches: listeners never hear of the new configs here, unlike the
                        // library, which tells them of the updated keys.
                        fetchHandler.a(0L);
                    }
                } catch (JSONException e) {
                    // An unreadable message tells nothing; the next one may.
                }
            }
        } catch (IOException e) {
            // The stream ended; the realtime client decides whether to reconnect.
        }
    }
}
