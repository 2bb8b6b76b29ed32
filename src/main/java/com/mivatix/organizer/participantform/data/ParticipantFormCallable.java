/*
 * Loads the form entries stored for one ticket from the database of the user's selected event, as
 * a Callable so a caller can run it on another thread. It reads rows of the custom_form table
 * whose ticket_code matches. Each row becomes one entry built from its label, value and label_id
 * columns. The entries are returned inside a ParticipantFormModel, in the order the query yields
 * them, since no ordering is given.
 */
package com.mivatix.organizer.participantform.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ParticipantFormCallable implements Callable<ParticipantFormModel> {

    public final UserModel user;
    /**
     * Bound as the single selection argument of the query.
     */
    public final String ticketCode;

    public ParticipantFormCallable(UserModel user, String ticketCode) {
        this.user = user;
        this.ticketCode = ticketCode;
    }

    @Override
    public ParticipantFormModel call() {
        // The database is chosen by the user's selected event.
        SQLiteOpenHelper sqLiteOpenHelper = SqliteOpenHelperProvider.getPerEventHelper(this.user.getSelectedEventId());

        // The ? placeholder binds the ticket code as an argument, not as SQL text. Column indexes
        // follow the projection: 0 label, 1 value, 2 label_id.
        Cursor cursor = sqLiteOpenHelper.getReadableDatabase()
                .query("custom_form",
                        new String[]{
                                "label",
                                "value",
                                "label_id",
                                "ticket_code"
                        },
                        "ticket_code = ?", new String[]{this.ticketCode},
                        null, null, null,null);

        ArrayList<ParticipantFormValuesModel> participantFormValuesModelList = new ArrayList<>();

        // The cursor starts before the first row, so moveToNext visits every row. No match gives
        // an empty list, not null.
        while (cursor.moveToNext()) {
            participantFormValuesModelList.add(
                    new AutoValue_ParticipantFormValuesModel(
                            cursor.getString(0),
                            cursor.getString(1),
                            cursor.getLong(2))
            );
        }
        cursor.close();

        // Even an empty result is wrapped, so callers always get a model.
        return new AutoValue_ParticipantFormModel(participantFormValuesModelList);
    }
}
