/*
 * Request body with the app's package name, its AppUtils channel and a debug flag that the
 * constructor fixes at false.
 */
package com.cy.router.sdk.bean;

import com.cy.router.utils.AppUtils;

import android.content.Context;

public class AdParamsRequestBean {
    private String pkgName = "";
    private String channel = "";
    private final boolean debug;

    public AdParamsRequestBean(Context context) {
        this.debug = false;
        this.pkgName = context.getPackageName();
        this.channel = AppUtils.getChannel(context);
    }


}
