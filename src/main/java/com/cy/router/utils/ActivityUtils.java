package com.cy.router.utils;

import android.app.Activity;
import android.content.Context;

public final class ActivityUtils {
    /**
     * Readies an activity for an ad request (AdRetryRequest). No ad channel is in this app, so
     * there is nothing to set up.
     */
    public static void prepare(Activity activity) {
    }

    /**
     * Also empty, so both overloads do nothing.
     */
    public static void prepare(Context context) {
    }
}
