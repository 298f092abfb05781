/*
 * Binds the folders of a FolderPage into list rows for DialogSelectFolder, showing each folder's
 * picture, name and count, plus an indicator on the selected row. Binding a selected row also
 * writes that folder's objectId into the dialog's queryText. MenuActionListener later reads that
 * value to open the editor in the chosen folder.
 */
package app.notes.dialogs;

import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.cy.router.utils.ImageLoader;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

import java.util.List;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import model.FolderPage;

public final class FolderAdapter extends ItemAdapter {
    public final DialogSelectFolder folder;
    public final ComponentActivity activity;

    public FolderAdapter(DialogSelectFolder selectFolder, ComponentActivity activity) {
        this.folder = selectFolder;
        this.activity = activity;
    }

    @Override
    public final int getItemLayoutId(int pos, Object obj) {
        FolderPage.FolderItem folderItem = (FolderPage.FolderItem) obj;
        // Every item uses the same horizontal layout. The cast still runs, so an item that is not
        // a FolderItem throws ClassCastException.
        return Layout.item_directory_notes_horinzontal;
    }

    @Override
    public final void bindItem(SelectionAdapter holder, int pos, Object obj, boolean selected, @NonNull List payloads) {
        FolderPage.FolderItem folderItem = (FolderPage.FolderItem) obj;
        String picUrl = folderItem.picUrl;
        ImageView iv = (ImageView) holder.getView(Id.iv);
        ImageLoader.loadImage(this.activity, picUrl, 0, iv);
        holder.setText(Id.tv_name, folderItem.name);
        holder.setText(Id.tv_count, folderItem.count);
        if (selected) {
            holder.setVisible(Id.iv_selector);
            String str = folderItem.objectId;
            // Selection is recorded only while a row is being bound, so queryText holds the
            // objectId of the selected row that was bound last.
            this.folder.queryText = str;
        } else {
            holder.setGone(Id.iv_selector);
        }
    }

    @Override
    public final void onItemClick(int pos, Object obj) {
        FolderPage.FolderItem folderItem = (FolderPage.FolderItem) obj;
    }
}
