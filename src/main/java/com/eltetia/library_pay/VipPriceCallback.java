/*
 * Turns the membership price reply into adapter rows. On failure, the shimmer shows its failed
 * state and a message with the code appears. On success, the shimmer is hidden and one PriceItem
 * is built per index from 0 to maxMonth. The adapter is then refreshed, and the upgrade button is
 * set to start payment with this reply. Amounts are computed in BigDecimal and rounded half-up to
 * two decimals.
 */
package com.eltetia.library_pay;

import android.content.Context;
import android.view.View;

import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import com.eltetia.library_pay.bean.VIPPriceBean;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;

import model.PriceItem;
import cloud.ApiRequest;

public final class VipPriceCallback extends ApiRequest {
    public final VipPriceLoadListener loadListener;
    
    public VipPriceCallback(VipPriceLoadListener loadListener, Context context) {
        super(context, 0);
        this.loadListener = loadListener;
        responseClass = VIPPriceBean.class;
    }

    @Override
    public final void onFailure(int code, String message) {
        VIPActivity activity = loadListener.activity;
        activity.shimmerLayout.loadFailed();
        ContextUtils.showMessage(activity, activity.getResources().getString(StringRes2.get_vip_price_fail) + ":" + code + ":" + message);
    }
    
    @Override
    public final void onResponse(ResponseBean responseBean) {
        VIPPriceBean vipPriceBean = (VIPPriceBean) responseBean;
        VIPActivity activity = loadListener.activity;
        ShimmerLayout shimmerLayout = activity.shimmerLayout;
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
        // The bound is inclusive, giving maxMonth plus 1 rows: index 0 uses foreverMonth and
        // indexes 1 to maxMonth use their own number as the month count.
        for (int index = 0; index <= vipPriceBean.getData().getMaxMonth(); index++) {
            // the first item uses its own month count, the others use their index
            int month;
            if (index == 0) {
                month = vipPriceBean.getData().getForeverMonth();
            } else {
                month = index;
            }
            BigDecimal extraMonths = new BigDecimal(month - 1);
            // The price for n months is price times n minus monthDiscount times (n minus 1), so
            // only the months after the first are discounted. With price 10, discount 1 and n
            // equal to 3, that is 30 minus 2, giving 28.00.
            BigDecimal total = new BigDecimal(vipPriceBean.getData().getPrice()).multiply(new BigDecimal(month)).subtract(new BigDecimal(vipPriceBean.getData().getMonthDiscount()).multiply(extraMonths));
            RoundingMode roundingMode = RoundingMode.HALF_UP;
            String price = total.setScale(2, roundingMode).toString();
            String originalPrice = new BigDecimal(vipPriceBean.getData().getOriginalPrice()).multiply(new BigDecimal(month)).subtract(new BigDecimal(vipPriceBean.getData().getMonthDiscount()).multiply(extraMonths)).setScale(2, roundingMode).toString();
            // The saving is taken from the two rounded strings, so it matches the shown figures.
            // With an original price of 15 in the example above, 45 minus 2 gives 43.00, and 43.00
            // minus 28.00 gives 15.00.
            String saving = new BigDecimal(originalPrice).subtract(new BigDecimal(price)).setScale(2, roundingMode).toString();
            PriceItem priceItem = new PriceItem();
            priceItem.month = month;
            priceItem.price = price;
            priceItem.originalPrice = originalPrice;
            priceItem.saving = saving;
            activity.adapter.add(priceItem);
        }
        activity.adapter.notifyDataSetChanged();
        activity.upgradeButton.setOnClickListener(new VipPayClickListener(this, this, vipPriceBean));
    }
}
