/*
 * Request body holding the running app's package name and the channel AppUtils reports for the
 * given Context.
 */
package com.cy.router.bean;

import com.cy.router.utils.AppUtils;

import android.content.Context;

public class ApkRequestBean {
    private String pkgName;
    private String channel;

    public ApkRequestBean(Context context) {
        this.pkgName = context.getPackageName();
        this.channel = AppUtils.getChannel(context);
    }


}
