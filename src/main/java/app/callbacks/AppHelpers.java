/*
 * Holds two static helpers: one creates a fresh LineBreakConfig.Builder, and the other reads the
 * key filters list from an Intent.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;

import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel;

import java.util.ArrayList;

public abstract class AppHelpers
{
    public static android.graphics.text.LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new android.graphics.text.LineBreakConfig.Builder();
    }

    public static ArrayList getKeyFilters(Intent intent) {
        // Reads the extra as a list of UndoCheckInsFilterModel items; an absent extra gives null.
        return intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyFilters", UndoCheckInsFilterModel.class);
    }
}
