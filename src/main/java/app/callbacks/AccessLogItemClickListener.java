/*
 * Handles a tap on an access-log list row in one of two ways, chosen by the mode passed at
 * construction. Mode 0 passes the row's adapter position and model to the export listener of the
 * row's bound AccessLogListAdapter. Any other mode reaches the list activity's presenter through
 * the adapter's helper. It then writes the model's id into the user preferences under the
 * selected-access-log key and starts the participant list screen from that activity.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListAdapter;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.navigation.Navigation;

public final class AccessLogItemClickListener implements View.OnClickListener
{
    public final int mode;
    public final AccessLogListModel model;
    public final AccessLogListAdapter.AccessLogListViewHolder holder;

    public AccessLogItemClickListener(
            AccessLogListAdapter.AccessLogListViewHolder holder,
            AccessLogListModel model,
            int mode
    ) {
        this.mode = mode;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view)
    {
        // Both branches cast the holder's binding adapter to AccessLogListAdapter when the tap
        // happens, so the holder must still be bound to that adapter type or the cast fails.
        switch (this.mode) {
            case 0:
                ((AccessLogListAdapter) this.holder.getBindingAdapter()).exportListener.exportItem(this.holder.getAdapterPosition(), this.model);
                return;
            default:
                {
                    AccessLogRefreshListener listener = ((AccessLogListAdapter) this.holder.getBindingAdapter()).helper;
                    this.holder.getAdapterPosition();
                    AccessLogListPresenter presenter = (AccessLogListPresenter) listener.activity.presenter;
                    long id = this.model.getId();
                    UserLocalDaoImpl userLocalDao = ((UserBoImpl) presenter.userBo).userLocalDao;
                    // Store the chosen access log before opening its participant list
                    SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
                    editor.putLong(userLocalDao.getSelectedAccessLogIdKey(), id);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a later read of these preferences in this process already
                    // sees the id.
                    editor.apply();
                    AccessLogListActivity activity = (AccessLogListActivity) presenter.view;
                    Navigation.startActivity(new Intent(activity, AccessLogParticipantListActivity.class), activity);
                    return;
                }
        }
    }
}
