/*
 * Decodes the item's file as an animated GIF in doInBackground and, in onPostExecute, shows the
 * result in the preview view it was built with.
 */
package com.cy.androidalbumniubility.selector;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.view.PicturePreviewSelector;
import com.cy.router.utils.ThreadUtils;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 详情页-加载Gif
 */
public final class GifLoadTask extends ThreadUtils.Task {
    public final ImageVideoItem item;
    public final PicturePreviewSelector selector;
    public GifLoadTask(ImageVideoItem item, PicturePreviewSelector selector) {
        this.item = item;
        this.selector = selector;
    }
    @Override
    public final Object doInBackground() {
        GifDrawable gif;
        try {
            gif = new GifDrawable(item.path);
        } catch (Exception e) {
            // Any decoding failure, such as an unreadable or non-GIF file, yields null, which
            // onPostExecute checks before touching the view.
            return null;
        }
        return gif;
    }

    @Override
    public final void onPostExecute(Object object) {
        GifDrawable drawable = ((GifDrawable) object);
        if (drawable != null) {
            selector.setImageDrawable(drawable);
        }

    }
}
