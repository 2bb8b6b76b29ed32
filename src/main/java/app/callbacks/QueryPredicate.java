package app.callbacks;

import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;

import io.reactivex.functions.Predicate;

/**
 * Kind 0: keeps the check-in filters whose name contains the typed query, compared without
 * accents and case.
 */
public final class QueryPredicate implements Predicate {
    public final CharSequence query;
    public final int kind;

    public QueryPredicate(CharSequence query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        String name = ((CheckInStatsFilterModel) o).name;
        // Both sides go through normalizeForSearch, so the match depends only on its output; a
        // filter without a name never matches.
        return name != null && CheckInStatsFilterBo.normalizeForSearch(name).contains(CheckInStatsFilterBo.normalizeForSearch(query));
    }
}
