/*
 * Watches the host activity's lifecycle so that, once DialogVIPMy has set payStarted, each
 * ON_RESUME shows an order query dialog. The query dialog is created once, stored on DialogVIPMy
 * and reused on later resumes. Its success callback goes through OrderQueryCallback. Events
 * arriving while payStarted is false are ignored, except destroy.
 */
package com.eltetia.module_my.dialog;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.eltetia.library_pay.dialog.DialogQueryOrder;

/**
 * 支付后查询订单生命周期观察者
 */
class OrderResumeObserver implements LifecycleEventObserver {
    public final DialogVIPMy dialog;
    public final ComponentActivity activity;
    public final DialogVIPMy.PaySuccessListener paySuccessListener;

    public OrderResumeObserver(DialogVIPMy dialog, ComponentActivity activity, DialogVIPMy.PaySuccessListener paySuccessListener) {
        this.dialog = dialog;
        this.activity = activity;
        this.paySuccessListener = paySuccessListener;
    }

    @Override
    public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
        // Unregisters on destroy so the activity's lifecycle no longer holds this observer, and
        // returns before any query can be shown.
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.getLifecycle().removeObserver(this);
            return;
        }
        if (dialog.payStarted) {
            // 当应用重新恢复时
            if (event == Lifecycle.Event.ON_RESUME) {
                // 创建或显示查询对话框
                if (dialog.queryOrderDialog == null) {
                    dialog.queryOrderDialog = new DialogQueryOrder(activity, new OrderQueryCallback(this));
                }
                dialog.queryOrderDialog.show();
            }
        }
    }
}
