/*
 * Static text helpers: durations as minutes and seconds, blank checks, accent stripping, pt-BR day
 * and month labels for event dates, and a location line built from an address, a venue name and a
 * city. formatEventDate reports formatting problems through a bug reporter instead of throwing.
 * formatLocation needs a Context to read its string resources. The class keeps no state besides
 * the shared pt-BR locale.
 */
package com.mivatix.organizer.toolkit;

import android.content.Context;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.myevents.data.DateFormatted;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class TextTools {

    public static final Locale ptBrLocale = new Locale("pt", "BR");

    /**
     * Gives the minutes and seconds within the hour and drops whole hours: 3,725,000 ms is 1h 2m
     * 5s, so 62 - 60 minutes and 3725 - 3720 seconds give "02:05".
     */
    public static String formatDuration(final Long videoDuration) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(videoDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(videoDuration)),
                TimeUnit.MILLISECONDS.toSeconds(videoDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoDuration)));
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * NFD splits an accented letter such as "ã" into "a" plus a combining tilde, and the regex
     * then deletes every combining mark.
     */
    public static String removeAccents(String value) {
        String normalized = Normalizer.normalize(value, Normalizer.Form.NFD);
        return normalized.replaceAll("[\\p{InCombiningDiacriticalMarks}]","");
    }

    public static DateFormatted formatEventDate(long timestampInSeconds) {
        java.text.DateFormat d = new java.text.SimpleDateFormat("dd MMM", ptBrLocale);
        // The timestamp is in seconds, so it is scaled to milliseconds for Date.
        String _date = d.format(new Date(timestampInSeconds * 1000L));

        String dayOfMonth;
        String monthAcronym;
        // The day sits in characters 0-1 and the month abbreviation in 3-5, so "05 jan" gives "05"
        // and "JAN"; a shorter result yields empty fields and a report, not an exception.
        if (!TextTools.isBlank(_date) && _date.length() >= 6) {
            dayOfMonth = _date.substring(0, 2);
            monthAcronym = _date.substring(3, 6).toUpperCase();
        } else {
            dayOfMonth = "";
            monthAcronym = "";
            CoreDependenciesProvider.createBugReporter(TextTools.class).report("toFormattedDate", new IllegalStateException("Date box formatting issue"));
        }

        return DateFormatted.of(monthAcronym, dayOfMonth);
    }

    public static String formatLocation(String event_location_address,
                                        String event_location_name,
                                        String event_location_city,
                                        Context context) {
        if (context == null) return "";

        String online = context.getString(R.string.evento_online);

        // A location line is built only when the address or the name holds real text other than
        // the online label, compared ignoring case; otherwise the online label itself is returned.
        if ((!TextTools.isBlank(event_location_address) && !online.equalsIgnoreCase(event_location_address)) ||
                (!TextTools.isBlank(event_location_name) && !online.equalsIgnoreCase(event_location_name)) ) {
            if (event_location_address == null) event_location_address = "";
            if (event_location_name == null) event_location_name = "";
            if (event_location_city == null) event_location_city = "";

            StringBuilder sb;
            if (isBlank(event_location_address)) {
                event_location_address = "";
            } else {
                sb = new StringBuilder(event_location_address);
                // Capitalizes only the first character; the isBlank check above guarantees that
                // one exists.
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                event_location_address = sb.toString();
            }

            if (isBlank(event_location_name)) {
                event_location_name = "";
            } else {
                sb = new StringBuilder(event_location_name);
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                event_location_name = sb.toString();
            }

            return context.getString(R.string.myevents_location_parametrized,
                    event_location_address,
                    event_location_name,
                    event_location_city.toUpperCase());
        } else {
            return online;
        }
    }

    // The names below are the forms the callers use for the helpers above.

    public static DateFormatted formatDate(long timestampInSeconds) {
        return formatEventDate(timestampInSeconds);
    }

    public static String normalize(String value) {
        return removeAccents(value);
    }

    public static boolean isEmpty(String str) {
        // Unlike isBlank, this does not trim, so " " is not empty.
        return str == null || str.isEmpty();
    }

    public static boolean hasText(String str) {
        return !isBlank(str);
    }
}
