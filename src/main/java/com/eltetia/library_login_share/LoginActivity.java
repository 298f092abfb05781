/*
 * Hosts the login flow: onCreate builds a full-width dialog anchored to the bottom and attaches
 * listeners to its agreement links and its WeChat and QQ buttons. The listeners share one
 * LoginHolder, which pairs this activity with the LoginCallback that submits a finished sign-in to
 * the server. Dismissing the dialog in any way finishes the activity. QQ authorization comes back
 * through onActivityResult, which hands the result to the listener currently held by the
 * QQLoginManager singleton.
 */
package com.eltetia.library_login_share;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.tencent.tauth.Tencent;

import agreement.UserAgreementListener;
import agreement.PrivacyPolicyListener;

public class LoginActivity extends BaseActivity {
    /**
     * Assigned at the end of onCreate so LoginCallback can dismiss the dialog after the server
     * accepts a login.
     */
    public DialogLogin dialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QQLoginManager qqLoginManager = QQLoginManager.SingletonHolder.instance;
        // The listener is the one installed by the latest QQ click; QQLoginStateObserver sets it
        // to null when this activity is destroyed.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginManager.listener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_login);

        // One callback and holder are shared by both login buttons and the dismiss listener.
        LoginCallback submitter = new LoginCallback(this);
        LoginHolder holder = new LoginHolder(submitter, this);

        DialogLogin dialog = new DialogLogin(this);
        dialog.setContentLayout(LayoutIds.dialog_login);
        dialog.setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setGravity2(Gravity.BOTTOM);
        dialog.setAnimationStyle(5);
        dialog.setOnShowListener(new LoginShowListener());
        dialog.setOnDismissListener(new LoginDismissListener(holder));

        // The agreement checkbox and its row go to both login buttons, which refuse to start until
        // the box is checked.
        ImageViewSelector ivs = dialog.findViewById(ViewIds.ivs);
        View tv_xieyi = dialog.findViewById(ViewIds.tv_xieyi);
        tv_xieyi.setOnClickListener(new UserAgreementListener(dialog, this));
        View tv_yinsi = dialog.findViewById(ViewIds.tv_yinsi);
        tv_yinsi.setOnClickListener(new PrivacyPolicyListener(dialog, this));

        ViewGroup layout_xieyi = dialog.findViewById(ViewIds.layout_xieyi);

        View layout_weixin = dialog.findViewById(ViewIds.layout_weixin);
        layout_weixin.setOnClickListener(new WeixinLoginClickListener(dialog, ivs, layout_xieyi, this, holder));
        View iv_qq = dialog.findViewById(ViewIds.iv_qq);
        iv_qq.setOnClickListener(new QQLoginClickListener(dialog, ivs, layout_xieyi, this, holder));

        // save dialog instance
        this.dialog = dialog;

        // show dialog
        dialog.show();
    }
}
