/*
 * Static one-line wrappers around ShortcutInfo, ShortcutInfo.Builder and EditorInfo, each
 * forwarding its arguments to a single platform call. The read and check methods call one getter
 * on the given shortcut and return void. The builder setters change the builder that is passed in,
 * and callers keep using that same builder to build the shortcut.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;
import android.view.inputmethod.EditorInfo;

import java.util.Set;

public abstract class ShortcutInfoHelper {
    public static void doNothing() {}

    public static void readLastChangedTimestamp(ShortcutInfo shortcutInfo) {
        shortcutInfo.getLastChangedTimestamp();
    }

    public static void readUserHandle(ShortcutInfo shortcutInfo) {
        shortcutInfo.getUserHandle();
    }

    public static void readPackage(ShortcutInfo shortcutInfo) {
        shortcutInfo.getPackage();
    }

    public static void checkDynamic(ShortcutInfo shortcutInfo) {
        shortcutInfo.isDynamic();
    }

    public static void checkPinned(ShortcutInfo shortcutInfo) {
        shortcutInfo.isPinned();
    }

    public static void checkDeclaredInManifest(ShortcutInfo shortcutInfo) {
        shortcutInfo.isDeclaredInManifest();
    }

    /**
     * Creates a builder for a shortcut whose id is the given string, within the given context.
     */
    public static ShortcutInfo.Builder newBuilder(Context context, String str) {
        return new ShortcutInfo.Builder(context, str);
    }

    public static void setCategories(ShortcutInfo.Builder builder, Set set) {
        builder.setCategories(set);
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        // The array is assigned by reference to the public contentMimeTypes field, so later
        // changes to the caller's array show through editorInfo.
        editorInfo.contentMimeTypes = strArr;
    }

    public static void setRank(ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }

    public static void setActivity(ShortcutInfo.Builder builder, ComponentName componentName) {
        // The component names the activity the shortcut is attached to.
        builder.setActivity(componentName);
    }

    public static void setIcon(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void setExtras(ShortcutInfo.Builder builder, PersistableBundle persistableBundle) {
        builder.setExtras(persistableBundle);
    }

    public static void setLongLabel(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }

    public static void setDisabledMessage(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }
}
