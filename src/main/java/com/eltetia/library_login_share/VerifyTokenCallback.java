/*
 * Handles the server's answer on whether the stored login token is still valid. An invalid token
 * logs the user out locally: a QQ session is ended, the logged-in flag is cleared, a router event
 * is dispatched and a multi-login toast is shown. A valid token instead starts an order query
 * through OrderQueryHelper, with a LoginCacheCallback that parses a LoginResponseBean.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserInfoBean;
import com.eltetia.library_login_share.bean.VerifyTokenResponseBean;
import com.eltetia.pokarnote.MyApplication;

import app.AppCallback;
import cloud.ApiRequest;
import com.eltetia.library_pay.LoginCacheCallback;
import com.eltetia.library_pay.OrderQueryHelper;

public final class VerifyTokenCallback extends ApiRequest {
    /**
     * Supplies the application instance used for the order query.
     */
    public final AppCallback callback;

    public VerifyTokenCallback(Context context, AppCallback callback) {
        super(context, VerifyTokenResponseBean.class);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        VerifyTokenResponseBean resultBean = (VerifyTokenResponseBean) bean;
        VerifyTokenResponseBean.DataBean dataBean = (VerifyTokenResponseBean.DataBean) resultBean.getData();
        if (!dataBean.isValid) {
            // LoginSession.context must already be set by an earlier init, or this call fails on a
            // null context.
            LoginSession.init(LoginSession.context);
            // getUserInfoBean throws when not logged in, so the channel check runs only behind
            // this test.
            if (LoginSession.isLoggedIn()) {
                LoginSession.init(LoginSession.context);
                UserInfoBean userInfoBean = LoginSession.getUserInfoBean();
                if (userInfoBean.getLoginChannel() == 2) {
                    QQLoginManager loginManager = QQLoginManager.SingletonHolder.instance;
                    Context context = LoginSession.context;
                    try {
                        loginManager.tencent.logout(context.getApplicationContext());
                    } catch (Exception e) {
                    }
                }
            }
            // Cleared even when the flag was already false, so isLoggedIn reads false afterwards.
            LoginSession.editor.putBoolean("df_tg_E_G3_H34-DF-G", false).commit();
            SingleInstanceRouter.SingletonHolder.instance.dispatch("", "D-RG-46T0G-G");
            ContextUtils.showToastById(LoginSession.context, StringIds.multi_login);
        }
        // Reads the validity again; an invalid token returns here, so the order query runs only
        // for a valid one.
        boolean isValid = ((VerifyTokenResponseBean.DataBean) resultBean.getData()).isValid;
        if (!isValid) return;
        AppCallback callback = this.callback;
        MyApplication application = (MyApplication) callback.application;
        ApiRequest callback2 = new LoginCacheCallback(application, 0);
        callback2.responseClass = LoginResponseBean.class;
        OrderQueryHelper.queryOrder(application, callback2);
    }

    /**
     * Network or server failures leave the stored login state unchanged.
     */
    @Override
    public final void onFailure(int code, String msg) {

    }
}
