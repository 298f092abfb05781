/*
 * Handles a debounced tap on a VIP price option. It will not go on until the agreement box is
 * checked; then it shows the loading dialog, builds an order description and a request bean from
 * the activity's selected month and price, and passes them to WXPayClient or AliPayClient
 * according to the checked payment button. Every PayCallback method below dismisses the dialog
 * that was shown at the start.
 */
package com.eltetia.library_pay;

import android.view.View;

import com.cy.router.utils.AnimationHelper;
import com.cy.router.utils.AppUtils;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.ScreenUtils;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_pay.bean.AliPayRequestBean;
import com.eltetia.library_pay.bean.VIPPriceBean;
import com.eltetia.library_pay.bean.WXPayRequestBean;

import ui.clicks.DebouncedClickListener;

public final class VipPayClickListener extends DebouncedClickListener {
    
    /**
     * Route to the activity; selection and UI state are read from it when the tap happens, not
     * when the listener is built.
     */
    public final VipPriceCallback listenerContext;
    /**
     * Price data for this option; only its forever month is read here, to choose the description
     * wording.
     */
    public final VIPPriceBean priceBean;
    
    public VipPayClickListener(final VipPriceCallback listenerContext, final VipPriceCallback owner, final VIPPriceBean priceBean) {
        super(owner);
        this.listenerContext = listenerContext;
        this.priceBean = priceBean;
    }
    
    @Override
    public void onDebouncedClick(View v) {
        
        // Agreement unchecked: shake the agreement layout by 10dp converted to pixels, then stop,
        // with no dialog and no order.
        if (!listenerContext.loadListener.vipActivity.agreeCheckBox.isChecked()) {
            // 动画抖动
            AnimationHelper.shake(listenerContext.loadListener.vipActivity.agreeLayout, ScreenUtils.dp2px(listenerContext.loadListener.vipActivity, 10f));
        } else {
            // Shown before any network work starts; every callback below dismisses it.
            listenerContext.loadListener.vipActivity.getLoadingDialog().show();
            // 查询订单
            listenerContext.loadListener.vipActivity.needsOrderQuery = true;
            StringBuilder desSub = new StringBuilder();
            // The description is the app name, a space, the vip_huiyuan text, a space, then either
            // the yongjiu text when selectedMonth equals the forever month, or the month count
            // followed directly by the month text. For example, selectedMonth 3 with a forever
            // month of 999 ends in "3" plus the month text.
            desSub.append(AppUtils.getAppName(listenerContext.loadListener.vipActivity)).append(" ").append(listenerContext.loadListener.vipActivity.getResources().getString(StringRes2.vip_huiyuan)).append(" ").append(listenerContext.loadListener.vipActivity.selectedMonth == priceBean.getData().getForeverMonth() ? listenerContext.loadListener.vipActivity
                    .getResources().getString(StringRes2.yongjiu) : (listenerContext.loadListener.vipActivity.selectedMonth + listenerContext.loadListener.vipActivity.getResources().getString(StringRes2.month)));
            String des = desSub.toString();
            // Only the rb_wx id selects WeChat; any other checked id, or none, falls through to
            // Alipay.
            if (listenerContext.loadListener.vipActivity.payGroup.getCheckedRadioButtonId() == IdRes.rb_wx) {
                // 微信
                WXPayRequestBean wxPayOrderRequestBean = new WXPayRequestBean();// 下单请求
                wxPayOrderRequestBean.setPkgName(listenerContext.loadListener.vipActivity.getPackageName());
                LoginSession.init(listenerContext.loadListener.vipActivity);
                // Assumes a logged-in session whose login bean has data; no login check is made on
                // this path.
                wxPayOrderRequestBean.setObjectId(LoginSession.getLoginBean().getData().getObjectId());
                wxPayOrderRequestBean.setMonth(listenerContext.loadListener.vipActivity.selectedMonth);
                // The WeChat request carries both the price in cents and the price, while the
                // Alipay request below sends only the price.
                wxPayOrderRequestBean.setPriceCents(listenerContext.loadListener.vipActivity.selectedPriceCents);
                wxPayOrderRequestBean.setPrice(listenerContext.loadListener.vipActivity.selectedPrice);
                wxPayOrderRequestBean.setDescription(des);
                PayCallback payCallback = new PayCallback() {
                    @Override
                    public void onPayError(String s) {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                        ContextUtils.showToast(listenerContext.loadListener.vipActivity, listenerContext.loadListener.vipActivity.getResources().getString(StringRes2.pay_failed) + ":" + s);
                    }
                    
                    @Override
                    public void onPayDone() {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                    }
                    
                    @Override
                    public void onPayProceed() {
                        // Fired once the order is ready and just before WeChat opens, so the
                        // dialog is closed before the user leaves the app.
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                    }
                    
                    @Override
                    public void onCancel() {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                        ContextUtils.showToast(listenerContext.loadListener.vipActivity, listenerContext.loadListener.vipActivity.getResources().getString(StringRes2.pay_canceled));
                    }
                };
                // The shared client holds this callback until an error occurs or the activity is
                // destroyed.
                WXPayClient.InstanceHolder.INSTANCE.startPay(listenerContext.loadListener.vipActivity, wxPayOrderRequestBean, payCallback);
            } else {
                // 支付宝
                AliPayRequestBean aliPayOrderRequestBean = new AliPayRequestBean();
                aliPayOrderRequestBean.setPkgName(listenerContext.loadListener.vipActivity.getPackageName());
                LoginSession.init(listenerContext.loadListener.vipActivity);
                aliPayOrderRequestBean.setObjectId(LoginSession.getLoginBean().getData().getObjectId());
                aliPayOrderRequestBean.setMonth(listenerContext.loadListener.vipActivity.selectedMonth);
                aliPayOrderRequestBean.setPrice(listenerContext.loadListener.vipActivity.selectedPrice);
                aliPayOrderRequestBean.setDescription(des);
                // The Alipay callbacks match the WeChat ones: the dialog is dismissed on every
                // outcome, and a toast is shown on error and on cancel.
                AliPayClient.InstanceHolder.INSTANCE.pay(listenerContext.loadListener.vipActivity, aliPayOrderRequestBean, new PayCallback() {
                    @Override
                    public void onPayError(String s) {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                        ContextUtils.showToast(listenerContext.loadListener.vipActivity, listenerContext.loadListener.vipActivity.getResources().getString(StringRes2.pay_failed) + ":" + s);
                    }
                    
                    @Override
                    public void onPayDone() {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                    }
                    
                    @Override
                    public void onPayProceed() {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                    }
                    
                    @Override
                    public void onCancel() {
                        listenerContext.loadListener.vipActivity.getLoadingDialog().dismiss();
                        ContextUtils.showToast(listenerContext.loadListener.vipActivity, listenerContext.loadListener.vipActivity.getResources().getString(StringRes2.pay_canceled));
                    }
                });
            }
        }
        
    }
}
