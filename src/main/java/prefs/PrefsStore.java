/*
 * Wraps one named SharedPreferences file, opened with mode 0 from a Context, to read string values
 * and queue removals through an editor created on first use; commit() writes them out. With a null
 * Context, prefs stays null, reads return an empty string and removals do nothing.
 */
package prefs;

import android.text.TextUtils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public final String name;
    public final Context context;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor = null;

    public PrefsStore(Context context, String name) {
        this.name = name;
        this.context = context;
        if (context != null) {
            prefs = context.getSharedPreferences(name, 0);
        }
    }

    public final String getValue(String str) {
        if (prefs != null) {
            // A missing key and a stored empty string both come back as "", so callers cannot tell
            // them apart.
            String string = prefs.getString(str, "");
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        }
        return "";
    }

    public final void commit() {
        System.currentTimeMillis();
        if (editor != null) {
            // The editor field is not cleared here, so later removals reuse the same editor.
            editor.commit();
        }
        if (prefs != null && context != null) {
            prefs = context.getSharedPreferences(name, 0);
        }
    }

    public final void remove(String str) {
        // Empty keys and the key "t" are never removed; other keys are only queued until commit()
        // runs.
        if (!TextUtils.isEmpty(str) && !str.equals("t")) {
            if (editor == null && prefs != null) {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.remove(str);
            }
        }
    }
}
