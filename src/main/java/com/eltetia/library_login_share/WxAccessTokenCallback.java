/*
 * Handles the WeChat access-token reply and starts the second step of login. On success it reads
 * openid and access_token from the JSON reply, then posts both as form parameters to the userinfo
 * endpoint with a WxUserInfoCallback, which finishes the login. A network error or a parse failure
 * goes to the shared WxLoginManager's LoginCallback instead. That callback is then cleared, so it
 * hears nothing more from this attempt.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.sdk.okhttpniubility.FormRequest;
import com.cy.router.sdk.okhttpniubility.HttpManager;
import com.cy.router.sdk.okhttpniubility.ResultCallback;

import org.json.JSONObject;

public final class WxAccessTokenCallback extends ResultCallback {
    @Override
    public final void onError(int code, String message) {
        WxLoginManager wxLoginManager = WxLoginManager.Holder.instance;
        LoginCallback loginCallback = wxLoginManager.callback;
        if (loginCallback != null) {
            loginCallback.showLoginError(message);
        }
        // Clearing the callback ends this attempt; a later reply in the chain then finds null and
        // reports nothing.
        wxLoginManager.callback = null;
    }

    @Override
    public final void onSuccess(String response) {
        WxLoginManager wxLoginManager = WxLoginManager.Holder.instance;
        String openId;
        String accessToken;
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both values are trimmed before use. A missing key makes getString throw, which sends
            // control to the error branch below.
            openId = jsonObject.getString("openid").trim();
            accessToken = jsonObject.getString("access_token").trim();
        } catch (Exception e2) {
            LoginCallback loginCallback = wxLoginManager.callback;
            if (loginCallback != null) {
                loginCallback.showLoginError(e2.getMessage());
            }
            wxLoginManager.callback = null;
            return;
        }
        HttpManager.SingletonHolder.instance.getClass();
        BaseRequest formRequest = new FormRequest();
        formRequest.url = "https://api.weixin.qq.com/sns/userinfo";
        formRequest.params.put("access_token", accessToken);
        formRequest.params.put("openid", openId);
        formRequest.enqueue(this, new WxUserInfoCallback(this, wxLoginManager.context));
    }

    public WxAccessTokenCallback(Context context, int i) {
        super(context, i);
    }
}
