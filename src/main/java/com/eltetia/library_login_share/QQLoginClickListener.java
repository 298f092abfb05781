/*
 * Starts QQ sign-in from the login dialog once the agreement checkbox is ticked, and otherwise
 * shakes the agreement row. A started attempt shows the loading dialog and puts a fresh
 * QQLoginListener in the QQLoginManager singleton, so LoginActivity.onActivityResult can route the
 * result to it. It also registers an observer that drops that listener when the activity is
 * destroyed.
 */
package com.eltetia.library_login_share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.AnimationHelper;
import com.cy.router.utils.ScreenUtils;
import com.tencent.tauth.Tencent;

import ui.clicks.DebouncedClickListener;
import app.device.SdkHelper;

public final class QQLoginClickListener extends DebouncedClickListener {
    public final LoginHolder holder;
    public final ImageViewSelector selector;
    public final ViewGroup group;
    public final LoginActivity activity;

    public QQLoginClickListener(DialogLogin dialog, ImageViewSelector ivs, ViewGroup layout_xieyi, LoginActivity activity
            , LoginHolder holder) {
        super(dialog);
        this.selector = ivs;
        this.group = layout_xieyi;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The base class debounces clicks; an unticked checkbox stops here before any loading
        // dialog or SDK call.
        if (!selector.checked) {
            // agreement not accepted yet: shake the agreement row
            float translationX = ScreenUtils.dpToPx(activity, 10.0F);
            AnimationHelper.shake(group, translationX);
            return;
        }
        LoginHolder holder = this.holder;
        LoginActivity activity = holder.activity;
        activity.getLoadingDialog().show();

        QQLoginManager qqLoginManager = QQLoginManager.SingletonHolder.instance;
        QQLoginListener listener = new QQLoginListener(holder.callback, activity);
        qqLoginManager.listener = listener;
        Lifecycle lifecycle = activity.getLifecycle();
        QQLoginStateObserver observer = new QQLoginStateObserver(activity);
        lifecycle.addObserver(observer);
        // Set before the Tencent instance is created or used for login.
        Tencent.setIsPermissionGranted(true);
        Tencent tencent = qqLoginManager.tencent;
        // Built once from the qqappid meta-data and an authority made of the package name plus
        // .fileprovider, such as com.example.app.fileprovider, then reused by later clicks and by
        // QQLoginListener.
        if (tencent == null) {
            String qqappid = SdkHelper.getMetaData(activity, "qqappid");
            Context context = activity.getApplicationContext();
            String authority = activity.getPackageName() + ".fileprovider";
            tencent = Tencent.createInstance(qqappid, context, authority);
            qqLoginManager.tencent = tencent;
        }
        // Guards against createInstance returning null.
        if (tencent != null) {
            tencent.login(activity, "all", listener);
        }
    }
}
