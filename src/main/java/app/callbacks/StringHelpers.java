package app.callbacks;

/**
 * Small string joins used when building log and exception messages.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    /**
     * Appends the exception's message to the builder, e.g. "Preference failed: " + message.
     */
    public static String appendMessage(Throwable throwable, StringBuilder builder) {
        // A null message is appended as the text "null".
        builder.append(throwable.getMessage());
        return builder.toString();
    }

    /**
     * Puts the number between the two texts, e.g. "took " + 4200 + " milliseconds".
     */
    public static String surroundNumber(String prefix, String suffix, long number) {
        // For example, "took ", " milliseconds" and 4200 give "took 4200 milliseconds".
        return prefix + number + suffix;
    }

    /**
     * Puts the prefix before the number, e.g. "used = " + 3.
     */
    public static String withPrefix(long number, String prefix) {
        // For example, 3 and "used = " give "used = 3".
        return prefix + number;
    }
}
