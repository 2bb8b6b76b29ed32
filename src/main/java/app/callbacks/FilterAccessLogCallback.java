/*
 * Bridges RxJava streams to the access-log filter screen: as a Function3 it parses three numeric
 * strings and hands them to updateFilterCounts, and as a Consumer it calls onFiltersChanged on
 * each emission. The variant fixed at construction only decides how accept casts its input, since
 * both branches then make the same call. The view must be a FilterAccessLogActivity, because both
 * methods cast it before use.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.data.FiltersWrapperModel;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

public final class FilterAccessLogCallback implements Consumer, Function3 {
    public final int variant;
    public final FilterAccessLogView view;

    public FilterAccessLogCallback(FilterAccessLogView filterAccessLogView, int i) {
        this.variant = i;
        this.view = filterAccessLogView;
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric string, so
        // bad input fails the stream before any count is updated; for example "3", "0" and "12"
        // become 3, 0 and 12.
        int first = Integer.parseInt(str);
        int second = Integer.parseInt(str2);
        int third = Integer.parseInt(str3);
        ((FilterAccessLogActivity) this.view).updateFilterCounts(first, second, third);
        // Boolean.TRUE is returned whatever the counts were, once they have been pushed to the
        // activity.
        return Boolean.TRUE;
    }

    @Override
    public void accept(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    // The cast throws ClassCastException if a variant 0 instance receives anything
                    // but a FiltersWrapperModel.
                    FiltersWrapperModel model = (FiltersWrapperModel) obj;
                    ((FilterAccessLogActivity) this.view).onFiltersChanged();
                    return;
                }
            default:
                {
                    // Any non-zero variant lands here and expects an Integer emission.
                    Integer count = (Integer) obj;
                    ((FilterAccessLogActivity) this.view).onFiltersChanged();
                    return;
                }
        }
    }
}
