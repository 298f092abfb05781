package com.cy.router.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preferences file of the app. Callers call init before each use.
 */
public final class PrefUtils {
    public static final String NAME = "router_prefs";

    /**
     * preferences and prefs are the same object; editor is one shared Editor, replaced on every
     * init.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        // The application context lets the stored instance outlive any Activity passed in.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        prefs = preferences;
        editor = preferences.edit();
    }
}
