package com.mivatix.organizer;

/**
 * Build settings of the app; DEBUG is false as in a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
