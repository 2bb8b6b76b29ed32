package app.callbacks;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.mivatix.organizer.toolkit.printer.business.BrotherPrinter;
import com.mivatix.organizer.toolkit.printer.data.PrintModel;

import io.reactivex.functions.Function;

/**
 * Kind 3 prints the label through the Brother printer once the USB permission check has passed;
 * kind 21 turns a text change into the current text.
 */
public final class FunctionDispatcher implements Function {

    public final int kind;
    public final Object first;
    public final Object second;

    public FunctionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public FunctionDispatcher(int kind) {
        this(kind, null, null);
    }

    @Override
    public final Object apply(Object obj) {
        // Every kind other than 3 takes the text path.
        switch (kind) {
            case 3:
                // first must be the BrotherPrinter and second the PrintModel; the one-argument
                // constructor leaves both null, so kind 3 needs the full one.
                return ((BrotherPrinter) first).printSingle((PrintModel) second);
            default:
                // Input that is not a text event goes through String.valueOf, so null becomes
                // "null".
                return obj instanceof TextViewTextChangeEvent ? ((TextViewTextChangeEvent) obj).text().toString() : String.valueOf(obj);
        }
    }
}
