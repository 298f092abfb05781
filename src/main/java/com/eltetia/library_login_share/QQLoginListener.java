/*
 * Turns the QQ authorization result into a server login. onComplete stores the token, open id and
 * lifetime on the shared Tencent instance, then requests the QQ profile. The nested listener
 * copies nickname, avatar and gender into a UserInfoBean marked with login channel 2 and hands it
 * to LoginCallback.submitLogin. An error at either stage reaches showLoginError as
 * code:message:detail, and a cancel at either stage dismisses the loading dialog with a canceled
 * toast.
 */
package com.eltetia.library_login_share;

import android.text.TextUtils;

import com.eltetia.library_login_share.bean.UserInfoBean;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QQLoginListener implements IUiListener {
    /**
     * Receives the built profile and any error; its activity owns the loading dialog.
     */
    public final LoginCallback submitter;
    public final LoginActivity activity;

    public QQLoginListener(LoginCallback submitter, LoginActivity activity) {
        this.submitter = submitter;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object uiResponse) {
        QQLoginManager loginManager = QQLoginManager.SingletonHolder.instance;
        try {
            JSONObject token = (JSONObject) uiResponse;
            // token
            String accessToken = token.getString("access_token");
            // lifetime in seconds
            String expiresIn = token.getString("expires_in");

            // Converts seconds to milliseconds, so "3600" gives 3600000. Parsing runs before the
            // emptiness check below, so an empty or non-numeric value throws and ends in
            // showLoginError.
            loginManager.expireTime = Long.parseLong(expiresIn) * 1000L;

            String openID = token.getString("openid");
            // The token and open id are applied only when all three values are non-empty;
            // otherwise they are left unset here.
            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openID)) {
                loginManager.tencent.setAccessToken(accessToken, expiresIn);
                loginManager.tencent.setOpenId(openID);
            }
        } catch (Exception e) {
            // A missing key or a response that is not a JSONObject lands here and stops before the
            // profile request.
            submitter.showLoginError(e.getMessage());
            return;
        }

        DefaultUiListener getUserInfoListener = new DefaultUiListener() {
            @Override
            public final void onComplete(Object uiResponse) {
                LoginCallback submitter = QQLoginListener.this.submitter;
                String nickname;
                String figureurlQq_2;
                String gender;
                try {
                    JSONObject userInfo = (JSONObject) uiResponse;
                    // nick name
                    nickname = userInfo.getString("nickname");
                    // avatar url
                    figureurlQq_2 = userInfo.getString("figureurl_qq_2");
                    // sex
                    gender = userInfo.getString("gender");
                } catch (Exception e) {
                    submitter.showLoginError(e.getMessage());
                    return;
                }

                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setExpiration(QQLoginManager.SingletonHolder.instance.expireTime);
                // Reads the open id back from the shared Tencent instance, not from the token
                // response.
                userInfoBean.setOpenId(QQLoginManager.SingletonHolder.instance.tencent.getOpenId());
                // Channel 2 marks a QQ login; LoginCallback and VerifyTokenCallback test for this
                // value.
                userInfoBean.setLoginChannel(2);
                userInfoBean.setNickname(nickname);
                userInfoBean.setUrlAvatar(figureurlQq_2);
                userInfoBean.setGender(gender);
                submitter.submitLogin(userInfoBean);
            }

            @Override
            public final void onError(UiError e) {
                // For code 100, message "m" and detail "d" the text is "100:m:d".
                String msg = e.errorCode + ":" + e.errorMessage + ":" + e.errorDetail;
                QQLoginListener.this.submitter.showLoginError(msg);
            }

            @Override
            public final void onCancel() {
                LoginActivity activity = QQLoginListener.this.submitter.activity;
                activity.getLoadingDialog().dismiss();
                activity.showToast(StringIds.canceled);
            }
        };
        // Uses the token held by the shared Tencent instance, so the request depends on the values
        // set at the start of onComplete.
        UserInfo info = new UserInfo(activity.getApplicationContext(), loginManager.tencent.getQQToken());
        info.getUserInfo(getUserInfoListener);
    }

    @Override
    public final void onCancel() {
        LoginActivity activity = submitter.activity;
        activity.getLoadingDialog().dismiss();
        activity.showToast(StringIds.canceled);
    }

    /**
     * Warnings are ignored.
     */
    @Override
    public final void onWarning(int p1) {
    }

    @Override
    public final void onError(UiError uiError) {
        String msg = uiError.errorCode + ":" + uiError.errorMessage + ":" + uiError.errorDetail;
        submitter.showLoginError(msg);
    }
}
