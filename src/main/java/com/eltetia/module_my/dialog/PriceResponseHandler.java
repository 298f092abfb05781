/*
 * Handles the get_vip_price reply. ApiRequest is given VIPPriceBean.class, and onSuccess casts the
 * response to it. On success, the handler reports the original load index to the shimmer with a
 * PriceListLoader holding the response, whose onRefresh fills the grid. On error, it marks the
 * load failed and shows a toast with the error code and message joined by colons.
 */
package com.eltetia.module_my.dialog;

import cloud.ApiRequest;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import com.eltetia.library_pay.StringRes2;
import com.eltetia.library_pay.bean.VIPPriceBean;

public final class PriceResponseHandler extends ApiRequest {
    public final PriceRequestCallback requestCallback;
    public final int index;

    public PriceResponseHandler(PriceRequestCallback requestCallback, Context context, int index) {
        super(context, VIPPriceBean.class);
        this.requestCallback = requestCallback;
        this.index = index;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        VIPPriceBean vipPriceBean = (VIPPriceBean) responseBean;
        requestCallback.shimmer.loadSuccess(index, new PriceListLoader(this, vipPriceBean));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        requestCallback.shimmer.loadFailed();
        ContextUtils.toast(requestCallback.dialog.getContext(), requestCallback.dialog.getContext().getString(StringRes2.get_vip_price_fail) + ":" + errorCode + ":" + errorMsg);
    }
}
