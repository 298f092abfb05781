/*
 * Screen for buying a membership. onCreate wires up the back button, the agreement link, the
 * payment-method group and the price grid. The shimmer layout's load listener fetches prices;
 * their callback fills VipPriceAdapter and sets the upgrade button's click handler. When a row
 * binds as selected, the adapter writes its price, its price in cents and its month count into the
 * public fields here for the payment step. While needsOrderQuery is true, each resume shows an
 * order-query dialog; when the query succeeds, the dialog sends an event through
 * SingleInstanceRouter and closes the screen.
 */
package com.eltetia.library_pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cy.androidview.selectorview.CheckBoxSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.base.WebViewActivity;
import com.cy.router.utils.AnimationHelper;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.eltetia.library_pay.dialog.DialogQueryOrder;

import ui.clicks.DebouncedClickListener;

public class VIPActivity extends BaseActivity {
    public VipPriceAdapter adapter;
    public RadioGroup payGroup;
    public CheckBoxSelector agreeCheckBox;
    public View agreeLayout;
    public ShimmerLayoutSimple shimmerLayout;
    public DialogQueryOrder queryOrderDialog;
    public TextView upgradeButton;
    /**
     * Written by VipPriceAdapter when a row binds as selected. selectedPriceCents is the price
     * times 100, so 19.90 becomes 1990.
     */
    public String selectedPrice = "";
    public int selectedPriceCents;
    public int selectedMonth;
    /**
     * Checked in onResume and cleared in onDestroy, so a destroyed screen no longer opens the
     * order query.
     */
    public boolean needsOrderQuery = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_vip);
        findViewById(IdRes.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvPriceOld = findViewById(IdRes.tv_price_old);
        TextView tvPriceSheng = findViewById(IdRes.tv_price_sheng);
        upgradeButton = findViewById(IdRes.tv_shengji);
        AnimationHelper.SingletonHolder.instance.pulse(upgradeButton, 1.0F, 0.9F, 1.0F);
        findViewById(IdRes.tv_vip_agreement).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(VIPActivity.this, WebViewActivity.class)
                    .putExtra("INTENT_WEBVIEW_URL", "https://docs.example/vip-agreement.html")
                );
            }
        });
        
        adapter = new VipPriceAdapter(this, tvPriceOld, tvPriceSheng);
        VerticalGridRecyclerView recyclerView = findViewById(IdRes.VerticalGridRecyclerView);
        recyclerView.spanCount = 4;
        // Position 0 has its own row layout in the adapter and spans all four columns; the other
        // rows sit four to a line.
        recyclerView.fullSpanPositions.put(0, Boolean.TRUE);
        recyclerView.setAdapter(adapter);
        payGroup = findViewById(IdRes.rg);
        payGroup.check(IdRes.rb_wx);
        agreeCheckBox = findViewById(IdRes.cb_agree);
        agreeLayout = findViewById(IdRes.layout_agree);
        shimmerLayout = findViewById(IdRes.ShimmerLayoutSimple);
        shimmerLayout.setOnLoadListener(new VipPriceLoadListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        needsOrderQuery = false;
        AnimationHelper.SingletonHolder.instance.cancel(upgradeButton);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (needsOrderQuery) {
            // The dialog is built on the first resume that needs it and reused after that.
            if (queryOrderDialog == null) {
                queryOrderDialog = new DialogQueryOrder(this, new DialogQueryOrder.QueryListener() {
                    @Override
                    public void onSuccess() {
                        SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(),"dfd-o-4-f-4-f--fg43tr-g");
                        finish();
                    }
                });
            }
            queryOrderDialog.show();
        }
    }
}
