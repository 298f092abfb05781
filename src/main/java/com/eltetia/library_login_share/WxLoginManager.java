/*
 * Holds the WeChat login state for the whole process: the SDK api, the app credentials, a context,
 * and the pending LoginCallback that the reply callbacks read and then clear. requestLogin starts
 * the flow by sending an auth request, or reports an error at once when WeChat is not installed.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxLoginManager {
    public Context context;
    public IWXAPI api;
    public LoginCallback callback;
    public String appId;
    public String appSecret;

    public static final class Holder {
        /**
         * Holder.INSTANCE and SingletonHolder.instance both point at this same object.
         */
        public static final WxLoginManager instance = new WxLoginManager();
        public static final WxLoginManager INSTANCE = instance;
    }

    public static final class SingletonHolder {
        public static final WxLoginManager instance = Holder.instance;
    }

    /**
     * api must be set before this call; context is read only when WeChat is missing.
     */
    public final void requestLogin() {
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.showLoginError(context.getResources().getString(StringIds.no_wx_app));
            }
            callback = null;
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        api.sendReq(req);
    }
}
