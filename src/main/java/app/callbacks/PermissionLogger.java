/*
 * Stateless forwarders: each static method passes its arguments unchanged to a StaticHelpers
 * method and returns that method's result where there is one, so all the behaviour lives in
 * StaticHelpers.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.io.IOException;

/**
 * Helpers shared by callbacks and generated adapters; each delegates to StaticHelpers.
 */
public final class PermissionLogger {

    public static String concat(String first, String second) {
        return StaticHelpers.concat(first, second);
    }

    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return StaticHelpers.inflateView(parent, layoutId, root, attachToRoot);
    }

    /**
     * log and logMessage both reach StaticHelpers.logMessage and are interchangeable;
     * logTagMessage goes to a different helper, StaticHelpers.logTagMessage.
     */
    public static void log(LogsImpl logs, String callName, String message, int level) {
        StaticHelpers.logMessage(logs, callName, message, level);
    }

    public static void logException(LogsImpl logs, String callName, Throwable throwable, int level) {
        StaticHelpers.logException(logs, callName, throwable, level);
    }

    public static void logMessage(LogsImpl logs, String callName, String message, int level) {
        StaticHelpers.logMessage(logs, callName, message, level);
    }

    public static void logTagMessage(LogsImpl logs, String callName, String message, int level) {
        StaticHelpers.logTagMessage(logs, callName, message, level);
    }

    /**
     * IOException from the JsonWriter is not caught here but passes straight to the caller.
     */
    public static void writeLongAndName(long value, TypeAdapter typeAdapter, JsonWriter jsonWriter, String name) throws IOException {
        StaticHelpers.writeLongAndName(value, typeAdapter, jsonWriter, name);
    }
}
