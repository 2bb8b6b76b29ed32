// Stand-in for Firebase Remote Config's internal ConfigGetParameterHandler, written from the callers of the library's internals.
package com.google.firebase.remoteconfig.internal;

import java.util.regex.Pattern;

/** How config values are read as other types. */
public class ConfigGetParameterHandler {
    /** The values that read as boolean true, in any case. */
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
}
