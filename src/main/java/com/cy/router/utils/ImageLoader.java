/*
 * Wraps Glide. The load variants put src into an ImageView, with one resource as both placeholder
 * and error image. loadBitmap decodes into a bitmap target and reports through Listener.
 */
package com.cy.router.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading over Glide. src is a url, a file path or a Uri.
 */
public final class ImageLoader {

    public static void load(Context context, Object src, int placeholderRes, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle. placeholderRes is also
        // shown when the load fails.
        Glide.with(context).load(src).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * Alias of load.
     */
    public static void loadImage(Context context, Object src, int placeholderRes, ImageView imageView) {
        load(context, src, placeholderRes, imageView);
    }

    /**
     * Alias of load; decoding the format is left to Glide.
     */
    public static void loadWebp(Context context, Object src, int placeholderRes, ImageView imageView) {
        load(context, src, placeholderRes, imageView);
    }

    // Decodes url at most width x height; the listener is called on the main thread. May be
    // called from any thread.
    public static void loadBitmap(Context context, String url, int width, int height, Listener listener) {
        // The application context keeps the request from being bound to, and stopped with, the
        // caller's activity or fragment.
        final Context appContext = context.getApplicationContext();
        // Glide's into must be called on the main thread, so the whole request is started through
        // runOnUiThread.
        ThreadUtils.runOnUiThread(() -> Glide.with(appContext).asBitmap().load(url).override(width, height)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A finished load reports either onLoaded or onFailed. Counting listeners
                        // such as BitmapCollectListener count on getting one of them.
                        listener.onLoaded(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onFailed();
                    }

                    // Left empty: no view holds the bitmap here, so there is nothing to clear.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }));
    }

    public interface Listener {
        void onLoaded(@NonNull Bitmap bitmap);

        void onFailed();
    }
}
