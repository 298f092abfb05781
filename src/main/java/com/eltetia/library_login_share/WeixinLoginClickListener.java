/*
 * Starts WeChat sign-in from the login dialog once the agreement checkbox is ticked, and otherwise
 * shakes the agreement row. A started attempt shows the loading dialog and gives WxLoginManager
 * the application context and the LoginCallback. It also registers an observer that clears that
 * callback when the activity is destroyed.
 */
package com.eltetia.library_login_share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.AnimationHelper;
import com.cy.router.utils.ScreenUtils;

import ui.clicks.DebouncedClickListener;
import cloud.ApiRequest;
import cloud.RequestFactory;

public final class WeixinLoginClickListener extends DebouncedClickListener {
    public final LoginHolder holder;
    public final ImageViewSelector selector;
    public final ViewGroup group;
    public final LoginActivity activity;

    public WeixinLoginClickListener(DialogLogin dialog, ImageViewSelector ivs, ViewGroup layout_xieyi, LoginActivity activity
            , LoginHolder holder) {
        super(dialog);
        this.selector = ivs;
        this.group = layout_xieyi;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // An unticked checkbox returns before any loading dialog, state change or request.
        if (!selector.checked) {
            // agreement not accepted yet: shake the agreement row
            float translationX = ScreenUtils.dpToPx(activity, 10.0F);
            AnimationHelper.shake(group, translationX);
            return;
        }
        LoginHolder holder = this.holder;
        LoginActivity activity = holder.activity;
        activity.getLoadingDialog().show();
        WxLoginManager loginManager = WxLoginManager.SingletonHolder.instance;
        Context context = activity.getApplicationContext();
        // Set before the branch below, because WXLoginCallback reads it when it creates the api.
        loginManager.context = context;
        LoginCallback callback = holder.callback;
        loginManager.callback = callback;
        LifecycleObserver observer = new WxLoginStateObserver(activity);
        Lifecycle lifecycle = activity.getLifecycle();
        lifecycle.addObserver(observer);
        // A null api means the app id has not been fetched yet; WXLoginCallback then creates the
        // api and calls requestLogin, while later attempts call requestLogin directly.
        if (loginManager.api == null) {
            context = loginManager.context;
            ApiRequest request = new WXLoginCallback(context, callback);
            RequestFactory.requestWxId(context, request);
        } else {
            loginManager.requestLogin();
        }
    }
}
