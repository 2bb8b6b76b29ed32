/*
 * Static wrappers that forward to ShortcutManager and ShortcutInfo: one adds dynamic shortcuts,
 * and three query a shortcut's enabled, immutable and key-fields-only state.
 */
package app.callbacks;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutCompatCalls {
    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List list) {
        // The list is passed to the platform as given, with no filtering.
        shortcutManager.addDynamicShortcuts(list);
    }

    public static void checkEnabled(ShortcutInfo shortcutInfo) {
        shortcutInfo.isEnabled();
    }

    public static void checkImmutable(ShortcutInfo shortcutInfo) {
        shortcutInfo.isImmutable();
    }

    public static void checkKeyFieldsOnly(ShortcutInfo shortcutInfo) {
        shortcutInfo.hasKeyFieldsOnly();
    }
}
