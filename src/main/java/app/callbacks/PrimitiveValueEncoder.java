/*
 * Firebase value encoder that writes a single primitive into the encoding context. Selector 0
 * writes the object as a String; every other selector unboxes it as a Boolean, so a mismatched
 * type throws ClassCastException.
 */
package app.callbacks;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int selector;

    public PrimitiveValueEncoder(int selector) {
        this.selector = selector;
    }

    @Override
    public final void encode(Object objectToEncode, Object ctx) throws IOException {
        switch (this.selector) {
            case 0:
                ((ValueEncoderContext) ctx).add((String) objectToEncode);
                return;
            default:
                ((ValueEncoderContext) ctx).add(((Boolean) objectToEncode).booleanValue());
                return;
        }
    }
}
