/*
 * Keeps string preferences in the default SharedPreferences, encrypted with Triple DES and stored
 * as Base64. Reads and writes both derive the cipher key from the package name through buildKey
 * and also pass the preference key to the cipher, so a value decrypts only the way it was written.
 * Exceptions are reported through EventReporter or logged instead of being thrown to the caller.
 */
package app.secure;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.crypto.Base64Codec;
import app.crypto.TripleDesCipher;
import app.log.ErrorLogger;
import app.report.EventReporter;
import app.trace.LogContext;

public final class SecurePrefs {
    /**
     * The 24-character key, computed on first use and then shared by all later calls.
     */
    public static String cachedKey = null;

    /**
     * Returns the decrypted text, defVal when the key is absent, or null when decryption fails; a
     * failed decrypt of a non-empty value reports both the key and the stored ciphertext.
     */
    public static synchronized String readEncrypted(LogContext parent, Context ctx, String key, String defVal) {
        String result = null;
        try {
            String stored = PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, null);
            // A missing value returns defVal as it is. An empty stored value skips decryption and
            // returns null; it is not reported.
            if (stored == null) {
                return defVal;
            }
            if (!TextUtils.isEmpty(stored)) {
                String k = buildKey(ctx);
                try {
                    byte[] decoded = Base64Codec.decode(stored);
                    // new String uses the platform default charset, matching plain.getBytes() in
                    // writeEncrypted.
                    result = new String(TripleDesCipher.decrypt(k, key, decoded));
                } catch (Exception ignore) {
                }
            }
            if (!TextUtils.isEmpty(stored) && TextUtils.isEmpty(result)) {
                EventReporter.report(parent, "cp", "TriDesEncryptError", key + "," + stored);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return result;
    }

    /**
     * Pads the package name with '0' characters and keeps 24 characters, the Triple DES key
     * length. "com.example.app" (15 characters) gains nine zeros, and longer names keep only their
     * first 24 characters.
     */
    public static String buildKey(Context ctx) {
        if (TextUtils.isEmpty(cachedKey)) {
            String pkg = "";
            try {
                pkg = ctx.getApplicationContext().getPackageName();
            } catch (Throwable t) {
                ErrorLogger.log(t);
            }
            cachedKey = (pkg + "0000000000000000000000000000").substring(0, 24);
        }
        return cachedKey;
    }

    public static synchronized void writeEncrypted(LogContext parent, Context ctx, String key, String plain) {
        try {
            String k = buildKey(ctx);
            String enc = null;
            try {
                byte[] encrypted = TripleDesCipher.encrypt(k, key, plain.getBytes());
                enc = Base64Codec.encode(encrypted);
            } catch (Exception ignore) {
            }
            // A report is sent only when there was non-empty text to encrypt.
            if (!TextUtils.isEmpty(plain) && TextUtils.isEmpty(enc)) {
                // Only the key is reported, the plain value stays out of the report.
                EventReporter.report(parent, "cp", "TriDesDecryptError", key);
            }
            // If encryption failed, enc is null, and putString with null removes the key, so later
            // reads return defVal.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, enc).apply();
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
