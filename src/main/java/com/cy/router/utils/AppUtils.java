/*
 * Reads this app's own label, package info and manifest meta-data from the PackageManager. Failed
 * lookups give fallbacks rather than exceptions: a null PackageInfo, "" for the version name, 0
 * for the version code and "official" for the channel.
 */
package com.cy.router.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Name, version and channel of the app.
 */
public final class AppUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers below check for this null.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Reads the int versionCode field, or 0 when there is no info.
        return info == null ? 0 : info.versionCode;
    }

    // The channel from the manifest meta-data UMENG_CHANNEL, "official" without one.
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // String.valueOf also covers a meta-data value stored as a number. An Integer 1001
            // comes back as "1001".
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "official";
    }
}
