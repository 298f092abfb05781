/*
 * Receives WebView download requests. For video or audio MIME types it starts a
 * WebViewDownloadTask through TaskRunner, passing itself so the task and its callback can reach
 * the activity; any other type only shows a toast.
 */
package com.eltetia.pokarnote;

import android.webkit.DownloadListener;

import com.cy.router.base.BaseActivity;

import runner.TaskRunner;

public final class 
WebViewDownloadListener implements DownloadListener {

    public final WebViewReadActivity activity;

    public 
    WebViewDownloadListener(WebViewReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void 
    onDownloadStart(
            String url,
            String userAgent,
            String contentDisposition,
            String mimeType,
            long contentLength
    ) {
        // The check is a substring match, so both "video/mp4" and "audio/mpeg" pass.
        if(mimeType.contains("video") || mimeType.contains("audio")) {
            BaseActivity activity = this.activity;
            TaskRunner.execute(activity, new WebViewDownloadTask(
                    this, activity, url, mimeType
            ));
        } else {
            activity.showToast(
                    StringIds.only_support_v_a
            );
        }
    }
}
