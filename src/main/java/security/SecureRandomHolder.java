/*
 * Creates one shared SecureRandom on first use, with double-checked locking.
 */
package security;

import java.security.SecureRandom;

/**
 * Lazily creates one shared SecureRandom.
 */
public final class SecureRandomHolder {
    private static final char[] digits = "0123456789ABCDEF".toCharArray();

    /**
     * Reading this public field directly gives null until getSecureRandom has run once.
     */
    public static volatile SecureRandom random;

    public static SecureRandom getSecureRandom() {
        if (random == null) {
            synchronized (SecureRandomHolder.class) {
                // The second check stops a thread that waited for the lock from replacing an
                // instance another thread just stored.
                if (random == null) {
                    random = new SecureRandom();
                }
            }
        }
        return random;
    }
}
