/*
 * Runnable that delivers a download failure to a DownloadCallback; when the device is offline it
 * swaps the exception text for a localized no-network string and also shows that string as a
 * toast.
 */
package app.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cy.router.utils.ContextUtils;

public final class ErrorTask implements Runnable {
    public final FileDownloader.DownloadCallback callback;
    public final Throwable error;

    public ErrorTask(FileDownloader.DownloadCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        // 获取异常信息
        String message = this.error.getMessage();
        FileDownloader.DownloadCallback callback = this.callback;
        // 检查当前网络是否可用
        ConnectivityManager cm = (ConnectivityManager)callback.context.getSystemService("connectivity");
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // 网络不可用，提示网络异常
        if (networkInfo == null || !networkInfo.isConnected()) {
            message = callback.context.getResources().getString(StringRes2.check_net);
            ContextUtils.toast(callback.context, message);
        }

        // 回调错误信息
        callback.onError(message);
    }
}
