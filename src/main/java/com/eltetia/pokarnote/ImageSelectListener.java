/*
 * Handles ticking or unticking one grid cell's selector, bound to a single adapter position. It
 * shows or hides that cell's mask, and adds or removes the position in the fragment's
 * checkedPositions map. It also keeps the select-all checkbox in step and rewrites the
 * chosen-count text.
 */
package com.eltetia.pokarnote;

import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.eltetia.pokarnote.FolderEditFragment.FolderGridAdapter;

import com.cy.androidview.selectorview.ImageViewSelector;

public final class ImageSelectListener implements ImageViewSelector.OnCheckedChangeListener
{
    public final FolderGridAdapter holder;
    public final SelectionAdapter adapter;
    public final int position;

    public ImageSelectListener(FolderGridAdapter holder, SelectionAdapter adapter, int position)
    { this.holder = holder; this.adapter = adapter; this.position = position; }

    @Override
    public final void onCheckedChanged(ImageViewSelector vs, boolean isChecked)
    {
        if (isChecked)
        {
            adapter.setVisible(Id.view_mask);
            // The position is a map key with an empty value, so ticking the same position twice
            // still counts once.
            holder.fragment.checkedPositions.put(position, "");
            // Select-all is ticked only when every item is checked, for example 5 of 5. Unticking
            // any item always clears it.
            if (holder.fragment.checkedPositions.size() == holder.items.size())
            { holder.fragment.selectAllCheckBox.setChecked(true); }
        }
        else
        {
            adapter.setGone(Id.view_mask);
            holder.fragment.checkedPositions.remove(position);
            holder.fragment.selectAllCheckBox.setChecked(false);
        }
        // The count text is the chosen string, then the map size, then the item string. For
        // example, 3 checked cells give chosen + "3" + item.
        holder.fragment.countText.setText(holder.fragment.activity.getResources().getString(StringIds.chosen) +
                holder.fragment.checkedPositions.size() + holder.fragment.activity.getResources().getString(StringIds.item));
    }
}
