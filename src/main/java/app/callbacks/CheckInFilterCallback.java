/*
 * Applies one captured boolean in two places: as a Function it copies a CheckInStatsFilterModel,
 * keeping id and name but replacing the third field with enabled, and as a ListenerSet event it
 * passes enabled to each Player listener's onShuffleModeEnabledChanged.
 */
package app.callbacks;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;

import io.reactivex.functions.Function;

public final class CheckInFilterCallback implements Function, ListenerSet.Event {
    public final boolean enabled;

    public CheckInFilterCallback(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object apply(Object o) {
        CheckInStatsFilterModel model = (CheckInStatsFilterModel) o;
        return new CheckInStatsFilterModel(model.id, model.name, this.enabled);
    }

    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onShuffleModeEnabledChanged(this.enabled);
    }
}
