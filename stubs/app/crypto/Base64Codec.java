package app.crypto;

import android.util.Base64;

/**
 * Stand-in for the Alipay SDK's Base64 codec (not served): text to bytes and back, through
 * android.util.Base64, on one line.
 */
public final class Base64Codec {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
