/*
 * Lazily supplies the fixed message for an empty validated array, formatted with the stored
 * arguments only when get is called.
 */
package app.callbacks;

import java.util.function.Supplier;

public final class ArrayEmptyMessageSupplier implements Supplier {
    public final Object[] args;

    public ArrayEmptyMessageSupplier(Object[] args) {
        this.args = args;
    }

    @Override
    public final Object get() {
        return String.format("The validated array is empty", this.args);
    }
}
