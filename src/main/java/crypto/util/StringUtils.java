package crypto.util;

import java.util.regex.Pattern;

public final class StringUtils {

    public static final int defaultValue = 0;

    static {
        // whitespace pattern; the compiled result is not kept
        Pattern.compile("([\t\r\n])+");
    }

    /**
     * Uses the same 31-multiplier polynomial as String.hashCode, and overflow wraps. For example,
     * "ab" gives 31*97+98 = 3105. A null input throws.
     */
    public static int hashString(final String string) {
        int hash = defaultValue;
        if (string.length() > defaultValue) {
            final char[] cha = string.toCharArray();
            for (int i = 0; i < cha.length; i++) {
                hash = 31 * hash + cha[i];
            }
        }
        return hash;
    }

    /**
     * Returns true when the string is null or has no characters.
     */
    public static boolean isNullOrEmpty(String string) {
        return null == string || string.length() <= defaultValue;
    }
}
