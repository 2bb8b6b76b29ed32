package com.mivatix.organizer.toolkit.eventtracking;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Event {
    public final HashMap<String, String> properties;
    public final String name;

    public Event(String name) {
        this.name = name;
        this.properties = new HashMap<>();
    }

    public final void putUndefined(String key) {
        properties.put(key, "Não definido");
    }

    public final void putInt(int value, String key) {
        properties.put(key, String.valueOf(value));
    }

    public final void putString(String key, String value) {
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
}
