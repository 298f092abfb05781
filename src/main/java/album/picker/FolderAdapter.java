/*
 * Binds the rows of the folder dialog and turns a tap into a folder choice. Each row shows a
 * cover, name, child count and a check mark for the selected folder. Audio folders load their
 * cover from a uri; the others ask MediaStoreQuery for a thumbnail, which FolderCoverCallback
 * delivers. A tap dismisses the dialog and passes the folder's id to the dialog's folderHelper.
 */
package album.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.selector.DialogFolder;
import com.cy.router.utils.ImageLoader;

import java.util.List;

import album.MediaStoreQuery;
import albumcore.RDrawable;
import albumcore.RId;
import albumcore.RLayout;
import media.model.AudioItem;
import media.model.FileItem;
import media.model.MediaNode;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.cy.rvadapterniubility.adapter.ItemAdapter;

public final class FolderAdapter extends ItemAdapter {
    public final DialogFolder folderDialog;
    public final ComponentActivity activity;

    public FolderAdapter(DialogFolder folder, ComponentActivity activity) {
        folderDialog = folder;
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType, Object item) {
        MediaNode folder = (MediaNode) item;
        return RLayout.item_dialog_album_folder;
    }

    @Override
    public void bindItem(SelectionAdapter holder, int position, Object item,
                         boolean isSelect, @NonNull List payloads) {
        MediaNode folder = (MediaNode) item;
        // The placeholder is tied to the folder id, the same key FolderCoverCallback uses when the
        // thumbnail arrives.
        holder.setPlaceholder(RId.iv_cover, RDrawable.default_pic, folder.getId());

        // audio folders load their cover from a uri, the others through the thumbnail loader
        if (item instanceof AudioItem) {
            AudioItem mediaItem = (AudioItem) item;
            ImageLoader.load(activity, mediaItem.uri, RDrawable.default_pic,
                    (ImageView) holder.getView(RId.iv_cover));
        } else {
            // Any item that is not an AudioItem must be a FileItem here, or the casts throw
            // ClassCastException.
            MediaStoreQuery.Holder.INSTANCE.loadThumbnail(activity, ((FileItem) item).coverIsVideo,
                    ((FileItem) item).coverId, new FolderCoverCallback(holder, folder));
        }

        holder.setText(RId.tv_folder_name, folder.getName());
        holder.setText(RId.tv_image_count, folder.getChildCount());

        if (isSelect) {
            holder.setVisible(RId.iv_check);
        } else {
            // INVISIBLE rather than GONE, so the row keeps the space of the check mark whether or
            // not it is selected.
            holder.getView(RId.iv_check).setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public void onItemClick(int position, Object item) {
        MediaNode folder = (MediaNode) item;
        // Dismissed before notifying. With no folderHelper set, a tap only closes the dialog.
        folderDialog.dismiss();
        if (folderDialog.folderHelper != null) {
            folderDialog.folderHelper.onFolderSelected(folder.getId());
        }
    }
}
