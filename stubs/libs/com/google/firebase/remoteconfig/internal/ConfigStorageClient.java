// Stand-in for Firebase Remote Config's internal ConfigStorageClient, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps one config container in a private file of the app. */
public class ConfigStorageClient {
    /** The app's context, which owns the file. */
    public final Context a;
    /** The file's name. */
    public final String b;

    public ConfigStorageClient(Context context, String fileName) {
        a = context;
        b = fileName;
    }

    /** Replaces the file with the container's JSON. */
    public synchronized Void write(ConfigContainer container) throws IOException {
        FileOutputStream out = a.openFileOutput(b, Context.MODE_PRIVATE);
        try {
            out.write(container.a.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        return null;
    }

    /** The stored container; null when there is no file or it holds no container. */
    public synchronized ConfigContainer read() throws IOException {
        InputStream in;
        try {
            in = a.openFileInput(b);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return ConfigContainer.a(new JSONObject(bytes.toString("UTF-8")));
        } catch (JSONException e) {
            return null;
        } finally {
            in.close();
        }
    }

    /** Deletes the file. */
    public synchronized Void a() {
        a.deleteFile(b);
        return null;
    }
}
