/*
 * A Callable whose mode picks one of two event-statistics jobs, each wrapped in an Observable.
 * Mode 0 counts the participants stored in the event's local database and builds a sync forecast
 * from the gap to the total sales quantity. Any other mode builds two pie-chart entry lists from
 * the event's ticket types: one for getMaxQuantity values and one for getQuantity values. Each
 * list holds at most five slices.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.mikephil.charting.data.PieEntry;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.panel.data.PieChartsInfo;
import com.mivatix.organizer.syncparticipants.business.SyncDurationForecast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventStatsTask implements Callable {

    public final int mode;
    public final EventStatsBoImpl business;
    public final EventStatsModel model;

    public EventStatsTask(EventStatsBoImpl business, EventStatsModel model, int mode) {
        this.mode = mode;
        this.business = business;
        this.model = model;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                int total = model.getTotalSalesQuantity();
                // The count covers every row of the participant table in the database opened for
                // this event's id.
                Cursor cursor = SqliteOpenHelperProvider.forEvent(model.getId()).getReadableDatabase()
                        .rawQuery("select count(*) from participant;", null);
                int downloaded;
                // A null or empty cursor yields 0 downloaded, and the cursor is closed on both
                // branches.
                if (cursor != null && cursor.moveToNext()) {
                    downloaded = cursor.getInt(0);
                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    downloaded = 0;
                }
                // Example: total 3000 and downloaded 1200 give a gap of 1800. That is under the
                // wifi limit of 2000, so no warning, but over 250 on any other network, or with no
                // connected network, so the warning is set.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) business.application.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // On wifi a larger number of missing participants is tolerated before warning
                boolean warnSlowSync = total - downloaded >= (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 2000 : 250);
                SyncDurationForecast.Builder builder = SyncDurationForecast.newBuilder();
                builder.setWillTakeLong(warnSlowSync);
                builder.setTotalParticipants(total);
                builder.setParticipantsDownloadedSoFar(downloaded);
                return Observable.just(builder.build());
            }
            default: {
                List ticketTypes = model.getTicketTypes();
                ArrayList soldEntries = new ArrayList<>(5);
                // The list from getTicketTypes is sorted in place, in reverse order of the
                // comparator built with 20.
                Collections.sort(ticketTypes, Collections.reverseOrder(new TicketTypeComparator(20)));
                // Only the first four types after sorting are considered, and types whose value is
                // zero or less get no slice.
                for (int i = 0; i < 4 && i < ticketTypes.size(); i++) {
                    TicketTypeModel ticketType = (TicketTypeModel) ticketTypes.get(i);
                    int sold = ticketType.getMaxQuantity();
                    if (sold > 0) {
                        soldEntries.add(new PieEntry(sold, ticketType.getName()));
                    }
                }
                Context context = business.application;
                // Beyond four ticket types, the remaining ones are shown as a single "others" slice
                if (ticketTypes.size() > 4 && soldEntries.size() == 4) {
                    if (ticketTypes.size() == 5) {
                        TicketTypeModel ticketType = (TicketTypeModel) ticketTypes.get(4);
                        int sold = ticketType.getMaxQuantity();
                        if (sold > 0) {
                            soldEntries.add(new PieEntry(sold, ticketType.getName()));
                        }
                    } else {
                        int size = ticketTypes.size();
                        int othersSold = 0;
                        for (int i = 4; i < size; i++) {
                            othersSold += ((TicketTypeModel) ticketTypes.get(i)).getMaxQuantity();
                        }
                        String others = context.getString(R.string.others);
                        soldEntries.add(new PieEntry(othersSold, others));
                    }
                }
                ArrayList checkedInEntries = new ArrayList<>(5);
                // The same list is sorted again with comparator 21, so the order used for the sold
                // slices no longer holds from here on.
                Collections.sort(ticketTypes, Collections.reverseOrder(new TicketTypeComparator(21)));
                for (int i = 0; i < 4 && i < ticketTypes.size(); i++) {
                    TicketTypeModel ticketType = (TicketTypeModel) ticketTypes.get(i);
                    int checkedIn = ticketType.getQuantity();
                    if (checkedIn > 0) {
                        checkedInEntries.add(new PieEntry(checkedIn, ticketType.getName()));
                    }
                }
                if (ticketTypes.size() > 4 && checkedInEntries.size() == 4) {
                    if (ticketTypes.size() == 5) {
                        TicketTypeModel ticketType = (TicketTypeModel) ticketTypes.get(4);
                        int checkedIn = ticketType.getQuantity();
                        if (checkedIn > 0) {
                            checkedInEntries.add(new PieEntry(checkedIn, ticketType.getName()));
                        }
                    } else {
                        int size = ticketTypes.size();
                        int othersCheckedIn = 0;
                        for (int i = 4; i < size; i++) {
                            othersCheckedIn += ((TicketTypeModel) ticketTypes.get(i)).getQuantity();
                        }
                        String others = context.getString(R.string.others);
                        checkedInEntries.add(new PieEntry(othersCheckedIn, others));
                    }
                }
                // PieChartsInfo takes the check-in entries first and the sold entries second.
                return Observable.just(new PieChartsInfo(checkedInEntries, soldEntries));
            }
        }
    }
}
