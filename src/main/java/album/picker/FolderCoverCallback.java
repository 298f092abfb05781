/*
 * Receives a folder's cover thumbnail and sets it on the row's cover view, keyed by the folder id
 * that FolderAdapter also gave to the placeholder.
 */
package album.picker;

import android.graphics.Bitmap;

import com.cy.router.sdk.request.ImageRequest;

import albumcore.RId;
import media.model.MediaNode;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

public final class FolderCoverCallback extends ImageRequest {
    public final SelectionAdapter holder;
    public final MediaNode folder;

    public FolderCoverCallback(SelectionAdapter holder, MediaNode folder) {
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        holder.setImageBitmap(RId.iv_cover, folder.getId(), bitmap);
    }

}
