/*
 * Argument-checking helper, plus one shared instance of an empty Lock class.
 */
package app.util;

public final class Preconditions {

    public static final Lock lock = new Lock();

    /**
     * Zero counts as invalid: requirePositive(0, "count") throws IllegalArgumentException with the
     * message count > 0 required but it was 0.
     */
    public static void requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static final class Lock {}
}
