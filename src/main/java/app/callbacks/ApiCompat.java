/*
 * Groups one-line static wrappers that forward to JDK and Android calls: null checks with lazily
 * built messages, spliterators over collections, comparator-ordered priority queues and the first
 * locale of a LocaleList.
 */
package app.callbacks;

import android.os.LocaleList;

import com.google.android.gms.internal.mlkit_common.zzab;
import com.google.android.gms.internal.mlkit_vision_barcode.zzcn;

import java.util.Comparator;
import java.util.Locale;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ApiCompat {
    /**
     * Throws NullPointerException when object is null; the supplier is asked for its message only
     * in that case.
     */
    public static void requireNonNullMessage(Object object, ArrayEmptyMessageSupplier arrayEmptyMessageSupplier) {
        Objects.requireNonNull(object, arrayEmptyMessageSupplier);
    }

    public static void requireNonNullSupplier(Object object, FormattedStringSupplier formattedStringSupplier) {
        Objects.requireNonNull(object, formattedStringSupplier);
    }

    // 1296 = ORDERED | NONNULL | IMMUTABLE
    public static Spliterator spliteratorOfCollection(zzab collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Spliterator spliteratorOfIterable(zzcn collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    /**
     * A null comparator makes the queue fall back to the elements' natural ordering.
     */
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
