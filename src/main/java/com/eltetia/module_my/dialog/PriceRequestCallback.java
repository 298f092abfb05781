/*
 * Starts the price request when the shimmer layout asks to load. It sends a get_vip_price request
 * whose body is the Gson JSON of a WXIdRequestBean holding only the package name.
 */
package com.eltetia.module_my.dialog;

import cloud.RequestBuilder;
import cloud.RequestFactory;

import androidx.activity.ComponentActivity;

import com.cy.router.bean.WXIdRequestBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.google.gson.Gson;

public final class PriceRequestCallback implements ShimmerLayoutSimple.OnLoadListener {
    public final DialogVIPMy dialog;
    public final ShimmerLayoutSimple shimmer;
    public final ComponentActivity activity;

    public PriceRequestCallback(DialogVIPMy dialog, ShimmerLayoutSimple shimmer, ComponentActivity activity) {
        this.dialog = dialog;
        this.shimmer = shimmer;
        this.activity = activity;
    }

    @Override
    public void onLoad(int i) {
        WXIdRequestBean requestBean = new WXIdRequestBean();
        requestBean.setPkgName(dialog.getContext().getPackageName());
        RequestBuilder requestBuilder = RequestFactory.create(dialog.getContext(), "get_vip_price");
        requestBuilder.body = new Gson().toJson(requestBean);
        // The load index i is passed on so PriceResponseHandler reports the result to the shimmer
        // under the same index.
        requestBuilder.execute(this, new PriceResponseHandler(this, dialog.getContext(), i));
    }
}
