/*
 * Sends a queryOrder request whose JSON body carries the app package name and the logged-in user's
 * objectId. The response, typed as a login bean, goes to the caller's callback; LoginCacheCallback
 * is one callback of that type.
 */
package com.eltetia.library_pay;

import android.content.Context;

import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_pay.bean.QueryOrderRequestBean;

import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;

public final class OrderQueryHelper {
    
    public static void queryOrder(final Context context, ApiRequest<LoginResponseBean> callback) {
        LoginSession.init(context);
        // When nobody is logged in, the method returns without sending a request, so the callback
        // is not called.
        if (!LoginSession.isLoggedIn()) {
            // 未登录，不需要查询
            return;
        }
        QueryOrderRequestBean order = new QueryOrderRequestBean();
        order.setPkgName(context.getPackageName());
        LoginSession.init(context);
        order.setObjectId(LoginSession.getLoginBean().getData().getObjectId());
        RequestBuilder requestBuilder = RequestFactory.create(context, "queryOrder");
        requestBuilder.body = (new Gson()).toJson(order);
        requestBuilder.execute(context, callback);
    }
    
}
