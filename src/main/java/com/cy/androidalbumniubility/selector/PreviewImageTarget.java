/*
 * Receives a loaded bitmap through onBitmap and sets it on the thumbnail image view of the holder
 * it was created with, together with the item's path; the preview activity creates one per
 * plain-image thumbnail bind.
 */
package com.cy.androidalbumniubility.selector;

import album.AlbumIds;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ImageRequest;

import com.cy.rvadapterniubility.adapter.SelectionAdapter;

/**
 * 图片加载回调
 */
public final class PreviewImageTarget extends ImageRequest {
    public final SelectionAdapter holder;
    public final ImageVideoItem item;

    public PreviewImageTarget(SelectionAdapter holder, ImageVideoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        this.holder.setImageBitmap(AlbumIds.iv, this.item.path, bitmap);
    }
}
