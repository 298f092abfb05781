/*
 * Callback for one download in a batch; each file in the batch gets its own instance, and all
 * instances share one result map, one task list and one countdown. Successes collect into the map
 * by index until it holds one file per source, and then the batch goes to
 * ImageUploadTask.uploadImages. Any failure cancels every task in the batch.
 */
package app.ui;

import android.util.SparseArray;

import org.xutils.common.Callback.Cancelable;
import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.ImageUploadTask;
import com.eltetia.pokarnote.WriteActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多个文件下载中单个文件的回调，全部下载完成后通知
 */
public final class MultiDownloadCallback extends FileDownloader.DownloadCallback {
    public final AtomicInteger remaining;
    public final SparseArray files;
    public final ImageUploadTask holder;
    public final int index;
    public final ArrayList sources;
    public final ArrayList tasks;

    public MultiDownloadCallback(ImageUploadTask holder, SparseArray files, int index, ArrayList sources, ArrayList tasks, AtomicInteger remaining) {
        this.holder = holder;
        this.files = files;
        this.index = index;
        this.sources = sources;
        this.tasks = tasks;
        this.remaining = remaining;
    }

    @Override
    public final void onError(String message) {
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            Cancelable task = (Cancelable)iterator.next();
            // A download served from the cache returned no task.
            if (task == null) {
                continue;
            }
            task.cancel();
        }

        // Only the error that brings the shared counter to zero shows the toast and re-renders the
        // activity with the holder's URLs and paths; earlier errors only cancel.
        if (this.remaining.decrementAndGet() == 0) {
            ImageUploadTask batch = this.holder;
            WriteActivity activity = batch.activity;
            ContextUtils.toast(activity, message);
            WriteActivity.renderContent(activity, batch.uploadedUrls, batch.paths);
        }

    }

    @Override
    public final void onProgressPercent(int percent) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(File file) {
        // Keyed by index, so the map's size counts distinct finished sources. Example: with three
        // sources, once indices 0, 2 and 1 have arrived the size reaches 3 and the upload starts.
        this.files.put(this.index, file);
        if (this.files.size() == this.sources.size()) {
            this.holder.uploadImages(this.files);
        }

    }
}
