/*
 * Shows one web page in a WebView from the layout, and the back arrow closes the screen. setUp is
 * static, so another screen can wire its own WebView, progress bar and optional title the same
 * way. The back key walks the page history before it leaves, and onDestroy destroys the WebView.
 */
package com.cy.router.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.IdRes;
import app.ui.LayoutRes2;

/**
 * Shows the page whose address is in the extra INTENT_WEBVIEW_URL (user agreement, privacy
 * policy, VIP agreement). Links open in the same view; back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Without this extra nothing is loaded and the page stays blank.
     */
    public static final String INTENT_WEBVIEW_URL = "INTENT_WEBVIEW_URL";

    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.multisdk_activity_web_view);
        webView = findViewById(IdRes.webView);
        progressBar = findViewById(IdRes.progressBar);
        titleView = findViewById(IdRes.tv_title);
        findViewById(IdRes.iv_back).setOnClickListener(v -> finish());

        // setUp runs before loadUrl, so the first page's start, progress and title already reach
        // the views.
        setUp(webView, progressBar, titleView);
        String url = getIntent().getStringExtra(INTENT_WEBVIEW_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Turns JavaScript and DOM storage on; progressBar follows the loading and titleView, when
     * given, takes each page's title.
     */
    public static void setUp(WebView webView, ProgressBar progressBar, @Nullable TextView titleView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient makes link navigation load inside this WebView rather than hand
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // This runs on every page start, so each navigation shows the bar again until
                // onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first page canGoBack is false, so the key falls through to the default handling,
        // which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // After destroy the WebView must not be used again.
        webView.destroy();
        super.onDestroy();
    }
}
