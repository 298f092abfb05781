/*
 * Wraps StringBuilder's String constructor, so the builder starts out holding start.
 */
package text;

/**
 * String building helpers.
 */
public final class StringHelper {

    public static StringBuilder newBuilderWith(String start) {
        return new StringBuilder(start);
    }
}
