/*
 * Permission request for saving an image. When permission is granted, it queues a
 * SaveToGalleryTask with the same context, bitmap, path and callback on the shared ThreadUtils
 * executor. When it is denied, failure is reported through callback.onFailed.
 */
package com.cy.router.utils;

import android.content.Context;
import android.graphics.Bitmap;

import app.ui.StringRes2;

import base.PermissionRequest;

import viewer.SaveCallback;

public final class ImageSaveRequest extends PermissionRequest {
    public final Bitmap bitmap;
    public final String path;
    public final SaveCallback callback;

    public ImageSaveRequest(Context context, Bitmap bitmap, String path, SaveCallback callback) {
        super(context);
        this.bitmap = bitmap;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final void onGranted() {
        // All saves go through the one executor instance held by ThreadUtils.Holder.
        ThreadUtils executor = ThreadUtils.Holder.INSTANCE;
        executor.execute(new SaveToGalleryTask(this.context, this.bitmap, this.path, this.callback));
    }

    @Override
    public final void onDenied() {
        this.context.getResources().getString(StringRes2.no_storage_permmision);
        this.callback.onFailed();
    }
}
