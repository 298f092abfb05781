/*
 * Runnable that hands a finished file to a DownloadCallback's onSuccess, so that call can be
 * posted to another thread such as the UI thread.
 */
package app.ui;

import java.io.File;

public final class FileSuccessTask implements Runnable {
    public final FileDownloader.DownloadCallback callback;
    public final File file;

    public FileSuccessTask(FileDownloader.DownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        this.callback.onSuccess(this.file);
    }
}
