// Stand-in for AppUpdater's UpdateFrom enum, written from the app's callers.
package com.github.javiersantos.appupdater.enums;

/** Where the latest version is looked up. */
public enum UpdateFrom {
    /**
     * Only GOOGLE_PLAY exists here; the library also offers GITHUB, AMAZON, FDROID, XML and JSON.
     */
    GOOGLE_PLAY
}
