package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Stands in for the QQ open SDK's user info request (com.tencent.connect.UserInfo): for the local
 * identity that the stand-in Tencent signs in, it answers that identity's profile on the main
 * thread, as the SDK answers get_user_info; for any other token it answers an error.
 */
public class UserInfo {
    public static final String LOCAL_NICKNAME = "QQ";

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean local = token != null && Tencent.LOCAL_OPEN_ID.equals(token.getOpenId())
                && Tencent.LOCAL_ACCESS_TOKEN.equals(token.getAccessToken());
        final JSONObject info = new JSONObject();
        try {
            info.put("ret", 0);
            info.put("nickname", LOCAL_NICKNAME);
            // Empty here; the SDK gives the avatar's URL.
            info.put("figureurl_qq_2", "");
            info.put("gender", "");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (local) {
                    listener.onComplete(info);
                } else {
                    listener.onError(new UiError(100030, "token invalid", null));
                }
            }
        });
    }
}
