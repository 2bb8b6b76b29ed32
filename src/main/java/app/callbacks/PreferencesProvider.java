/*
 * Supplies values lazily through Kotlin's Function0, with providerKind choosing the result. Kinds
 * 0 and 1 return private SharedPreferences files from the application context, and any other kind
 * calls reportFullyDrawn on an activity and returns null.
 */
package app.callbacks;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;

import com.mivatix.organizer.TheApplication;

import kotlin.jvm.functions.Function0;

public final class PreferencesProvider implements Function0 {
    public final int providerKind;

    public final ContextWrapper wrapper;

    public PreferencesProvider(ContextWrapper wrapper, int providerKind) {
        this.providerKind = providerKind;
        this.wrapper = (wrapper);
    }

    @Override
    public final Object invoke() {
        ContextWrapper wrapper = this.wrapper;

        // Kinds 0 and 1 need the wrapper to be TheApplication and other kinds need a
        // ComponentActivity, so a mismatch fails at the cast.
        switch (this.providerKind) {
            case 0:
                return ((TheApplication) wrapper).getApplicationContext().getSharedPreferences(
                    "custom_form_config",
                    Context.MODE_PRIVATE);
            case 1:
                return ((TheApplication) wrapper).getApplicationContext().getSharedPreferences(
                    "last_sync_time",
                    Context.MODE_PRIVATE);
            default: {
                ((ComponentActivity) wrapper).reportFullyDrawn();
                return null;
            }
        }
    }
}
