/*
 * Events that a payment client reports while an Alipay or WeChat payment runs.
 */
package com.eltetia.library_pay;

public interface PayCallback {
    // 注意：回调失败之后内部会将回调置空，所以如果需要在失败时做处理，需要在onPayError()中做。不能等到支付异常处理完了再做
    void onPayError(String msg);
    
    // 支付流程返回后回调
    void onPayDone();
    
    // 开始拉起支付宝或者微信支付
    void onPayProceed();
    
    // 中途用户取消
    void onCancel();

    /**
     * Alias that forwards to onPayError.
     */
    default void onFail(String msg) {
        onPayError(msg);
    }
}
