/*
 * Row adapter for the tints and shades of the chosen preset; its items come from
 * ShadeColorAdapter, and binding the selected item makes its color the dialog's selectedColor.
 */
package com.telmevio;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import java.util.List;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

public final class HorizontalColorAdapter extends ItemAdapter<Integer> {
    public final DialogColorPicker.ColorPagerAdapter owner;

    public HorizontalColorAdapter(DialogColorPicker.ColorPagerAdapter owner1) {
        this.owner = owner1;
    }

    @Override
    public int getItemLayoutId(int viewType, Integer color) {
        return LayoutIds.item_color_circle_horin;
    }

    @Override
    public void bindItem(SelectionAdapter holder, int pos, Integer color, boolean isSelected, @NonNull List<Object> payloads) {
        holder.getView(ViewIds.iv).setBackgroundColor(color);
        // A selected item gets gou_black when its luminance is at least 0.5 and gou_white below
        // that, so the icon contrasts with the swatch; unselected items get resource 0.
        holder.setImageResource(ViewIds.iv, isSelected ?
                (ColorUtils.calculateLuminance(color) >= 0.5) ? DrawableIds.gou_black
                        : DrawableIds.gou_white : 0);
        if(isSelected){
            // The result is set here during binding, not in onItemClick, which is empty.
            this.owner.picker.selectedColor=color;
        }
    }

    @Override
    public void onItemClick(int pos, Integer data) {

    }
}
