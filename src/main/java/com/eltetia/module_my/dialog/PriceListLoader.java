/*
 * Fills the price grid from the price response, adding one PriceStorageItem for each storage size
 * from GMin to GMax inclusive. Every item gets the response's year count. After a single
 * notifyDataSetChanged, the method attaches PayClickListener to the upgrade button.
 */
package com.eltetia.module_my.dialog;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_pay.bean.VIPPriceBean;
import model.PriceStorageItem;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PriceListLoader implements ShimmerLayoutSimple.RefreshListener {
    public final PriceResponseHandler handler;
    public final VIPPriceBean priceBean;

    public PriceListLoader(PriceResponseHandler handler, VIPPriceBean priceBean) {
        this.handler = handler;
        this.priceBean = priceBean;
    }

    @Override
    public void onRefresh() {
        for (int i_price = ((VIPPriceBean.DataBean) priceBean.getData()).getGMin(); i_price <= ((VIPPriceBean.DataBean) priceBean.getData()).getGMax(); i_price++) {
            String price2 = ((VIPPriceBean.DataBean) priceBean.getData()).getPrice();
            BigDecimal bigDecimal2 = new BigDecimal(price2);
            BigDecimal _storage = new BigDecimal(i_price);
            // The price for g GB is price*g - key*(g-1), rounded half up to two decimals. For
            // example, price "10", key "2" and g 3 give 30 - 4 = 26.00. If GMin exceeds GMax, no
            // items are added.
            String rp = bigDecimal2.multiply(_storage).subtract(new BigDecimal(((VIPPriceBean.DataBean) priceBean.getData()).getKey()).multiply(new BigDecimal(i_price - 1))).setScale(2, RoundingMode.HALF_UP).toString();
            PriceStorageItem priceStorageItem = new PriceStorageItem();
            priceStorageItem.year = ((VIPPriceBean.DataBean) priceBean.getData()).getYear();
            priceStorageItem.price = rp;
            priceStorageItem.gb = i_price;
            handler.requestCallback.dialog.priceAdapter.add(priceStorageItem);
        }
        handler.requestCallback.dialog.priceAdapter.notifyDataSetChanged();
        handler.requestCallback.dialog.upgradeButton.setOnClickListener(new PayClickListener(this, this));
    }

    @Override
    public void onLoadMore() {

    }
}
