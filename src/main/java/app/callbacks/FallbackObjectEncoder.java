/*
 * A fallback encoder in which every mode throws EncodingException. The message names the canonical
 * class of the object that no encoder was found for.
 */
package app.callbacks;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class FallbackObjectEncoder implements ObjectEncoder {

    public final int mode;

    public FallbackObjectEncoder(int mode) {
        this.mode = mode;
    }

    /**
     * The second argument is never read; only the runtime class of o shapes the message.
     */
    @Override
    public final void encode(Object o, Object o1) {
        switch (mode) {
            case 0: {
                FallbackObjectEncoder defaultFallback = JsonDataEncoderBuilder.e;
                throw new EncodingException(
                        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
            }
            default:
                throw new EncodingException(
                        "Couldn't find encoder for type " + o.getClass().getCanonicalName());
        }
    }
}
