/*
 * Turns the cursor's current row into the text of a suggestion by reading its ticket_code column,
 * and gives an empty string for a null value.
 */
package app.callbacks;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.mivatix.organizer.ticketcodeinput.view.TicketCodeInputActivity;

public final class TicketCodeCursorConverter implements SimpleCursorAdapter.CursorToStringConverter {
    @Override
    public final CharSequence convertToString(Cursor cursor) {
        int i = TicketCodeInputActivity.NO_FLAGS;
        // The cursor must include a ticket_code column, since getColumnIndex returns -1 when the
        // column is missing.
        String string = cursor.getString(cursor.getColumnIndex("ticket_code"));
        return string == null ? "" : string;
    }
}
