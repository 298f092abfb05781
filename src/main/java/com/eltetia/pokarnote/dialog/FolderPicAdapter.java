/*
 * Adapter for the add-folder dialog's cover strip. Every item uses the item_folder_pic layout,
 * loads its picture URL into the image view, and shows a selector mark when selected. Binding is
 * also where the choice is recorded, by writing the selected bean into the dialog's selectedPic.
 */
package com.eltetia.pokarnote.dialog;

import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.cy.router.utils.ImageLoader;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import java.util.List;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

public final class FolderPicAdapter extends ItemAdapter {
    public final DialogAddFolder folder;
    public final ComponentActivity activity;

    public FolderPicAdapter(DialogAddFolder folder, ComponentActivity activity) {
        this.folder = folder;
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int position, Object item) {
        return Layout.item_folder_pic;
    }

    @Override
    public void bindItem(SelectionAdapter holder, int position, Object item, boolean isSelected, @NonNull List payloads) {
        // Items must be NotesFolderPicResponseBean.DataBean with a non-null url; any other item
        // type fails this cast.
        NotesFolderPicResponseBean.DataBean bean = (NotesFolderPicResponseBean.DataBean) item;
        String picUrl = bean.url.url;
        ImageView ivPic = (ImageView) holder.getView(Id.iv);
        ImageLoader.load(activity, picUrl, 0, ivPic);

        if (isSelected) {
            holder.setVisible(Id.iv_selector);
            // The choice is recorded only when a selected row is bound. Binding an unselected row
            // never clears selectedPic, so it keeps the last selected bean.
            folder.selectedPic = bean;
        } else {
            holder.setGone(Id.iv_selector);
        }
    }

    @Override
    public void onItemClick(int position, Object item) {

    }

}
