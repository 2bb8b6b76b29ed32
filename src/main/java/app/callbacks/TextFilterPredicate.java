package app.callbacks;

import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;

import io.reactivex.functions.Predicate;

/**
 * Keeps the ticket-type filters whose name contains the typed text, accents and case ignored.
 * Kind 1 filters the check-in configuration, kind 2 the access-log filters; both hold FilterModel
 * items. An empty text keeps every filter.
 */
public final class TextFilterPredicate implements Predicate {

    public final CharSequence text;
    public final int kind;

    public TextFilterPredicate(CharSequence text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // This check comes before the cast, so an empty text passes any item.
        if (text == null || text.length() == 0) {
            return true;
        }
        String name = ((FilterModel) obj).getName();
        // The name and the typed text go through the same normalizing, so they compare on equal
        // terms.
        return CheckInStatsFilterBo.normalizeForSearch(name).contains(CheckInStatsFilterBo.normalizeForSearch(text));
    }
}
