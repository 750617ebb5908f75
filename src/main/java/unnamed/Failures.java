/*
 * Both methods throw IllegalStateException with the given message, so neither ever returns
 * normally.
 */
package unnamed;

public final class Failures {
    private Failures() {
    }

    public static void nullValue(String message) {
        throw new IllegalStateException(message);
    }

    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }
}
