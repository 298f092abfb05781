package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * Stands in for the QQ open SDK's entry point (com.tencent.tauth.Tencent; the SDK is not served).
 * There is no QQ app to sign in with: login signs in one local identity, and hands its token to the
 * listener's onComplete on the main thread, as the SDK does when QQ returns; the app then fetches
 * the user info (com.tencent.connect.UserInfo) and logs in on its own server. logout forgets the
 * session.
 */
public class Tencent {
    public static final String LOCAL_OPEN_ID = "LOCAL0QQ0OPENID0000000000000001";
    public static final String LOCAL_ACCESS_TOKEN = "LOCAL0QQ0ACCESS0TOKEN0000000001";
    public static final long LOCAL_EXPIRES_IN = 7776000L;

    private static boolean permissionGranted;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    // The SDK answers here when its login screen returns; this login opens no screen.
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject token = new JSONObject();
        try {
            token.put("ret", 0);
            token.put("openid", LOCAL_OPEN_ID);
            token.put("access_token", LOCAL_ACCESS_TOKEN);
            token.put("expires_in", String.valueOf(LOCAL_EXPIRES_IN));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!permissionGranted) {
                    listener.onError(new UiError(-6, "permission not granted", null));
                    return;
                }
                listener.onComplete(token);
            }
        });
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, accessToken, openId);
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }
}
