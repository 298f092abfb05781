/*
 * Grid adapter for the preset colors. When it binds the selected preset, it derives twelve
 * variants with shadeColor, lightest first, and hands them to the tint row. It then selects the
 * row's first item, so picking a preset refreshes the row below it.
 */
package com.telmevio;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

public final class ShadeColorAdapter extends ItemAdapter<Integer> {
    public final DialogColorPicker.ColorPagerAdapter owner;
    public final HorizontalColorAdapter horizontalAdapter;

    public ShadeColorAdapter(DialogColorPicker.ColorPagerAdapter ownerParam, HorizontalColorAdapter horizontalAdapterParam) {
        this.owner = ownerParam;
        this.horizontalAdapter = horizontalAdapterParam;
    }

    @Override
    public int getItemLayoutId(int t, Integer integer) {
        return LayoutIds.item_color_circle;
    }

    @Override
    public void bindItem(SelectionAdapter holder, int pos, Integer color, boolean isSelected, @NonNull List<Object> payloads) {

        holder.getView(ViewIds.iv).setBackgroundColor(color);
        // Dark colors get gou_white and light ones gou_black; 0, the transparent preset, has
        // luminance 0 but is treated as light and gets gou_black.
        holder.setImageResource(ViewIds.iv, isSelected ?
                (!(ColorUtils.calculateLuminance(color) >= 0.5) && color.intValue()!=0) ? DrawableIds.gou_white
                        : DrawableIds.gou_black : 0);
        if(isSelected){
            List<Integer> t=new ArrayList<>();
            // Five ratios go toward white (0.9 down to 0.166), then seven toward black (-0.125 to
            // -0.775); for black, 0.9 gives round(255 × 0.9) = 230 per channel, which is
            // 0xFFE6E6E6.
            t.add(DialogColorPicker.shadeColor(0.9,color));
            t.add(DialogColorPicker.shadeColor(0.7,color));
            t.add(DialogColorPicker.shadeColor(0.5,color));

            t.add(DialogColorPicker.shadeColor(0.333,color));
            t.add(DialogColorPicker.shadeColor(0.166,color));

            t.add(DialogColorPicker.shadeColor(-0.125,color));
            t.add(DialogColorPicker.shadeColor(-0.25,color));
            t.add(DialogColorPicker.shadeColor(-0.375,color));

            t.add(DialogColorPicker.shadeColor(-0.5,color));

            t.add(DialogColorPicker.shadeColor(-0.675,color));
            t.add(DialogColorPicker.shadeColor(-0.7,color));
            t.add(DialogColorPicker.shadeColor(-0.775,color));

            // The whole row is replaced on every bind of the selected cell, and position 0 (the
            // 0.9 tint) is selected again each time.
            this.horizontalAdapter.setItems(t);
            this.horizontalAdapter.setSelectedPosition(0);
        }
    }

    @Override
    public void onItemClick(int pos, Integer data) {

    }
}
