package com.cy.router.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cy.router.bean.ApkRequestBean;
import com.cy.router.bean.ApkUpdateBean;
import com.cy.router.dialog.DialogAPKUpdate;
import com.cy.router.utils.AppUtils;
import com.cy.router.utils.ContextUtils;
import com.google.gson.Gson;

import app.ui.StringRes2;
import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;

/**
 * Asks the server for the latest version of this package on its channel (check_update) and offers
 * the update when that version is newer than the installed one.
 */
public final class ApkUpdateChecker {

    /**
     * @param manual true when the user asked (the my tab): "already the latest" is then shown, and
     *               the offer comes whether or not the server wants it on the home screen.
     */
    public static void checkUpdate(Activity activity, boolean manual) {
        RequestBuilder request = RequestFactory.createRequest(activity, "check_update");
        // The body is the JSON of an ApkRequestBean built from this activity.
        request.body = new Gson().toJson(new ApkRequestBean(activity));
        request.enqueue(activity, new UpdateCallback(activity, manual));
    }

    public static final class UpdateCallback extends ApiRequest<ApkUpdateBean> implements ApkUpdateState {
        public final Activity activity;
        public final boolean manual;
        public String apkUrl;

        public UpdateCallback(Activity activity, boolean manual) {
            super(activity, ApkUpdateBean.class);
            this.activity = activity;
            this.manual = manual;
        }

        @Override
        public void onSuccess(ApkUpdateBean bean) {
            // The reply can come after the user has left the screen. A dialog needs a live
            // activity window, so a finishing or destroyed activity gets nothing.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ApkUpdateBean.DataBean data = bean.getData();
            Integer versionCode = data.getVersionCode();
            // A missing code, or one not above the installed code, means there is no offer. For
            // example, server 12 and installed 12 gives the "latest" toast on a manual check. An
            // installed code of 0, used when the package info is missing, makes any positive
            // server code newer.
            if (versionCode == null || versionCode <= AppUtils.getVersionCode(activity)) {
                if (manual) {
                    ContextUtils.showToast(activity, StringRes2.yishi_zuixin_banben);
                }
                return;
            }
            // An automatic check shows the offer only when homeShow is exactly TRUE. A null
            // homeShow counts as false.
            if (!manual && !Boolean.TRUE.equals(data.getHomeShow())) {
                return;
            }
            // apkUrl stays null when there is no apk entry, and onUpdate then does nothing.
            apkUrl = data.getApk() == null ? null : data.getApk().getUrl();
            DialogAPKUpdate dialog = new DialogAPKUpdate(activity);
            // The dialog reports the user's choice back through onUpdate on this callback.
            dialog.listener = this;
            dialog.textView.setText(data.getContent());
            dialog.show();
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Automatic checks fail without telling the user.
            if (manual) {
                ContextUtils.showToast(activity, errorCode + ":" + errorMsg);
            }
        }

        // The package is fetched by the system (browser or download manager) from its URL.
        @Override
        public void onUpdate() {
            if (TextUtils.isEmpty(apkUrl)) {
                return;
            }
            ContextUtils.showToast(activity, StringRes2.downloading);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
        }
    }
}
