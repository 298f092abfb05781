/*
 * doInBackground builds a GifDrawable from the file path held in url, and onPostExecute sets it on
 * the ImageView. A load failure yields null and leaves the view unchanged.
 */
package com.cy.router.utils;

import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;

public final class GifLoadTask extends ThreadUtils.Task {
    public final String url;
    public final ImageView imageView;

    public GifLoadTask(ImageView imageView, String url) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final Object doInBackground() {
        try {
            return new GifDrawable(this.url);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        GifDrawable drawable = (GifDrawable) obj;
        if (drawable != null) {
            this.imageView.setImageDrawable(drawable);
        }
    }
}
