/*
 * Binds each folder item of the collect dialog's horizontal list: cover image, name, count and a
 * selector mark. Binding a selected item also writes its objectId into the dialog's queryText,
 * which the Collect action later reads as the target folder.
 */
package app.notes.dialogs;

import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.cy.router.utils.ImageLoader;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.dialog.DialogCollect;
import model.FolderPage;

import java.util.List;

public final class CollectAdapter extends ItemAdapter<FolderPage.FolderItem> {

    public final DialogCollect collect;
    public final ComponentActivity activity;

    public CollectAdapter(DialogCollect collect, ComponentActivity activity) {
        this.collect = collect;
        this.activity = activity;
    }

    @Override
    public final int getItemLayoutId(int i, FolderPage.FolderItem dataItem) {
        return Layout.item_directory_notes_horinzontal;
    }

    /**
     * Item clicks are left empty, and the selected state only shows up in bindItem.
     */
    @Override
    public final void onItemClick(int i, FolderPage.FolderItem dataItem) {

    }

    @Override
    public final void bindItem(SelectionAdapter selectionAdapter, int i, FolderPage.FolderItem dataItem, boolean changed, @NonNull List<Object> changedTipsList) {
        String coverUrl = dataItem.picUrl;
        ImageLoader.loadImage(activity, coverUrl, 0, (ImageView) selectionAdapter.getView(Id.iv));

        selectionAdapter.setText(Id.tv_name, dataItem.name);
        selectionAdapter.setText(Id.tv_count, dataItem.count);

        // The changed flag decides the selected look. When it is set, this item's objectId becomes
        // the collect folder, so the last item bound as selected wins.
        if (changed) {
            selectionAdapter.show(Id.iv_selector);
            collect.queryText = dataItem.objectId;
        } else {
            selectionAdapter.hide(Id.iv_selector);
        }
    }
}
