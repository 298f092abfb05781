/*
 * Downloads a URL to a file through xUtils, and skips the network when a stored preference shows
 * the same URL was already saved to the same path and that file is non-empty. The URL doubles as
 * the preference key, so each URL remembers only its latest target path. A started request reports
 * back through a DownloadCallback subclass, whose adapter methods move start, progress and error
 * events onto the UI thread. When the caller is a ComponentActivity, the request is cancelled as
 * that activity is destroyed.
 */
package app.ui;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.ProgressCallback;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.LifecycleUtils;
import com.cy.router.utils.PrefUtils;
import com.cy.router.utils.ThreadUtils;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 文件下载管理器
 */
public final class FileDownloader {
    /**
     * On a cache hit this calls onSuccess synchronously on the caller's thread and returns null,
     * so callers that store the result must accept nulls. On a hit the callback's context and
     * cacheKey stay unset.
     */
    @Nullable
    public static Cancelable download(Context context, String cacheKey, String filePath, DownloadCallback callback) {
        File targetFile = new File(filePath);
        // 检查本地缓存文件是否已经存在
        PrefUtils.init(context);
        if (PrefUtils.preferences.getString(cacheKey, "").equals(filePath) && targetFile.exists() && targetFile.length() > 0) {
            callback.onSuccess(targetFile);
            return null;
        }

        // 构建下载任务
        File tempFile = FileUtils.getTempFile(filePath);
        // cacheKey is the request URL. The file goes to a temporary path, with auto-resume of
        // partial data and up to three retries.
        RequestParams task = new RequestParams(cacheKey);
        task.setSaveFilePath(tempFile.getAbsolutePath());
        task.setAutoResume(true);
        task.setMaxRetryCount(3);
        task.setCancelFast(true);

        // 执行下载任务
        callback.context = context.getApplicationContext();
        callback.cacheKey = cacheKey;
        // xUtils writes to filePath + ".tmp" and renames it to filePath only when the download is
        // complete, so the cache test above holds from here on.
        PrefUtils.preferences.edit().putString(cacheKey, filePath).apply();
        Cancelable requestObj = x.http().get(task, callback);

        // Only ComponentActivity callers get automatic cancellation on destroy; other callers keep
        // the returned object to cancel it.
        if (context instanceof ComponentActivity) {
            LifecycleUtils.observeLifecycle((ComponentActivity)context, new RequestLifecycle(requestObj));
        }
        return requestObj;
    }

    /**
     * 下载回调
     */
    static public abstract class DownloadCallback implements ProgressCallback<File> {
        public String cacheKey;
        public Context context;

        @UiThread
        public abstract void onError(String message);

        @UiThread
        public abstract void onProgressPercent(int percent);

        @UiThread
        public abstract void onSuccess(File file);

        @UiThread
        public abstract void onStart();

        /**
         * xUtils error hook. The failure is posted to the UI thread as an ErrorTask, which picks
         * the message and calls onError(String).
         */
        public final void onError(Throwable error, boolean isOnCallback) {
            ThreadUtils.runOnUiThread(new ErrorTask(this, error));
        }

        @Override
        public final void onLoading(long total, long current, boolean done) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // 检查总文件大小
                    long size = total;
                    // A non-positive total means the length is unknown, so no percentage is
                    // reported. Example: 512 bytes of 2048 gives 25.
                    if (size <= 0) {
                        return;
                    }

                    // 计算百分比进度并通知
                    int percent = (int)((float)current * 100.0F / (float)size);
                    DownloadCallback.this.onProgressPercent(percent);
                }
            });
        }

        // 通知开始
        @Override
        public final void onStarted() {
            // 切换到主线程
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    DownloadCallback.this.onStart();
                }
            });
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
