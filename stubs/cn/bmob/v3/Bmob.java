package cn.bmob.v3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stands in for the Bmob SDK's entry point (cn.bmob.v3.Bmob; the SDK is not served). Its files go
 * to the app server stand-in (appserver.AppServer) at the address the app's server setting names:
 * the system property app.server.url, else the manifest meta-data of that name.
 */
public final class Bmob {
    public static final String SERVER_URL_KEY = "app.server.url";
    private static String metaDataUrl;

    public static void initialize(Context context, String appKey) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            metaDataUrl = metaData == null ? null : metaData.getString(SERVER_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            metaDataUrl = null;
        }
    }

    /**
     * The file server's address ending in '/', or null when none is set.
     */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_KEY);
        if (url == null || url.isEmpty()) {
            url = metaDataUrl;
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
