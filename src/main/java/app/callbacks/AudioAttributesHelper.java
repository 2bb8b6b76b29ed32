/*
 * A static helper that passes a spatialization behavior value straight to the given
 * AudioAttributes builder.
 */
package app.callbacks;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {

    public static void applySpatialization(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
