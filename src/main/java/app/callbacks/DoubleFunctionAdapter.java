/*
 * Adapts a Kotlin Function1 to Java's DoubleUnaryOperator by boxing the input, invoking the
 * function and unboxing its Number result.
 */
package app.callbacks;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {
    public final int mode;
    public final Function1 function;

    public DoubleFunctionAdapter(Function1 function1, int i) {
        this.mode = i;
        this.function = function1;
    }

    public final double applyAsDouble(double d) {
        // Both branches do the same; a non-Number result throws ClassCastException and a null one
        // throws NullPointerException.
        switch (this.mode) {
            case 0:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
