/*
 * Receives the WeChat app id and secret from the server on the first WeChat attempt and stores
 * them in WxLoginManager. It then creates and registers the IWXAPI and starts the login request.
 * Because the api stays on the singleton, later clicks skip this server request.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.bean.WXIdResultBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cloud.ApiRequest;

public final class WXLoginCallback extends ApiRequest {
    public final LoginCallback submitter;

    public WXLoginCallback(Context context, LoginCallback submitter) {
        super(context, WXIdResultBean.class);
        this.submitter = submitter;
    }

    @Override
    public final void onSuccess(ResponseBean responseBean) {
        WXIdResultBean resultBean = (WXIdResultBean) responseBean;
        String wxappid = ((WXIdResultBean.DataBean) resultBean.getData()).getWxappid();
        WxLoginManager loginManager = WxLoginManager.SingletonHolder.instance;
        loginManager.appId = wxappid;
        String wxsecret = ((WXIdResultBean.DataBean) resultBean.getData()).getWxsecret();
        loginManager.appSecret = wxsecret;
        // WeixinLoginClickListener sets this context before it sends the request.
        Context context = loginManager.context;
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), loginManager.appId, true);
        loginManager.api = api;
        api.registerApp(loginManager.appId);
        loginManager.requestLogin();
    }

    @Override
    public final void onFailure(int errorCode, String msg) {
        msg = errorCode + ":" + msg;
        submitter.showLoginError(msg);
        WxLoginManager loginManager = WxLoginManager.SingletonHolder.instance;
        // After showing an error such as "500:msg", the callback is cleared so the singleton drops
        // its reference to LoginCallback.
        loginManager.callback = null;
    }
}
