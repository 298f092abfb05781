/*
 * Binds the membership price rows and copies the selected one into VIPActivity. Position 0 uses
 * the forever layout and shows its saving; the other rows show a month count. For the selected
 * row, bindItem also stores price, cents and months on the activity and rewrites its old-price,
 * saving and upgrade-button texts, so these follow the last row bound as selected. Each row's
 * background and stroke depend on selection.
 */
package com.eltetia.library_pay;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cy.androidview.shapeview.FrameLayoutShape;

import java.math.BigDecimal;
import java.util.List;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import app.ui.ColorRes;
import model.PriceItem;
import ui.shape.ShapeDrawableHelper;

public final class VipPriceAdapter extends ItemAdapter {
    public final VIPActivity activity;
    public final TextView oldPriceView;
    public final TextView saveView;

    public VipPriceAdapter(VIPActivity activity, TextView oldPriceView, TextView saveView) {
        this.activity = activity;
        this.oldPriceView = oldPriceView;
        this.saveView = saveView;
    }
    
    @Override
    public final int getItemLayoutId(int position, Object object) {
        PriceItem item = (PriceItem) object;
        // The layout depends only on position, not on the item.
        if (position == 0) {
            return LayoutRes2.item_vip_price_forever;
        }
        return LayoutRes2.item_vip_price;
    }
    
    @Override
    public final void onItemClick(int position, Object item) {
        PriceItem priceItem = (PriceItem) item;
        
    }
    
    @Override
    public final void bindItem(SelectionAdapter holder, int position, Object item, boolean selected, @NonNull List payloads) {
        PriceItem priceItem = (PriceItem) item;
        if (selected) {
            activity.selectedPrice = priceItem.price;
            // BigDecimal keeps the cents exact: "19.9" times 100 gives 1990 with no binary
            // rounding. intValue drops any digits beyond two decimal places, and a price that
            // isn't a number throws NumberFormatException.
            BigDecimal priceDecimal = new BigDecimal(activity.selectedPrice);
            BigDecimal hundred = new BigDecimal(100);
            activity.selectedPriceCents = priceDecimal.multiply(hundred).intValue();
            activity.selectedMonth = priceItem.month;
            String string = activity.getResources().getString(StringRes2.yuanjia) + "¥" + priceItem.originalPrice;
            oldPriceView.setText(string);
            // Strike-through is added to the paint's flags, so anti-aliasing stays on.
            oldPriceView.getPaint().setFlags(oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(activity.getResources().getString(StringRes2.yi_sheng));
            int length = spannableStringBuilder.length();
            // EXCLUSIVE_EXCLUSIVE keeps the colour and 0.7 size spans on the label alone; the
            // amount appended next falls outside them and gets only the bold span.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(ColorRes.black_2b2b2b)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.7F), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" ¥" + priceItem.saving);
            int length1 = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), length, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            saveView.setText(spannableStringBuilder);
            // The builder is reused for the button text; clear removes both its text and its spans
            // first.
            spannableStringBuilder.clear();
            spannableStringBuilder.append("¥" + priceItem.price);
            int length2 = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, length2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the price part is bold. Two spaces separate it from the upgrade label, so the
            // button reads a bold "¥19.90" followed by the label.
            spannableStringBuilder.append("  " + activity.getResources().getString(app.ui.StringRes2.liji_shengji));
            activity.upgradeButton.setText(spannableStringBuilder);
        }
        // The cast needs every row layout to have a FrameLayoutShape root.
        ShapeDrawableHelper shapeBackground = ((FrameLayoutShape)holder.itemView).getShapeBackground();
        // colors gets the fill colour twice, so any gradient draws as one flat colour.
        int color = selected ? 0xFFFBF2E3 : 0xFFf8f8f8;
        shapeBackground.colorFill = color;
        shapeBackground.colors = new int[]{color, color};
        shapeBackground.strokeColor = selected ? 0xFFFE9000 : 0xFFE9E9E9;
        shapeBackground.apply();
        TextView tvPriceNew = (TextView) holder.getView(IdRes.tv_price_new);
        tvPriceNew.setText("¥" + priceItem.price);
        TextView tvPriceOld2 = (TextView) holder.getView(IdRes.tv_price_old);
        String string = activity.getResources().getString(StringRes2.yuanjia) + "¥" + priceItem.originalPrice;
        tvPriceOld2.setText(string);
        tvPriceOld2.getPaint().setFlags(tvPriceOld2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Position 0 shows its saving and returns before tv_month. Other rows show the month count
        // followed by the localized unit, for example 3 and then the month string.
        if (position == 0) {
            holder.setText(IdRes.tv_lisheng,activity.getResources().getString(StringRes2.xianzai_shengji_lisheng) + "¥" + priceItem.saving);
            return;
        }
        holder.setText(IdRes.tv_month,priceItem.month + activity.getResources().getString(StringRes2.month));
    }
}
