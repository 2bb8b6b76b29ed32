/*
 * Tests for null: kind 0 checks a map entry's key, any other kind checks the value itself.
 */
package app.callbacks;

import com.google.common.base.Predicate;

import java.util.Map;

public final class NonNullPredicate implements Predicate {
    public final int kind;

    public NonNullPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object object) {
        switch (this.kind) {
            case 0:
                return ((Map.Entry) object).getKey() != null;
            default:
                // A null passes the cast and yields false. A non-String value throws
                // ClassCastException.
                return ((String) object) != null;
        }
    }
}
