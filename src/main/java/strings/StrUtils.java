package strings;

import java.util.UUID;

public final class StrUtils {
    /**
     * A new random UUID in its usual text form.
     */
    public static String generateUuid() {
        // The result is 36 characters: 32 hex digits in hyphenated groups of 8-4-4-4-12.
        return UUID.randomUUID().toString();
    }
}
