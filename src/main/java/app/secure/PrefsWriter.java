/*
 * Writes a map of string keys and values into a named SharedPreferences file, using one editor and
 * one commit.
 */
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;

public final class PrefsWriter {

    public static void putAll(Context context, String name, HashMap values) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(name, 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            Iterator keys = values.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                // Every value must be a String or the cast throws; keys not in the map keep their
                // old values.
                editor.putString(key, (String) values.get(key));
            }
            editor.commit();
        }
    }
}
