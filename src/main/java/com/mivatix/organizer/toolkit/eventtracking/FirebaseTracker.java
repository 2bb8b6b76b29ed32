package com.mivatix.organizer.toolkit.eventtracking;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivatix.organizer.core.data.LocalAppInstallationDaoImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.toolkit.TextTools;

/**
 * Holds the FirebaseAnalytics instance the app's events go to (set by TheApplication) and turns
 * the app's event and property names into names Firebase accepts.
 */
public final class FirebaseTracker {

    /**
     * Firebase limits: event and parameter names up to 40 characters, user property names up to
     * 24, both made of letters, digits and underscores, starting with a letter.
     */
    private static final int MAX_NAME_LENGTH = 40;
    private static final int MAX_PROPERTY_NAME_LENGTH = 24;

    public FirebaseAnalytics analytics;

    public final LocalAppInstallationDaoImpl installationDao;

    public FirebaseTracker() {
        installationDao = new LocalAppInstallationDaoImpl(DataDependenciesProvider.dataDependenciesFactory.theApplication);
    }

    /**
     * Name of an event or parameter, e.g. "Fez login" gives "Fez_login".
     */
    public static String sanitize(String name) {
        return toFirebaseName(name, MAX_NAME_LENGTH);
    }

    /**
     * Name of a user property, e.g. "Nome Completo" gives "Nome_Completo".
     */
    public static String toPropertyName(String name) {
        return toFirebaseName(name, MAX_PROPERTY_NAME_LENGTH);
    }

    private static String toFirebaseName(String name, int maxLength) {
        // A null name counts as empty; every character other than a letter, digit or underscore
        // becomes "_", e.g. "a-b c" gives "a_b_c".
        String result = TextTools.removeAccents(name == null ? "" : name.trim()).replaceAll("[^A-Za-z0-9_]", "_");
        if (result.isEmpty() || !Character.isLetter(result.charAt(0))) {
            // A name that does not start with a letter gets a prefix, e.g. "1st" gives "e_1st".
            result = "e_" + result;
        }
        // Cut after the prefix is added, so the prefix counts against the limit: a property name
        // starting with a digit keeps 22 of its own characters.
        return result.length() > maxLength ? result.substring(0, maxLength) : result;
    }
}
