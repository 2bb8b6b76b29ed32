/*
 * Adapter that forwards both BiConsumer arguments, unchanged and in order, to the b method of a
 * Firebase Remote Config Personalization instance.
 */
package app.callbacks;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationBiConsumer implements BiConsumer {

    public final Personalization personalization;

    public PersonalizationBiConsumer(Personalization personalization) {
        this.personalization = personalization;
    }

    @Override
    public void accept(Object configUpdate, Object throwable) {
        this.personalization.b(configUpdate, throwable);
    }

}
