/*
 * Receives a thumbnail for an image or video cell and sets it on the cell's image view, keyed by
 * the item's path rather than by its position.
 */
package album.picker;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ImageRequest;

import albumcore.RId;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

public final class ImageCoverCallback extends ImageRequest {
    public final SelectionAdapter holder;
    public final ImageVideoItem item;

    public ImageCoverCallback(SelectionAdapter holder, ImageVideoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        holder.setImageBitmap(RId.iv, item.path, bitmap);
    }
}
