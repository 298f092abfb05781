/*
 * Sends a finished third-party sign-in to the server and records the outcome. submitLogin merges
 * app identity, the provider's user fields and device details into a UserBean and posts it as JSON
 * to the login endpoint. On success it writes the user info, the server response and the logged-in
 * flag into LoginSession, then broadcasts a LoginEvent and closes the login dialog. On failure or
 * a provider error it dismisses the loading dialog and shows a toast that starts with the
 * login-failed text.
 */
package com.eltetia.library_login_share;

import android.os.Build;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.AppUtils;
import com.cy.router.utils.ContextUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserBean;
import com.eltetia.library_login_share.bean.UserInfoBean;

import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;

public final class LoginCallback {
    /**
     * Owns the loading dialog, the resources and the login dialog that every result path uses.
     */
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared error path for provider and parsing errors; for msg "timeout" the toast reads the
     * login-failed string, a colon, then "timeout".
     */
    public final void showLoginError(String msg) {
        LoginActivity activity = this.activity;
        activity.getLoadingDialog().dismiss();
        msg = activity.getResources().getString(StringIds.login_fail) + ":" + msg;
        ContextUtils.showToast(activity, msg);
    }

    public final void onFail(String msg) {
        showLoginError(msg);
    }

    public final void submitLogin(final UserInfoBean userInfo) {
        UserBean userBean = new UserBean();
        LoginActivity activity = this.activity;
        userBean.setPkgName(activity.getPackageName());
        userBean.setAppName(AppUtils.getAppName(activity));
        userBean.setAppChannel(AppUtils.getChannel(activity));

        userBean.setNickname(userInfo.getNickname());
        userBean.setOpenId(userInfo.getOpenId());
        userBean.setGender(userInfo.getGender());
        userBean.setCountry(userInfo.getCountry());
        userBean.setProvince(userInfo.getProvince());
        userBean.setCity(userInfo.getCity());

        userBean.refreshBrand();
        userBean.refreshModel();
        userBean.refreshProduct();
        userBean.refreshVersionSystem();
        // Only the first entry of the platform's ordered ABI list is reported.
        userBean.setCpuAbi(Build.SUPPORTED_ABIS[0]);

        String wx = activity.getResources().getString(StringIds.wexin);
        // QQLoginListener sets channel value 2, so QQ logins send the qq string and any other
        // value falls back to the WeChat string.
        if (userInfo.getLoginChannel() == 2) wx = activity.getResources().getString(StringIds.qq);
        userBean.setLoginChannel(wx);

        RequestBuilder builder = RequestFactory.create(activity, "login");
        Gson gson = new Gson();
        builder.body = gson.toJson(userBean);
        // onSuccess casts the response to LoginResponseBean, so the responseClass set in the
        // initializer must match that cast.
        builder.execute(this, new ApiRequest(activity, 0) {
            {
                responseClass = LoginResponseBean.class;
            }

            @Override
            public final void onSuccess(ResponseBean responseBean) {
                LoginResponseBean loginBean = (LoginResponseBean) responseBean;
                LoginCallback submiter = LoginCallback.this;
                submiter.activity.getLoadingDialog().dismiss();
                submiter.activity.showToast(StringIds.login_success);
                // Re-initializing binds LoginSession.editor before the writes below.
                LoginSession.init(submiter.activity);
                LoginSession.editor.putLong("DFGR-FGF-F--f--fhdfg", System.currentTimeMillis()).commit();
                try {
                    LoginSession.editor.putString("d4-fg04tg-fg-fg-h-h4", new Gson().toJson(userInfo)).commit();
                    LoginSession.editor.putString("dg-35fd354g453y45uth--", new Gson().toJson(loginBean)).commit();
                } catch (Exception e) {
                }
                // The logged-in flag is committed after the stored records, and commit writes
                // synchronously, so code reacting to the LoginEvent below finds the session logged
                // in.
                LoginSession.editor.putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
                SingleInstanceRouter.SingletonHolder.instance.dispatch(new LoginEvent(), "D-RG-0900-G");
                // Dismissing the dialog runs LoginDismissListener, which finishes the activity.
                submiter.activity.dialog.dismiss();
            }

            @Override
            public final void onFailure(int code, String msg) {
                LoginCallback callback = LoginCallback.this;
                callback.activity.getLoadingDialog().dismiss();
                // A rejected QQ login also ends the local Tencent session; any exception from
                // logout is ignored so the toast below is still shown.
                if (userInfo.getLoginChannel() == 2) {
                    QQLoginManager loginManager = QQLoginManager.SingletonHolder.instance;
                    try {
                        loginManager.tencent.logout(callback.activity.getApplicationContext());
                    } catch (Exception e) {
                    }
                }
                // For code 401 and msg "expired" the text is the login-failed string followed
                // directly by "401:expired".
                msg = callback.activity.getResources().getString(StringIds.login_fail) + code + ":" + msg;
                ContextUtils.showToast(callback.activity, msg);
            }
        });
    }
}
