/*
 * Shows one note's page in a WebView with a bar of actions on it. onCreate reads the url and the
 * NoteItem from the intent and wires the back, edit, delete, share and browser buttons. It then
 * sets up the WebView through WebViewActivity.setUp, attaches WebViewDownloadListener and loads
 * the url. notesItem is shared with the delete path through DeleteClickListener. Back steps
 * through the page's history before leaving, and onDestroy destroys the WebView.
 */
package com.eltetia.pokarnote;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.router.base.BaseActivity;
import com.cy.router.base.WebViewActivity;
import com.cy.router.dialog.DialogAsk;

import model.NoteListResponse;
import ui.clicks.DebouncedClickListener;

/**
 * Reads a note or a collected page (extra "45-645-yh", the item in "g345fg4rg-456rgfg"). Its bar
 * edits, deletes, shares it or opens it in the browser; videos and audio of the page can be
 * downloaded.
 */
public class WebViewReadActivity extends BaseActivity {
    /**
     * The note from the intent. The title and every bar action read it, so onCreate needs both
     * extras present.
     */
    public NoteListResponse.NoteItem notesItem;
    public WebView webView;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_web_view_read);
        // Final so the share and browser listeners can capture it.
        final String url = getIntent().getStringExtra("45-645-yh");
        notesItem = (NoteListResponse.NoteItem) getIntent().getSerializableExtra("g345fg4rg-456rgfg");
        final TextView titleView = findViewById(Id.tv_title);
        titleView.setText(notesItem.title);
        progressBar = findViewById(Id.progressBar);
        webView = findViewById(Id.WebView);

        findViewById(Id.iv_back).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        findViewById(Id.iv_edit).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                // The read screen closes after starting the editor, so leaving the editor does not
                // return to this page.
                startActivity(new Intent(WebViewReadActivity.this, WriteActivity.class).putExtra("g345fg4rg-456rgfg", notesItem));
                finish();
            }
        });
        findViewById(Id.iv_delete).setOnClickListener(new DeleteClickListener(this));
        findViewById(Id.iv_share).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                // The shared text is the title, a newline, then the url.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, notesItem.title)
                        .putExtra(Intent.EXTRA_TEXT, notesItem.title + "\n" + url);
                startActivity(Intent.createChooser(send, notesItem.title));
            }
        });
        findViewById(Id.iv_browser).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                // ACTION_VIEW with the parsed url lets the system choose an app to open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });

        WebViewActivity.setUp(webView, progressBar, null);
        // Downloads started by the page go to WebViewDownloadListener, which receives this
        // activity.
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes back in the WebView's history. Only when there is no earlier page does
        // the default back run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The delete button: asks first (WebViewDeleteCallback deletes).
     */
    public static final class DeleteClickListener extends DebouncedClickListener {
        /**
         * The host activity. Its ask dialog and strings are used here, and WebViewDeleteCallback
         * reads its note through this field.
         */
        public final WebViewReadActivity activity;

        public DeleteClickListener(WebViewReadActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onDebouncedClick(View v) {
            // The ask dialog's listener is replaced on each click, so a confirm runs the latest
            // WebViewDeleteCallback.
            DialogAsk ask = activity.getAskDialog();
            ask.setTitle(activity.getString(StringIds.confirm_delete_notes));
            ask.listener = new WebViewDeleteCallback(this);
            ask.show();
        }
    }
}
