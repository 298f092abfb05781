/*
 * Request callback for login-shaped responses: on success it uses Gson to turn the whole bean into
 * JSON and writes it through LoginSession's editor under a fixed key; on failure it does nothing.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.LoginResponseBean;

import cloud.ApiRequest;

/**
 * 请求成功后将返回的登录信息保存到本地。
 */
public final class LoginCacheCallback extends ApiRequest<LoginResponseBean> {
    
    public LoginCacheCallback(Context context, int errorResourceId) {
        super(context, errorResourceId);
    }
    
    @Override
    public void onSuccess(LoginResponseBean loginResult) {
        // LoginSession is initialized with the request's context before its static editor is used.
        LoginSession.init((Context) context);
        try {
            LoginSession.editor.putString(
                    "dg-35fd354g453y45uth--",
                    new Gson().toJson(loginResult)).commit();
        } catch (Exception e) {
        }
    }
    
    
    @Override
    public void onError(int code, String error) {
    
    }
}
