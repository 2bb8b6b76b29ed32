package app.callbacks;

/**
 * The helper of CommonUtils.kt that the program calls (that file stays out of the build).
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Appends the exception's message to the builder and returns the whole text.
     */
    public static String appendExceptionMessage(Exception e, StringBuilder builder) {
        // A null message is appended as "null"; the builder keeps the text too.
        builder.append(e.getMessage());
        return builder.toString();
    }
}
