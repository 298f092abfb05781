/*
 * Applies RC4 with the class's key string. initKey runs the key schedule into a new Rc4State, and
 * process uses it to XOR keystream bytes into the caller's array. Since process rebuilds the state
 * on every call, each call restarts the keystream, so applying it twice restores the input.
 */
package crypto.util;

/**
 * RC4 keystream applied in place with a fixed key.
 */

public final class Rc4Cipher {

    private static final String key = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK";

    /**
     * Holds the 256-entry permutation and the two indices that keystream generation advances.
     */
    public static final class Rc4State {
        public int[] s;
        public int i;
        public int j;
    }

    private static Rc4State initKey(String key) throws Exception {

        Rc4State state = new Rc4State();

        int i;
        int j = 0;
        int k;

        state.s = new int[256];
        for (i = 0; i < 256; i++) {
            state.s[i] = i;
        }

        state.i = 0;
        state.j = 0;

        // k wraps at 256, so only the first 256 key characters are read; a shorter key makes
        // charAt throw, which process turns into a null return.
        for (i = 0, j = 0, k = 0; i < 256; i++, k++) {
            int temp;

            k %= 256;
            j += key.charAt(k) + state.s[i];
            j %= 256;

            temp = state.s[i];
            state.s[i] = state.s[j];
            state.s[j] = temp;
        }

        return state;
    }

    public static byte[] process(byte[] bytes) {
        int i;
        int j;
        int k;
        int t;
        Rc4State state = null;
        try {
            state = initKey(key);
        } catch (Exception e) {
            state = null;
        }
        if (null == state) {
            return null;
        }

        i = state.i;
        j = state.j;
        // A null array throws at bytes.length, because that access is outside the try.
        for (int cnt = 0; cnt < bytes.length; cnt++) {
            i++;
            i %= 256;
            j += state.s[i];
            j %= 256;

            t = state.s[i];
            state.s[i] = state.s[j];
            state.s[j] = t;

            t = state.s[i] + state.s[j];
            t %= 256;

            bytes[cnt] ^= (byte) state.s[t];
        }
        state.i = i;
        state.j = j;

        return bytes;
    }
}
