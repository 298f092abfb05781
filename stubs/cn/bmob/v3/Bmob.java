package cn.bmob.v3;

import android.content.Context;

/**
 * Stands in for the Bmob SDK's entry point (cn.bmob.v3.Bmob; the SDK is not served). Its files go
 * to the app server stand-in (appserver.AppServer) at the address the app's server setting names:
 * the system property app.server.url.
 */
public final class Bmob {
    public static final String SERVER_URL_KEY = "app.server.url";

    /** Nothing to set up: the address is read at each upload. */
    public static void initialize(Context context, String appKey) {
    }

    /**
     * The file server's address ending in '/', or null when none is set.
     */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_KEY);
        if (url == null || url.isEmpty()) {
            return null;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
