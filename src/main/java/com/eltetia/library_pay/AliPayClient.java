/*
 * Starts an Alipay payment from an activity. pay sends the request bean as JSON to the
 * getOrderStr_ali endpoint, tagged with the activity's hash code. When a reply arrives, the
 * callback is told the payment is proceeding and an AliPayTask is handed to ThreadUtils' executor
 * with the order result. On failure the callback gets the code and message. AliPayContext carries
 * the activity and callback along with the request.
 */
package com.eltetia.library_pay;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ThreadUtils;
import com.google.gson.Gson;
import com.eltetia.library_pay.bean.AliPayRequestBean;
import com.eltetia.library_pay.bean.AliPayResultBean;

import cloud.ApiRequest;
import cloud.RequestBuilder;
import cloud.RequestFactory;

// 支付宝支付类
public final class AliPayClient {
    public static final class Holder {
        public static final AliPayClient instance = new AliPayClient();
        public static final AliPayClient INSTANCE = instance;
    }

    public static final class InstanceHolder {
        public static final AliPayClient INSTANCE = Holder.instance;
    }

    // 拉起支付宝支付
    public final void pay(ComponentActivity activity, AliPayRequestBean aliPayRequestBean, PayCallback payCallback) {
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.getLifecycle().removeObserver(this);
                }
            }
        });
        RequestBuilder requestBuilder = RequestFactory.create(activity, "getOrderStr_ali");
        requestBuilder.body = new Gson().toJson(aliPayRequestBean);
        requestBuilder.enqueue(activity.hashCode(),new AliPayContext(activity, payCallback) {
        
            @Override
            public void onFailure(int code, String message) {
                if (payCallback != null) {
                    // The message has the form code, colon, message; for example code 500 with
                    // message "timeout" gives "500:timeout".
                    payCallback.onPayError(code + ":" + message);
                }
            }
        
            @Override
            public void onResponse(ResponseBean responseBean) {
                // The cast matches AliPayResultBean.class, which AliPayContext passes to its
                // ApiRequest constructor.
                AliPayResultBean aliPayResultBean = (AliPayResultBean) responseBean;
                payCallback.onPayProceed();
                // The payment itself runs through ThreadUtils, not inside this callback. The task
                // gets this request object so it can reach the activity and the callback.
                ThreadUtils.Holder.INSTANCE.execute(new AliPayTask(this, aliPayResultBean));
            }
        });
    }

    /**
     * The order request of one payment: AliPayTask pays in activity and reports to callback.
     */
    public static class AliPayContext extends ApiRequest {
        public final ComponentActivity activity;
        public final PayCallback callback;

        public AliPayContext(ComponentActivity activity, PayCallback callback) {
            super(activity, AliPayResultBean.class);
            this.activity = activity;
            this.callback = callback;
        }
    }
}
