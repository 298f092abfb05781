/*
 * Handles the upgrade button click by building a payment request from the plan fields DialogVIPMy
 * stored when a price item bound as selected. The request goes to either the WXPayClient or the
 * AliPayClient. The dialog and activity are reached through the chain
 * priceLoader.handler.requestCallback. Until the agreement box is checked, the click only shakes
 * the agreement row. Before calling a client, the handler shows the loading dialog and sets
 * payStarted, which lets OrderResumeObserver query the order when the activity resumes. Every
 * callback dismisses the loading dialog, and errors and cancellations also show a toast.
 */
package com.eltetia.module_my.dialog;

import android.view.View;

import com.cy.router.utils.AnimationHelper;
import com.cy.router.utils.AppUtils;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.ScreenUtils;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_pay.AliPayClient;
import com.eltetia.library_pay.IdRes;
import com.eltetia.library_pay.PayCallback;
import com.eltetia.library_pay.StringRes2;
import com.eltetia.library_pay.WXPayClient;
import com.eltetia.library_pay.bean.AliPayRequestBean;
import com.eltetia.library_pay.bean.WXPayRequestBean;
import ui.clicks.DebouncedClickListener;

/**
 * 升级点击监听器
 */
public final class PayClickListener extends DebouncedClickListener {
    public final PriceListLoader priceLoader;

    /**
     * priceLoader supplies the dialog state, and owner goes to DebouncedClickListener;
     * PriceListLoader passes itself for both.
     */
    public PayClickListener(PriceListLoader priceLoader, PriceListLoader owner) {
        super(owner);
        this.priceLoader = priceLoader;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Without agreement acceptance nothing is sent and payStarted stays unchanged; the
        // agreement row shakes by 10 dp converted to pixels.
        if (!priceLoader.handler.requestCallback.dialog.agreeCheckBox.isChecked()) {
            AnimationHelper.shake(priceLoader.handler.requestCallback.dialog.agreeLayout, ScreenUtils.dpToPx(priceLoader.handler.requestCallback.dialog.getContext(), 10f));
            return;
        }
        priceLoader.handler.requestCallback.dialog.loadingDialog.show();
        // This is set before the client call, so a failed or cancelled payment also leads to an
        // order query on the next resume.
        priceLoader.handler.requestCallback.dialog.payStarted = true;
        // The subject joins app name, VIP label and month count with spaces, with the month label
        // attached directly to the count. For a one-year plan totalMonths is 12, giving "<app
        // name> <vip label> 12<month label>".
        String subject = AppUtils.getAppName(priceLoader.handler.requestCallback.dialog.getContext()) + " " + priceLoader.handler.requestCallback.dialog.getContext().getString(StringRes2.vip_huiyuan) + " " + priceLoader.handler.requestCallback.dialog.totalMonths + priceLoader.handler.requestCallback.dialog.getContext().getString(StringRes2.month);
        // Any checked id other than rb_wx, including none (-1), takes the AliPayClient branch.
        if (priceLoader.handler.requestCallback.dialog.payTypeGroup.getCheckedRadioButtonId() == IdRes.rb_wx) {
            WXPayRequestBean wxPayRequestBean = new WXPayRequestBean();
            wxPayRequestBean.setPkgName(priceLoader.handler.requestCallback.dialog.getContext().getPackageName());
            // LoginSession.init runs before getLoginBean is read for the user's object id.
            LoginSession.init(priceLoader.handler.requestCallback.dialog.getContext());
            wxPayRequestBean.setObjectId(LoginSession.getLoginBean().getData().getObjectId());
            wxPayRequestBean.setVipMonth(priceLoader.handler.requestCallback.dialog.totalMonths);
            // This request carries the amount both as whole fen ("19.90" as 1990) and as the price
            // string, plus months and storage.
            wxPayRequestBean.setAmountCent(priceLoader.handler.requestCallback.dialog.amountFen);
            wxPayRequestBean.setAmountStr(priceLoader.handler.requestCallback.dialog.price);
            wxPayRequestBean.setDescription(subject);
            wxPayRequestBean.setGb(priceLoader.handler.requestCallback.dialog.storageGb);
            // All four callbacks close the loading dialog; only error and cancel add a toast, and
            // the error toast appends the client's message after a colon.
            WXPayClient.Holder.INSTANCE.startPay(priceLoader.handler.requestCallback.activity, wxPayRequestBean, new PayCallback() {
                @Override
                public void onPayProceed() {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                }

                @Override
                public void onPayError(String msg) {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                    ContextUtils.toast(
                            priceLoader.handler.requestCallback.dialog.getContext(),
                            priceLoader.handler.requestCallback.dialog.getContext().getString(StringRes2.pay_failed) + ":" + msg
                    );
                }

                @Override
                public void onPayDone() {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                    ContextUtils.toast(
                            priceLoader.handler.requestCallback.dialog.getContext(),
                            priceLoader.handler.requestCallback.dialog.getContext().getString(StringRes2.pay_canceled)
                    );
                }
            });
        } else {
            // This request carries only the price string as its amount, with no fen value.
            AliPayRequestBean aliPayRequestBean = new AliPayRequestBean();
            aliPayRequestBean.setPkgName(priceLoader.handler.requestCallback.dialog.getContext().getPackageName());
            LoginSession.init(priceLoader.handler.requestCallback.dialog.getContext());
            aliPayRequestBean.setObjectId(LoginSession.getLoginBean().getData().getObjectId());
            aliPayRequestBean.setVipMonth(priceLoader.handler.requestCallback.dialog.totalMonths);
            aliPayRequestBean.setAmount(priceLoader.handler.requestCallback.dialog.price);
            aliPayRequestBean.setSubject(subject);
            aliPayRequestBean.setGb(priceLoader.handler.requestCallback.dialog.storageGb);
            // Callbacks are handled the same way as in the WXPayClient branch.
            AliPayClient.Holder.INSTANCE.pay(priceLoader.handler.requestCallback.activity, aliPayRequestBean, new PayCallback() {
                @Override
                public void onPayProceed() {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                }

                @Override
                public void onPayError(String msg) {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                    ContextUtils.toast(
                            priceLoader.handler.requestCallback.dialog.getContext(),
                            priceLoader.handler.requestCallback.dialog.getContext().getString(StringRes2.pay_failed) + ":" + msg
                    );
                }

                @Override
                public void onPayDone() {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    priceLoader.handler.requestCallback.dialog.loadingDialog.dismiss();
                    ContextUtils.toast(
                            priceLoader.handler.requestCallback.dialog.getContext(),
                            priceLoader.handler.requestCallback.dialog.getContext().getString(StringRes2.pay_canceled)
                    );
                }
            });
        }
    }
}
