/*
 * Supplies the cursor for a cursor adapter's filter over ticket codes. When the presenter holds a
 * user and the typed text is not blank, it searches that user's selected-event database for
 * participants whose ticket code contains the text; otherwise the result is null.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.FilterQueryProvider;

import com.mivatix.organizer.core.data.ParticipantsQueryFiltering;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.ticketcodeinput.presenter.TicketCodeInputPresenter;
import com.mivatix.organizer.toolkit.TextTools;

import java.util.Locale;

public final class TicketCodeFilterQueryProvider implements FilterQueryProvider {
    public final TicketCodeInputPresenter presenter;

    public TicketCodeFilterQueryProvider(TicketCodeInputPresenter ticketCodeInputPresenter) {
        this.presenter = ticketCodeInputPresenter;
    }

    public final Cursor runQuery(CharSequence charSequence) {
        TicketCodeInputPresenter ticketCodeInputPresenter = this.presenter;
        boolean hasUser = ticketCodeInputPresenter.user2.isPresent();
        Cursor cursor2 = null;
        if (hasUser) {
            UserModel userModel = (UserModel) ticketCodeInputPresenter.user2.get();
            ticketCodeInputPresenter.ticketCodeInputBo.getClass();
            if (charSequence != null) {
                // The text is not trimmed for the search; trim() only rejects blank input, so
                // leading or trailing spaces still take part in the match.
                String trim = charSequence.toString();
                if (!trim.trim().isEmpty()) {
                    SQLiteDatabase readableDatabase = SqliteOpenHelperProvider.getPerEventHelper(userModel.getSelectedEventId()).getReadableDatabase();
                    ParticipantsQueryFiltering participantsQueryFiltering = PerEventDbConstants.defaultFiltering;
                    Locale locale = TextTools.ptBrLocale;
                    // Underscores and percent signs get a backslash so that under the escape
                    // clause they match literally instead of acting as LIKE wildcards; for example
                    // A_1 becomes the pattern %A\_1%.
                    String replace = trim.replace("_", "\\_");
                    String replace2 = replace.replace("%", "\\%");
                    // sqlEscapeString wraps the pattern in single quotes and doubles any quote
                    // inside it; rows carry _id, ticket_code and a full_name of first and last
                    // name joined by a space.
                    cursor2 = readableDatabase.rawQuery("select _id, ticket_code, first_name || ' ' || last_name as full_name from participant where ticket_code like " + DatabaseUtils.sqlEscapeString("%" + replace2 + "%") + " escape '\\';", (String[]) null);
                }
            }
        }
        // null comes back for a missing user, a null text or a blank text.
        return cursor2;
    }
}
