/*
 * An item click listener for the ticket code input screen that only hides the soft keyboard. It
 * ignores the clicked view, position and id.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.mivatix.organizer.ticketcodeinput.view.TicketCodeInputActivity;
import com.mivatix.organizer.toolkit.ui.UiTools;

public final class TicketCodeItemClickListener implements AdapterView.OnItemClickListener {

    public final TicketCodeInputActivity activity;

    public TicketCodeItemClickListener(TicketCodeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        UiTools.hideSoftKeyboard(activity);
    }
}
