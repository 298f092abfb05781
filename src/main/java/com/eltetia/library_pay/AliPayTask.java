/*
 * Launches an Alipay payment off the main thread: doInBackground opens the Alipay SDK checkout
 * with the order string from the result bean, and onPostExecute then tells the context's callback
 * that the flow has returned.
 */
package com.eltetia.library_pay;

import com.alipay.sdk.app.PayTask;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.library_pay.bean.AliPayResultBean;

public final class AliPayTask extends ThreadUtils.Task<Object> {
    
    public final AliPayClient.AliPayContext payContext;
    public final AliPayResultBean payResult;
    
    public AliPayTask(final AliPayClient.AliPayContext aliPayPayContext, final AliPayResultBean aliPayResultBean) {
        payContext = aliPayPayContext;
        payResult = aliPayResultBean;
    }
    
    @Override
    public final Object doInBackground() {
        PayTask aliPay = new PayTask(payContext.activity);
        String orderInfo = payResult.getData().getOrderInfo();
        aliPay.payV2(orderInfo, true);
        return null;
    }
    
    @Override
    public final void onPostExecute(Object result) {
        // Runs after doInBackground with a null result, and calls onPayDone whatever payV2
        // returned.
        payContext.callback.onPayDone();
    }
}
