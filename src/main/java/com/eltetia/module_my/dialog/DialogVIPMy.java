/*
 * Builds a full-screen, bottom-aligned VIP purchase dialog with a three-item feature grid and a
 * four-column price grid. The price grid fills only after prices load through the shimmer layout.
 * Binding a price item as selected copies its price, fen amount, months and storage into public
 * fields and shows the price on the upgrade button. PayClickListener later reads those fields to
 * build the payment request. payStarted is set when paying starts and is read by
 * OrderResumeObserver, registered on the host activity here, to query the order when the activity
 * resumes.
 */
package com.eltetia.module_my.dialog;

import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import ui.clicks.DebouncedClickListener;
import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;
import ui.shape.ShapeDrawableHelper;
import notification.compat.NotificationStyleHelper;
import model.PriceStorageItem;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.cy.androidview.selectorview.CheckBoxSelector;
import com.cy.androidview.shapeview.FrameLayoutShape;
import com.cy.dialog.BaseDialog;
import com.cy.router.base.WebViewActivity;
import com.cy.router.dialog.DialogLoading;
import com.cy.router.utils.AnimationHelper;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.eltetia.library_pay.IdRes;
import com.eltetia.library_pay.dialog.DialogQueryOrder;

import app.settings.DrawableResources;
import app.settings.IconTextItem;
import app.settings.LayoutIds;
import app.settings.StringIds;
import app.settings.ViewIds;
import app.ui.StringRes2;

import java.math.BigDecimal;
import java.util.List;

public class DialogVIPMy extends BaseDialog {

    /**
     * Price string of the selected plan; it stays empty until a price item binds as selected.
     */
    public String price = "";
    /**
     * Selected price in fen: price times 100, truncated by intValue, so "19.90" gives 1990.
     */
    public int amountFen;
    /**
     * Plan length in months, computed as the year count times 12.
     */
    public int totalMonths;
    public int storageGb;
    /**
     * Created on the first resume after paying by OrderResumeObserver and reused on later resumes.
     */
    public DialogQueryOrder queryOrderDialog;
    public final DialogLoading loadingDialog;
    /**
     * Shows the selected price; PriceListLoader attaches its pay click listener after prices load.
     */
    public final TextView upgradeButton;
    public final RadioGroup payTypeGroup;
    public final ItemAdapter priceAdapter;
    public final CheckBoxSelector agreeCheckBox;
    public final View agreeLayout;
    /**
     * PayClickListener sets this to true before a request is sent; while it is true,
     * OrderResumeObserver shows the order query on each resume.
     */
    public boolean payStarted = false;

    /**
     * 创建DialogVIPMy实例
     *
     * @param activity 宿主Activity
     * @param listener 支付功成功监听器
     */
    public DialogVIPMy(ComponentActivity activity, PaySuccessListener listener) {
        super(activity);
        // 全屏沉浸式，适配刘海屏
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(1792);
        // Integer.MIN_VALUE has only the top bit set, so exactly one window flag is added.
        window.addFlags(Integer.MIN_VALUE);
        // Cutout modes exist only from API 28, so the attributes are changed and written back only
        // there.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            NotificationStyleHelper.setShortEdgesCutoutMode(attributes);
            window.setAttributes(attributes);
        }
        View decorView = window.getDecorView();
        // Further flags are ORed onto the current visibility so the flags set above are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x1404);
        setContentLayout(LayoutIds.dialog_vip_my);
        setGravity2(Gravity.BOTTOM);
        setAnimationStyle(5);
        // Match-parent size makes the bottom-gravity dialog cover the whole screen.
        setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(ViewIds.iv_back).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        loadingDialog = new DialogLoading(getContext());
        upgradeButton = findViewById(IdRes.tv_shengji);
        // Keeps the upgrade button pulsing in scale between 1.0 and 0.9.
        AnimationHelper.Holder.INSTANCE.pulse(upgradeButton, 1.0F, 0.9F, 1.0F);
        payTypeGroup = findViewById(IdRes.rg);
        // rb_wx is checked by default; PayClickListener uses WXPayClient only for this id and
        // AliPayClient for any other.
        payTypeGroup.check(IdRes.rb_wx);
        agreeCheckBox = findViewById(IdRes.cb_agree);
        agreeLayout = findViewById(IdRes.layout_agree);
        findViewById(IdRes.tv_vip_agreement).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                // The agreement page opens in WebViewActivity, which receives its URL through the
                // INTENT_WEBVIEW_URL extra.
                getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("INTENT_WEBVIEW_URL", "https://agreement.example/vip_agreement.html"));
            }
        });
        // 功能
        DataAdapter<IconTextItem> iconAdapter = new DataAdapter<IconTextItem>() {
            @Override
            public int getItemLayoutId(int im, IconTextItem item) {
                return LayoutIds.item_vip_function;
            }

            @Override
            public void onItemClick(SelectionAdapter holder, int p, IconTextItem item) {

            }

            @Override
            public void bindData(@NonNull SelectionAdapter holder, int position, IconTextItem item, @NonNull List<Object> payloads) {
                holder.setImageResource(ViewIds.iv, item.iconRes);
                holder.setText(ViewIds.tv, getContext().getString(item.titleRes));
            }
        };
        VerticalGridRecyclerView verticalGridRecyclerView_func = findViewById(ViewIds.VerticalGridRecyclerView_func);
        // Three columns, matching the three feature items added below.
        verticalGridRecyclerView_func.spanCount = 3;
        verticalGridRecyclerView_func.addGridDecoration(new SpaceItemDecoration((0f)));
        verticalGridRecyclerView_func.setAdapter(iconAdapter);
        iconAdapter.add(new IconTextItem(DrawableResources.vip_no_ad, StringIds.ad_0));
        iconAdapter.add(new IconTextItem(DrawableResources.rongliang, StringIds.darongliang));
        iconAdapter.add(new IconTextItem(DrawableResources.vip_more, StringIds.gengduo));
        iconAdapter.notifyDataSetChanged();
        // Items are PriceStorageItem objects added by PriceListLoader, and bindItem casts them
        // without a check.
        priceAdapter = new ItemAdapter<Object>() {
            @Override
            public int getItemLayoutId(int im, Object item) {
                return LayoutIds.item_vip_price_storage;
            }

            @Override
            public void onItemClick(int p, Object dataItem) {

            }

            @Override
            public void bindItem(SelectionAdapter holder, int p, Object dataItem, boolean selected, @NonNull List<Object> payloads) {
                PriceStorageItem priceStorageItem = (PriceStorageItem) dataItem;
                // Only the item bound as selected writes the plan fields, so the pay data follows
                // whichever item was last bound in the selected state.
                if (selected) {
                    price = priceStorageItem.price;
                    // BigDecimal keeps the decimal price exact before it is scaled to fen; "12.50"
                    // becomes 1250.
                    amountFen = new BigDecimal(price).multiply(new BigDecimal(100)).intValue();
                    totalMonths = priceStorageItem.year * 12;
                    storageGb = priceStorageItem.gb;
                    // 创建 SpannableStringBuilder
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append("¥" + priceStorageItem.price);
                    // 设置加粗样式
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append("  " + getContext().getString(StringRes2.liji_shengji));
                    // 应用到 TextView
                    upgradeButton.setText(ssb);
                }
                FrameLayoutShape frameLayoutShape = (FrameLayoutShape) holder.itemView;
                ShapeDrawableHelper bg = frameLayoutShape.getShapeBackground();
                // Selected items get a warm fill and an orange stroke, others light grey. Both
                // gradient colors are equal so the fill is flat, and apply redraws the shape.
                int backColors = selected ? 0xFFFBF2E3 : 0xFFF8F8F8;
                bg.colorFill = backColors;
                bg.colors = new int[]{backColors, backColors};
                bg.strokeColor = selected ? 0xFFFE9000 : 0xFFE9E9E9;
                bg.apply();

                // Shows the year count followed by the localized year label, and the storage with
                // a G suffix.
                holder.setText(ViewIds.tv_year, priceStorageItem.year + getContext().getString(StringIds.year));
                holder.setText(ViewIds.tv_price, priceStorageItem.price);
                holder.setText(ViewIds.tv_gb, priceStorageItem.gb + "G");
            }
        };
        VerticalGridRecyclerView verticalGridRecyclerView = findViewById(ViewIds.VerticalGridRecyclerView);
        verticalGridRecyclerView.spanCount = 4;
        verticalGridRecyclerView.setAdapter(priceAdapter);
        ShimmerLayoutSimple shimmerLayout_vip_list = findViewById(ViewIds.ShimmerLayoutSimple);
        // The shimmer layout triggers the price request through PriceRequestCallback, whose
        // response handler builds the price list.
        shimmerLayout_vip_list.setOnLoadListener(new PriceRequestCallback(this, shimmerLayout_vip_list, activity));
        // The observer stays registered until the activity is destroyed, even after this dialog is
        // dismissed.
        activity.getLifecycle().addObserver(new OrderResumeObserver(this, activity, listener));
    }

    /**
     * 支付成功回调接口
     */
    public interface PaySuccessListener {
        /**
         * 支付成功时的回调方法
         */
        void onPaySuccess();
    }
}
