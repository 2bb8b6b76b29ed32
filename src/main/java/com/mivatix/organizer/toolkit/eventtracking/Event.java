/*
 * Holds a named analytics event with string properties. Each put converts its value to display
 * text: a fixed marker stands in for missing values, booleans become "Sim" or "Não", and an
 * exception's message goes under one fixed key. Putting the same key again replaces the earlier
 * value. toString renders the name and properties for logs, and the add and put aliases at the end
 * all forward to these puts.
 */
package com.mivatix.organizer.toolkit.eventtracking;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Event {
    /**
     * A HashMap, so toString lists properties in no fixed order.
     */
    public final HashMap<String, String> properties;
    public final String name;

    public Event(String name) {
        this.name = name;
        this.properties = new HashMap<>();
    }

    public final void putUndefined(String key) {
        properties.put(key, "Não definido");
    }

    /**
     * Takes the value before the key, unlike putString.
     */
    public final void putInt(int value, String key) {
        properties.put(key, String.valueOf(value));
    }

    public final void putString(String key, String value) {
        // Null and empty strings both become the undefined marker.
        properties.put(key, TextUtils.isEmpty(value) ? "Não definido" : value);
    }

    public final void putBoolean(String key, boolean bool) {
        if (bool) {
            properties.put(key, "Sim");
        } else {
            properties.put(key, "Não");
        }
    }

    public final void putException(Throwable throwable) {
        if (throwable == null) {
            properties.put("Exceção", "Não definido");
        } else {
            // A throwable with no message is stored as undefined, the same as a null throwable.
            properties.put("Exceção", !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "Não definido");
        }
    }

    @Override
    public final String toString() {
        Set<Map.Entry<String, String>> entrySet = properties.entrySet();
        int numberOfProperties = entrySet.size();

        StringBuilder sb = new StringBuilder("");
        int i = 0;
        for (Map.Entry<String, String> propertyEntry : entrySet) {
            int propertyIndex = i + 1;

            // Braces wrap only a non-empty map: with no properties nothing appears between
            // "properties : " and " }", while one property a=b gives "{a : b}".
            if (i == 0) sb.append("{");

            String propertyKey = propertyEntry.getKey();
            String propertyValue = propertyEntry.getValue();

            sb.append(propertyKey);
            sb.append(" : ");
            sb.append(propertyValue);
            if (propertyIndex >= numberOfProperties) {
                sb.append("}");
            } else {
                sb.append(", ");
            }

            i = propertyIndex;
        }

        return "{ name : \"" + name + "\", properties : " + sb + " }";
    }

    // The names below are the forms the callers use for the puts above.

    public final void addProperty(String key, String value) { putString(key, value); }
    public final void putProperty(String key, String value) { putString(key, value); }
    public final void addText(String key, String value) { putString(key, value); }
    public final void addEmptyProperty(String key) { putUndefined(key); }
    public final void addIntProperty(int value, String key) { putInt(value, key); }
    public final void addNumber(int value, String key) { putInt(value, key); }
    public final void addFlag(String key, boolean bool) { putBoolean(key, bool); }
    /**
     * Stores the key with the "Sim" value.
     */
    public final void addTag(String key) { putBoolean(key, true); }
    public final void addThrowable(Throwable throwable) { putException(throwable); }
    public final void putThrowable(Throwable throwable) { putException(throwable); }

    public final void remove(String key) {
        properties.remove(key);
    }
}
