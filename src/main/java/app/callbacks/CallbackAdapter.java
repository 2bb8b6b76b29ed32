package app.callbacks;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.mivatix.organizer.about.ui.PrinterActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.TicketListAdapter;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

/**
 * Small stream steps shared by several screens; the kind picks one. 13 to 15 unwrap a DAO result,
 * 16 and 17 observe a test print, 18 names a discovered printer, 20 tells whether three text
 * fields are all filled, 21 reads the text of a text change, 22 keeps non-blank text, and 28 and
 * 29 log a failed click on a ticket's add or remove button.
 */
public final class CallbackAdapter implements Consumer, Function, Function3, Predicate {

    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Only logs: 16 a print result at level 3, 17 a print failure and 28 a click failure at level
     * 5. Any other kind logs as the remove-button failure and needs a Throwable.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 16:
                StaticHelpers.logMessage(Logger.forClass(PrinterActivity.class, "print"), "print", String.valueOf(o), 3);
                return;
            case 17:
                StaticHelpers.logException(Logger.forClass(PrinterActivity.class, "print"), "print", (Throwable) o, 5);
                return;
            case 28:
                StaticHelpers.logException(Logger.forClass(TicketListAdapter.class, "bind"), "addTicket.clicks", (Throwable) o, 5);
                return;
            default:
                StaticHelpers.logException(Logger.forClass(TicketListAdapter.class, "bind"), "removeTicket.clicks", (Throwable) o, 5);
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 18:
                // Anything that is not a PrinterModel is named by its toString.
                return o instanceof PrinterModel ? ((PrinterModel) o).getName() : String.valueOf(o);
            case 21:
                // Text change events and plain text both give the current text.
                return o instanceof TextViewTextChangeEvent ? ((TextViewTextChangeEvent) o).text().toString() : String.valueOf(o);
            default:
                // 13: the sync answer; 14 and 15: the stored user.
                return o instanceof RemoteDaoCallResult ? ((RemoteDaoCallResult) o).data.get() : ((LocalDaoCallResult) o).data.get();
        }
    }

    @Override
    public Object apply(Object first, Object second, Object third) {
        // Null, empty and whitespace-only all count as blank; for example (" a", "b", " ") gives
        // false.
        return !isBlank(first) && !isBlank(second) && !isBlank(third);
    }

    @Override
    public boolean test(Object o) {
        return !isBlank(o);
    }

    /**
     * trim drops only chars up to U+0020, so a text of just a non-breaking space counts as filled.
     */
    private static boolean isBlank(Object text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
