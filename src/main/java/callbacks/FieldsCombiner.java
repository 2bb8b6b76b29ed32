package callbacks;

import io.reactivex.functions.Function4;

/**
 * Combines the latest texts of the four fields of a stand list (event, stand, supervisor,
 * operator) into one array, in that order.
 */
public final class FieldsCombiner implements Function4<Object, Object, Object, Object, String[]> {

    @Override
    public String[] apply(Object eventName, Object standName, Object supervisor, Object operator) {
        // String.valueOf turns a null field into the text "null", not into an empty string.
        return new String[] {String.valueOf(eventName), String.valueOf(standName), String.valueOf(supervisor), String.valueOf(operator)};
    }
}
