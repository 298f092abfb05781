/*
 * Stores string values in encrypted hex form in the vkeyid_settings preferences file, using
 * ReqParams for the cipher and its seed. Reads and writes lock on the class, and any failure ends
 * quietly, with null for a read or no write at all.
 */
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import device.identifier.ReqParams;

/**
 * Reads and writes values stored encrypted in the {@code vkeyid_settings} SharedPreferences.
 */
public final class EncryptedPrefs {

    private static final String PREFS_NAME = "vkeyid_settings";

    public static synchronized String readSecureValue(final Context context, final String key) {
        try {

            if(context == null) {
                return null;
            }

            if(ReqParams.isBlank(PREFS_NAME) || ReqParams.isBlank(key)) {
                return null;
            }

            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A missing key defaults to the empty string, which the blank check below turns into
            // null.
            final String enc = prefs.getString(key, "");
            if(ReqParams.isBlank(enc)) {
                return null;
            }
            // The same seed string feeds both encryption and decryption, so a value written here
            // can be read back.
            final String alias = ReqParams.buildSeedString();
            return ReqParams.decryptHex(alias, enc);
        } catch (Throwable ignored) {
            // Errors of any kind during lookup or decryption come back as null, indistinguishable
            // from an absent key.
            return null;
        }
    }

    public static synchronized void writeSecureValue(final Context context, final String key, final String plain) {
        try {

            if(ReqParams.isBlank(PREFS_NAME) || ReqParams.isBlank(key)) {
                return;
            }

            if(context == null) {
                return;
            }

            final String alias = ReqParams.buildSeedString();

            final String enc = ReqParams.encryptToHex(alias, plain);

            HashMap map = new HashMap();
            map.put(key, enc);
            // PrefsWriter commits synchronously, so the value is stored when this returns unless
            // an error was swallowed.
            PrefsWriter.putAll(context, PREFS_NAME, map);

        } catch (Throwable ignored) {
        }
    }
}
