/*
 * Reports a file download's progress through the activity's loading dialog and, on success,
 * registers the file with the media store. onStart shows the dialog, and onProgressPercent writes
 * the percentage into its tv_shimmer text view. onError and onSuccess each dismiss the dialog and
 * show a toast. All four callbacks reach the activity through the task's listener, and onSuccess
 * reads the task's MIME type to choose between the video and audio tables.
 */
package com.eltetia.pokarnote;

import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.widget.TextView;

import java.io.File;

import ad.router.AdManager;
import app.ui.FileDownloader;
import app.ui.IdRes;

public final class 
WebViewDownloadCallback extends FileDownloader.DownloadCallback {

    public final WebViewDownloadTask task;

    public 
    WebViewDownloadCallback(WebViewDownloadTask task) {
        this.task = task;
    }
    @Override
    public void 
    onError(String msg) {
        WebViewDownloadTask task = this.task;
        task.listener.activity.getLoadingDialog().dismiss();
        task.listener.activity.showToast(
                StringIds.downloading_fail
        );
    }
    @Override
    public void 
    onProgressPercent( int p) {
        // A value of 42 shows as "42%"; the text view is looked up again on every call.
        WebViewDownloadTask task = this.task;
        ((TextView) task.listener.activity.getLoadingDialog().findViewById(
                IdRes.tv_shimmer
        )).setText(p + "%");
    }
    @Override
    public void 
    onStart() {
        WebViewDownloadTask task = this.task;
        task.listener.activity.getLoadingDialog().show();
    }

    @Override
    public void 
    onSuccess(File file) {
        WebViewDownloadTask task = this.task;
        task.listener.activity.getLoadingDialog().dismiss();
        AdManager.ManagerHolder.instance.showAdIfDue(task.listener.activity);
        task.listener.activity.showToast(
                StringIds.downloading_success
        );
        // Any MIME type without "video" goes to the audio table; downloads started by
        // WebViewDownloadListener always contain "video" or "audio", so other types do not arrive
        // here from that path.
        if(task.mimeType.contains("video")) {
            Context context = task.listener.activity;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Video.Media.TITLE, file.getName());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            // DATE_TAKEN is stored in milliseconds, while DATE_ADDED and DATE_MODIFIED are divided
            // by 1000 into seconds, e.g. 1500000000123 ms becomes 1500000000 s.
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.MIME_TYPE, task.mimeType);
            values.put(MediaStore.Video.Media.SIZE, file.length());
            // The row points at the file's absolute path in DATA, so media apps can list the
            // downloaded file; the returned Uri is not used.
            context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
            );
        } else {
            Context context = task.listener.activity;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Audio.Media.TITLE, file.getName());
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Audio.Media.MIME_TYPE, task.mimeType);
            values.put(MediaStore.Audio.Media.SIZE, file.length());
            context.getContentResolver().insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
            );
        }
    }
}
