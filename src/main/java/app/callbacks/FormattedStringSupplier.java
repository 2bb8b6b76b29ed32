/*
 * A Supplier that defers String.format until get is called, formatting the stored pattern with the
 * stored argument array again on each call.
 */
package app.callbacks;

import java.util.function.Supplier;

public final class FormattedStringSupplier implements Supplier {

    public final String format;
    public final Object[] args;

    public FormattedStringSupplier(String format, Object[] args) {
        this.format = format;
        this.args = args;
    }

    @Override
    public final Object get() {
        return String.format(format, args);
    }
}
