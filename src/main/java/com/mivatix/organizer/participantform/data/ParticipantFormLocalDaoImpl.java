package com.mivatix.organizer.participantform.data;

import android.database.Cursor;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;

import java.util.ArrayList;

/**
 * Reads the custom form answers kept in the event's local custom_form table.
 */
public class ParticipantFormLocalDaoImpl implements ParticipantFormLocalDao {

    /**
     * The labels of the event's custom form, each once, in the form's order (label_id).
     */
    public final ArrayList<String> getFormHeaders(UserModel user) {
        // An event with no form rows gives an empty list, never null.
        ArrayList<String> headers = new ArrayList<>();
        Cursor cursor = SqliteOpenHelperProvider.getPerEventHelper(user.getSelectedEventId()).getReadableDatabase()
                .rawQuery("select label from custom_form group by label order by min(label_id), label", null);
        try {
            while (cursor.moveToNext()) {
                headers.add(cursor.getString(0));
            }
        } finally {
            // Closed even when reading fails.
            cursor.close();
        }
        return headers;
    }
}
