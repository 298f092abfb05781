/*
 * Finishes WeChat login by parsing the userinfo JSON into a UserInfoBean and handing it to the
 * pending LoginCallback held by WxLoginManager. It reads nickname, avatar, openid, sex, country,
 * province and city; a missing or mistyped key throws and is reported as a login error instead.
 * The error path, the parse-failure path and the success path all clear the manager's callback
 * afterwards.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.router.sdk.okhttpniubility.ResultCallback;
import com.eltetia.library_login_share.bean.UserInfoBean;

import org.json.JSONObject;

public final class WxUserInfoCallback extends ResultCallback {
    /**
     * The token-step callback that queued this request.
     */
    public final WxAccessTokenCallback owner;

    public WxUserInfoCallback(WxAccessTokenCallback owner, Context context) {
        super(context, 0);
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        owner.getClass();
        WxLoginManager wxLoginManager = WxLoginManager.Holder.instance;
        LoginCallback loginCallback = wxLoginManager.callback;
        if (loginCallback != null) {
            loginCallback.showLoginError(message);
        }
        wxLoginManager.callback = null;
    }

    @Override
    public final void onSuccess(String response) {
        WxLoginManager wxLoginManager = WxLoginManager.Holder.instance;
        String nickname;
        String avatarUrl;
        String openId;
        String gender;
        String country;
        String province;
        String city;
        try {
            JSONObject jsonObject = new JSONObject(response);
            nickname = jsonObject.getString("nickname");
            avatarUrl = jsonObject.getString("headimgurl");
            openId = jsonObject.getString("openid");
            // 0 = unknown, 1 = male, 2 = female
            int sex = jsonObject.getInt("sex");
            // sex picks a localized label through the manager's context. A value outside 0 to 2
            // leaves gender empty rather than failing the login.
            if (sex == 0) {
                gender = wxLoginManager.context.getString(StringIds.unknown);
            } else if (sex == 1) {
                gender = wxLoginManager.context.getString(StringIds.nan);
            } else if (sex == 2) {
                gender = wxLoginManager.context.getString(StringIds.nv);
            } else {
                gender = "";
            }
            country = jsonObject.getString("country");
            province = jsonObject.getString("province");
            city = jsonObject.getString("city");
        } catch (Exception e) {
            LoginCallback loginCallback = wxLoginManager.callback;
            if (loginCallback != null) {
                loginCallback.showLoginError(e.getMessage());
            }
            wxLoginManager.callback = null;
            return;
        }
        // The callback is read again here rather than kept from earlier. If it was cleared while
        // the request was in flight, nothing is submitted.
        if (wxLoginManager.callback != null) {
            UserInfoBean userInfoBean = new UserInfoBean();
            // 30 days in milliseconds
            userInfoBean.setExpiration(2592000000L);
            userInfoBean.setOpenId(openId);
            userInfoBean.setLoginChannel(1);
            userInfoBean.setNickname(nickname);
            userInfoBean.setUrlAvatar(avatarUrl);
            userInfoBean.setGender(gender);
            userInfoBean.setCountry(country);
            userInfoBean.setProvince(province);
            userInfoBean.setCity(city);
            wxLoginManager.callback.submitLogin(userInfoBean);
        }
        // Cleared even when no callback was set, so the manager has no callback left over from
        // this attempt.
        wxLoginManager.callback = null;
    }
}
