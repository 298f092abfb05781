/*
 * Returns true only when a login session exists and its stored login data marks the user as vip or
 * svip; in every other case it returns false.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.LoginResponseBean;

public class PPPUtils {
    
    public static boolean dfget(Context context) {
        LoginSession.init(context);
        if (LoginSession.isLoggedIn()) {
            LoginSession.init(context);
            ResponseBean<LoginResponseBean.DataBean> loginBean = LoginSession.getLoginBean();
            if (loginBean.getData().isVip() || loginBean.getData().isSvip()) {
                return true;
            }
        }
        return false;
    }
}
