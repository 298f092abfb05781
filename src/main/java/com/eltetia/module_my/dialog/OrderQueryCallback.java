/*
 * Success listener for the order query dialog: it notifies the PaySuccessListener and then
 * dismisses the VIP dialog, reaching both through the given OrderResumeObserver.
 */
package com.eltetia.module_my.dialog;

import com.eltetia.library_pay.dialog.DialogQueryOrder;

/**
 * 查询回调
 */
public final class OrderQueryCallback implements DialogQueryOrder.QueryListener {
    public final OrderResumeObserver resumeObserver;

    public OrderQueryCallback(OrderResumeObserver resumeObserver) {
        this.resumeObserver = resumeObserver;
    }

    @Override
    public void onSuccess() {
        resumeObserver.paySuccessListener.onPaySuccess();
        resumeObserver.dialog.dismiss();
    }
}
