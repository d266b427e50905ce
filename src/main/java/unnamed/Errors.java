/*
 * Both methods always throw IllegalArgumentException and never return. failFormatted builds its
 * message with String.format.
 */
package unnamed;

/** Throws the errors that callers report with a message. */
public final class Errors {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }
}
