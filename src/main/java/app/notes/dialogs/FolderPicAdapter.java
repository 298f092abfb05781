/*
 * Shows candidate cover pictures in the folder edit dialog, from the server and from the device,
 * with a selector mark on the selected one. Binding a selected item stores it as the dialog's
 * selectedPic, which FolderEditSaveListener reads to decide whether to upload and what URL to
 * save.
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
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;
import com.eltetia.pokarnote.dialog.DialogEditFolder;

import java.util.List;

public final class FolderPicAdapter extends ItemAdapter<NotesFolderPicResponseBean.DataBean> {

    public final DialogEditFolder dialog;
    public final ComponentActivity activity;

    public FolderPicAdapter(DialogEditFolder dialog, ComponentActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final int getItemLayoutId(int i, NotesFolderPicResponseBean.DataBean dataItem) {
        return Layout.item_folder_pic;
    }

    @Override
    public final void onItemClick(int i, NotesFolderPicResponseBean.DataBean dataItem) {

    }

    @Override
    public final void bindItem(SelectionAdapter selectionAdapter, int i, NotesFolderPicResponseBean.DataBean dataItem, boolean changed, @NonNull List<Object> changedTipsList) {
        String coverUrl = dataItem.url.url;
        ImageLoader.loadImage(activity, coverUrl, 0, (ImageView) selectionAdapter.getView(Id.iv));
        // Only the changed case writes selectedPic. Hiding the mark leaves the earlier value, so
        // the field holds the last item bound as selected.
        if (changed) {
            selectionAdapter.show(Id.iv_selector);
            dialog.selectedPic = dataItem;
        } else {
            selectionAdapter.hide(Id.iv_selector);
        }
    }
}
