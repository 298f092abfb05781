/*
 * Saves a bitmap to a gallery path in the background and reports the outcome. doInBackground makes
 * sure the file exists, writes the bitmap at quality 95, and on success inserts a MediaStore image
 * row; it returns a Boolean. onPostExecute takes the success path (toast plus AdManager
 * notification) or calls callback.onFailed.
 */
package com.cy.router.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.io.File;

import app.ui.StringRes2;

import ad.router.AdManager;

import base.ActionListener;

import viewer.SaveCallback;

public final class SaveToGalleryTask extends ThreadUtils.Task {
    public final Context context;
    public final Bitmap bitmap;
    public final String path;
    public final SaveCallback callback;

    public SaveToGalleryTask(Context context, Bitmap bitmap, String path, SaveCallback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.path = path;
        this.callback = callback;
    }

    // Writes the bitmap to the file and registers it in the media store.
    @Override
    public final Object doInBackground() {
        File file = FileUtils.ensureFileExist(path);
        Bitmap bitmap = this.bitmap;
        boolean saved;
        // The format follows the file extension through BitmapUtils.saveBitmap; a write failure
        // skips the media store insert.
        if (BitmapUtils.saveBitmap(bitmap, file, 95)) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Context context = this.context;
            ContentValues contentValues = new ContentValues();
            // The keys are MediaStore image column names, filled from the saved file and bitmap
            // size.
            contentValues.put("_data", file.getAbsolutePath());
            contentValues.put("title", file.getName());
            contentValues.put("_display_name", file.getName());
            contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("date_modified", Long.valueOf(System.currentTimeMillis()));
            contentValues.put("mime_type", "image/*");
            // The length is read after writing, so it is the size of the saved file.
            contentValues.put("_size", Long.valueOf(file.length()));
            contentValues.put("width", Integer.valueOf(width));
            contentValues.put("height", Integer.valueOf(height));
            // The insert's returned Uri is not checked; success depends only on the file write.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            saved = true;
        } else {
            saved = false;
        }
        return saved;
    }

    @Override
    public final void onPostExecute(Object obj) {
        // doInBackground always returns a non-null Boolean, so this unboxing cannot see null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SaveCallback callback = this.callback;
        if (booleanValue) {
            ImageActions.SaveAction saveAction = callback.this$2;
            // The view used for the toast is reached through callback.this$2, then this$1, then
            // this$0.
            Context context = saveAction.this$1.this$0.view.getContext();
            ActionListener listener = saveAction.this$1;
            ContextUtils.showToast(context, listener.this$0.view.getContext().getString(StringRes2.save_success));
            // The saved item is passed to the shared AdManager instance after the success toast.
            AdManager.ManagerHolder.instance.onImageSaved(listener.this$0.item);
            return;
        }
        this.context.getResources().getString(StringRes2.no_storage_permmision);
        callback.onFailed();
    }
}
