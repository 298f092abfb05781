package app.ui;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import callback.CancelableCallback;
import callback.ProgressCallback;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.LifecycleUtils;
import com.cy.router.utils.PreferenceUtils;
import com.cy.router.utils.ThreadUtils;
import core.Downloader;
import request.DefaultConfig;
import request.Task;
import request.UploadProgressListener;
import task.Call;
import task.CallRunner;
import task.PriorityRunnable;
import task.RealCall;
import task.RetryPolicy;

import java.io.File;

/**
 * 文件下载管理器
 */
public final class FileDownloader {
    @Nullable
    public static Call download(Context context, String cacheKey, String filePath, DownloadCallback callback) {
        File targetFile = new File(filePath);
        // 检查本地缓存文件是否已经存在
        PreferenceUtils.init(context);
        // The cache counts only if the stored path for the key equals filePath and the file exists
        // and is non-empty.
        if (PreferenceUtils.preferences.getString(cacheKey, "").equals(filePath) && targetFile.exists() && targetFile.length() > 0) {
            callback.onSuccess(targetFile);
            return null;
        }

        // 构建下载任务
        File tempFile = FileUtils.getTempFile(filePath);
        Task task = new Task(cacheKey);
        task.path = tempFile.getAbsolutePath();
        task.resumable = true;
        task.retryPolicy = new RetryPolicy(3);
        task.overwrite = true;

        // 执行下载任务
        callback.context = context.getApplicationContext();
        callback.cacheKey = cacheKey;
        // Double-checked lazy creation of the shared default config, then installed as the
        // downloader config.
        if (Downloader.Holder.config == null) {
            if (DefaultConfig.instance == null) {
                synchronized(DefaultConfig.lock) { // 加锁
                    if (DefaultConfig.instance == null) {
                        DefaultConfig.instance = new DefaultConfig();
                    }
                }
            }
            Downloader.Holder.config = DefaultConfig.instance;
        }

        Downloader.Holder.config.getClass();
        task.method = 1;
        CancelableCallback taskCallback;
        if (callback instanceof CancelableCallback) {
            taskCallback = (CancelableCallback)callback;
        } else {
            taskCallback = null;
        }
        UploadProgressListener obj = new UploadProgressListener<>(task, taskCallback, callback);
        Downloader.Holder.callFactory.getClass();
        RealCall requestObj = new RealCall<>(obj);
        // A failure while starting is swallowed, so the call is still returned and bound to the
        // lifecycle.
        try {
            requestObj.setState(2);
            RealCall.handler.obtainMessage(1000000001, requestObj).sendToTarget();
            PriorityRunnable runnable = new PriorityRunnable(requestObj.listener.task.priority, new CallRunner(requestObj));
            requestObj.executor.execute(runnable);
        } catch (Throwable e) {
            e.getMessage();
        }

        // Only a ComponentActivity gets automatic cancel on destroy; other contexts must cancel
        // the returned call themselves.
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
         * Posts the error to the UI thread, where ErrorTask may replace the message.
         */
        public final void notifyError(Throwable error) {
            ThreadUtils.runOnUiThread(new ErrorTask(this, error));
        }

        @Override
        public final void onProgress(long total, long current, boolean done) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // 检查总文件大小
                    long size = total;
                    // An unknown or zero total size means no progress is reported, which also
                    // avoids dividing by zero.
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
        public final void dispatchStart() {
            // 切换到主线程
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    DownloadCallback.this.onStart();
                }
            });
        }
    }
}
