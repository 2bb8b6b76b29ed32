/*
 * Reads one column from the current row of an Android Cursor by name, falling back to a default
 * when the column is absent, holds SQL NULL or its getter throws. All three readers share that
 * pattern. The three short-named methods at the end only delegate to them.
 */
package com.mivatix.organizer.core.data.database;

import android.database.Cursor;

public abstract class BaseCursorAdapter {

    /**
     * Returns "" when getColumnIndex reports -1 for a missing column or when the value is NULL.
     * Any Throwable from getString is swallowed and also yields "".
     */
    public static String getStringOrEmpty(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) return "";

        String string = "";
        if (!cursor.isNull(columnIndex)) {
            try {
                string = cursor.getString(columnIndex);
            } catch (Throwable ignore) {
            }
        }
        return string;

    }

    /**
     * Follows the same fallback rules as getStringOrEmpty but returns the caller's defaultValue.
     * For example, a NULL column read with default 0 returns 0.
     */
    public static long getLongOrDefault(Cursor cursor, String columnName, long defaultValue) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) return defaultValue;

        long integer = defaultValue;
        if (!cursor.isNull(columnIndex)) {
            try {
                integer = cursor.getLong(columnIndex);
            } catch (Throwable ignore) {
            }
        }
        return integer;

    }

    /**
     * Takes the default before the column name, unlike getLongOrDefault, so callers must pass the
     * arguments in this order.
     */
    public static int getIntOrDefault(Cursor cursor, int defaultValue, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) return defaultValue;

        int integer = defaultValue;
        if (!cursor.isNull(columnIndex)) {
            try {
                integer = cursor.getInt(columnIndex);
            } catch (Throwable ignore) {
            }
        }
        return integer;

    }


    // The names below are the forms the callers use for the readers above.

    public static String getString(Cursor cursor, String columnName) {
        return getStringOrEmpty(cursor, columnName);
    }

    public static long getLong(Cursor cursor, String columnName, long defaultValue) {
        return getLongOrDefault(cursor, columnName, defaultValue);
    }

    public static int getInt(Cursor cursor, int defaultValue, String columnName) {
        return getIntOrDefault(cursor, defaultValue, columnName);
    }
}
