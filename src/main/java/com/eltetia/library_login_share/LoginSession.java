/*
 * Gives static access to the stored login state in shared preferences. init must run before any
 * other method, because it assigns the preferences and editor that the rest read and write.
 * LoginCallback writes the records and the logged-in flag, and VerifyTokenCallback clears the
 * flag.
 */
package com.eltetia.library_login_share;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cy.router.utils.PrefUtils;
import com.google.gson.Gson;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserInfoBean;

/*
 * 和登录/信息有关;
 */
public final class LoginSession {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /**
     * Application context, kept so VerifyTokenCallback can re-initialize and show toasts without
     * an activity.
     */
    public static Context context;

    /*
     * 获取用户登录的相关信息前必须进行初始化.
     */
    public static void init(Context context) {
        LoginSession.context = context.getApplicationContext();
        PrefUtils.init(context);
        preferences = PrefUtils.preferences;
        PrefUtils.init(context);
        editor = PrefUtils.editor;
    }

    /**
     * Any serialization or write failure is swallowed, leaving the earlier stored value in place;
     * the key must match the one LoginCallback writes.
     */
    public static void saveLoginBean(LoginResponseBean loginBean) {
        String json;
        try {
            json = new Gson().toJson(loginBean);
            editor.putString("dg-35fd354g453y45uth--", json).commit();
        } catch (Exception e) {
        }
    }

    public static boolean isLoggedIn() {
        // Reads false when the flag was never written, so a fresh install counts as logged out.
        boolean b = preferences.getBoolean("df_tg_E_G3_H34-DF-G", false);
        return b;
    }

    @NonNull
    public static UserInfoBean getUserInfoBean() {
        // Throws instead of returning a default, so callers must check isLoggedIn first, as
        // VerifyTokenCallback does.
        if (!isLoggedIn()) {
            throw new RuntimeException("You can call this function only after logging in");
        }

        UserInfoBean bean = null;
        try {
            Gson gson = new Gson();
            String info = preferences.getString("d4-fg04tg-fg-fg-h-h4", "");
            bean = gson.fromJson(info, UserInfoBean.class);
        } catch (Exception e) {
            // A stored value that Gson cannot parse yields an empty bean instead of an exception.
            bean = new UserInfoBean();
        }
        return bean;
    }

    @NonNull
    public static LoginResponseBean getLoginBean() {
        if (!isLoggedIn()) {
            throw new RuntimeException("You can call this function only after logging in");
        }

        LoginResponseBean bean = null;
        try {
            Gson gson = new Gson();
            String info = preferences.getString("dg-35fd354g453y45uth--", "");
            bean = gson.fromJson(info, LoginResponseBean.class);
        } catch (Exception e) {
            bean = new LoginResponseBean();
        }
        return bean;
    }
}
