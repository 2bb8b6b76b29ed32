package app.callbacks;

/**
 * Builds log and exception messages around a number.
 */
public final class MessageText {

    private MessageText() {
    }

    /**
     * For example "took ", " ms", 42 gives "took 42 ms".
     */
    public static String build(String prefix, String suffix, long value) {
        // The value is printed in decimal with no separator, so 1500 gives "1500".
        return prefix + value + suffix;
    }
}
