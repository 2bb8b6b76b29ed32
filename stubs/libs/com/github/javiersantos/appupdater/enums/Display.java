// Stand-in for AppUpdater's Display enum, written from the app's callers.
package com.github.javiersantos.appupdater.enums;

/** How an available update is shown. */
public enum Display {
    /**
     * Only DIALOG exists here; the library also offers SNACKBAR and NOTIFICATION.
     */
    DIALOG
}
