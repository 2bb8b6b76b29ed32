/*
 * Computes the set of selected filter ids of a ConfigCheckInModel, either directly with kind 0 or,
 * with any other kind, as an Observable that recomputes the set on each subscription.
 */
package app.callbacks;

import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.data.FilterModel;

import io.reactivex.internal.operators.observable.ObservableFromCallable;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigCheckInFilterCallable implements Callable {
    public final int filterKind;

    public final ConfigCheckInModel model;

    public ConfigCheckInFilterCallable(ConfigCheckInModel model, int filterKind) {
        this.filterKind = filterKind;
        this.model = (model);
    }

    @Override
    public final Object call() {
        switch (this.filterKind) {
            case 0: {
                // A HashSet keeps each id once, so repeated ids collapse, and a model with no
                // selected filters gives an empty set.
                HashSet ticketTypes = new HashSet<>();

                for (FilterModel filter : (List<FilterModel>) this.model.getFilters()) {
                    if (filter.isSelected()) {
                        ticketTypes.add(filter.getId());
                    }
                }

                return ticketTypes;
            }
            default: {
                ConfigCheckInFilterCallable unchecked =
                    new ConfigCheckInFilterCallable(this.model, 0);
                // The model's filters are read when a subscriber arrives, not when this call runs.
                return new ObservableFromCallable<>(unchecked);
            }
        }
    }
}
