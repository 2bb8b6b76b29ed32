// Stand-in for AppUpdater's AppUpdater, written from the app's callers (they configure it and never start a check).
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

/** Settings of an update check: where to look, how to show an update, and the title shown. */
public class AppUpdater {
    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private Display display = Display.DIALOG;
    private String titleUpdate;

    /**
     * Nothing here ever looks for an update. The library's AppUpdater checks when start() is
     * called.
     */
    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    /** Title shown when an update is available, from a string resource. */
    public AppUpdater setTitleOnUpdateAvailable(int titleRes) {
        this.titleUpdate = context.getString(titleRes);
        return this;
    }
}
