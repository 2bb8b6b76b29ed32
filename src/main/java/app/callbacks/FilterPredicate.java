/*
 * RxJava predicate that keeps filter items whose normalized name contains the normalized search
 * text. Kind 0 matches check-in statistics filters through CheckInStatsFilterBo. Kind 2 and every
 * other kind match configuration filters through ConfigCheckInBoImpl. Each kind expects its own
 * model type and throws ClassCastException on any other.
 */
package app.callbacks;

import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;

import io.reactivex.functions.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;

    public final CharSequence sequence;

    public FilterPredicate(CharSequence sequence, int kind) {
        this.kind = kind;
        this.sequence = sequence;
    }

    @Override
    public final boolean test(Object model) {

        switch (kind) {

            case 0:
                String currentFilterName = CheckInStatsFilterBo.normalizeForSearch(((CheckInStatsFilterModel)model).name);

                // Only the raw sequence is stored, so the query is normalized again on every test
                // call, once per item.
                String inputLowerCase = CheckInStatsFilterBo.normalizeForSearch(sequence);

                return currentFilterName.contains(inputLowerCase);

            case 2:
                String name2 = ConfigCheckInBoImpl.normalize(((FilterModel)model).getName());

                String query2 = ConfigCheckInBoImpl.normalize(sequence.toString());

                // A substring match on both normalized forms, so the query can match anywhere in
                // the name, not only at the start.
                return name2.contains(query2);

            default:
                String name1 = ConfigCheckInBoImpl.normalize(((FilterModel)model).getName());

                String query1 = ConfigCheckInBoImpl.normalize(sequence.toString());

                return name1.contains(query1);

        }

    }

}
