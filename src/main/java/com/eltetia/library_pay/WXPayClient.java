/*
 * Runs a WeChat Pay checkout through one shared instance. startPay stores the application context
 * and the caller's callback, and clears that callback when the activity is destroyed. On the first
 * call it fetches the WeChat appId from the server and creates and registers the IWXAPI before
 * ordering; later calls reuse that API object. placeOrderAndPay then requests a signed order from
 * getOrderStr_wx and sends it to WeChat as a PayReq. payCallback is shared: each startPay replaces
 * it, and each error path sets it to null.
 */
package com.eltetia.library_pay;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cy.router.bean.WXIdResultBean;
import com.google.gson.Gson;
import com.eltetia.library_pay.bean.WXPayRequestBean;
import com.eltetia.library_pay.bean.WXPayResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;

public final class WXPayClient {
    public String appId;
    public PayCallback payCallback;
    public Context appContext;
    /**
     * Null until the appId request succeeds; startPay checks it to decide whether to fetch the
     * appId first.
     */
    public IWXAPI wxApi;
    
    public static final class InstanceHolder {
        public static final WXPayClient INSTANCE = new WXPayClient();
    }

    public static final class Holder {
        /**
         * Same object as InstanceHolder.INSTANCE, so both names reach the one client.
         */
        public static final WXPayClient INSTANCE = InstanceHolder.INSTANCE;
    }
    
    public final void startPay(ComponentActivity componentActivity, WXPayRequestBean wxPayOrderRequestBean, PayCallback callback) {
        appContext = componentActivity.getApplicationContext();
        payCallback = callback;
        componentActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer and setting the callback to null on ON_DESTROY stops
                    // later server replies from calling into a finished activity.
                    componentActivity.getLifecycle().removeObserver(this);
                    payCallback = null;
                }
            }
        });
        if (wxApi == null) {
            // 获取微信appId
            RequestFactory.requestWxId(appContext, new ApiRequest<WXIdResultBean>(appContext, WXIdResultBean.class) {
                @Override
                public void onSuccess(WXIdResultBean wxIdResult) {
                    // 微信appId
                    appId = wxIdResult.getData().getAppId();
                    wxApi = WXAPIFactory.createWXAPI(appContext.getApplicationContext(), appId, true);
                    // The API is built from the fetched appId with the application context and
                    // registered before the first order is placed.
                    wxApi.registerApp(appId);
                    placeOrderAndPay(wxPayOrderRequestBean);
                }
                
                @Override
                public void onError(final int code, String error) {
                    // Uses this call's own callback parameter, which the destroy observer does not
                    // clear.
                    if (callback != null) {
                        callback.onPayError(code + ":" + error);
                    }
                    payCallback = null;
                }
            });
            return;
        }
        placeOrderAndPay(wxPayOrderRequestBean);
    }
    
    public final void placeOrderAndPay(WXPayRequestBean wxPayOrderRequestBean) {
        // Requires wxApi to be set already. If WeChat is not installed, no order is requested and
        // onPayError gets the no_wx_app text.
        if (wxApi.isWXAppInstalled()) {
            RequestBuilder requestBuilder = RequestFactory.create(appContext, "getOrderStr_wx");
            requestBuilder.body = (new Gson()).toJson(wxPayOrderRequestBean);
            requestBuilder.execute(this, new ApiRequest<WXPayResultBean>(appContext, WXPayResultBean.class) {
                @Override
                public void onSuccess(WXPayResultBean orderResult) {
                    if (payCallback != null) {
                        // onPayProceed runs before sendReq, so callers can close their loading UI
                        // before WeChat opens.
                        payCallback.onPayProceed();
                    }
                    PayReq request = new PayReq();
                    // The appId sent is the one from the order response, not the cached appId
                    // field.
                    request.appId = orderResult.getData().getAppId();
                    request.partnerId = orderResult.getData().getPartnerId();
                    request.prepayId = orderResult.getData().getPrepayId();
                    request.packageValue = orderResult.getData().getPackageValue();
                    request.nonceStr = orderResult.getData().getNonceStr();
                    request.timeStamp = orderResult.getData().getTimeStamp();
                    request.sign = orderResult.getData().getSign();
                    wxApi.sendReq(request);
                }
                
                @Override
                public void onError(final int code, String error) {
                    if (payCallback != null) {
                        payCallback.onPayError(code + ":" + error);
                    }
                    // Once it is null, later replies for this payment reach no callback, as the
                    // note in PayCallback warns.
                    payCallback = null;
                }
            });
        } else {
            if (payCallback != null) {
                payCallback.onPayError(appContext.getResources().getString(StringRes2.no_wx_app));
            }
            payCallback = null;
        }
    }
    
}
