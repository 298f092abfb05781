/*
 * Fetches membership prices when the shimmer layout asks for a load: it sends the app's package
 * name as JSON to get_vip_price and lets VipPriceCallback fill the activity's price list. activity
 * and vipActivity hold the same VIPActivity.
 */
package com.eltetia.library_pay;

import com.cy.router.bean.WXIdRequestBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.google.gson.Gson;

import cloud.RequestBuilder;
import cloud.RequestFactory;

public final class VipPriceLoadListener implements ShimmerLayoutSimple.OnLoadListener {
    public final VIPActivity activity;
    public final VIPActivity vipActivity;
    
    public VipPriceLoadListener(VIPActivity activity) {
        this.activity = activity;
        this.vipActivity = activity;
    }
    
    @Override
    public final void onLoad(int i) {
        WXIdRequestBean requestBean = new WXIdRequestBean();
        requestBean.setPkgName(activity.getPackageName());
        RequestBuilder requestBuilder = RequestFactory.create(activity, "get_vip_price");
        requestBuilder.body = new Gson().toJson(requestBean);
        requestBuilder.enqueue(this, new VipPriceCallback(this, activity));
    }
}
