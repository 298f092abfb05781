/*
 * Runs the note editor screen. It reads an optional NoteItem from the intent, fills the title and
 * the editor, and wires a nine-page menu pager and a save button. With an article, it fetches
 * content on a background executor. For collected articles it scrapes the read page into text and
 * image items, downloads the images to the cache and passes them on to renderContent; otherwise it
 * loads the article's HTML page and puts the first child of its body into the editor. The save
 * button and the back key both show the loading dialog and run SaveHtmlTask, and onResume takes
 * the first URL on the clipboard and loads its preview title.
 */
package com.eltetia.pokarnote;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.base.BaseActivity;
import com.cy.router.utils.ScreenUtils;
import com.cy.router.utils.LifecycleUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.UrlUtils;
import com.cy.viewpager2adapterniubility.SimpleIndicatorView;
import com.eltetia.pokarnote.dialog.DialogInsertUrl;
import com.eltetia.pokarnote.dialog.DialogResolve;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ui.clicks.DebouncedClickListener;
import model.PreviewInfo;
import model.RichItem;
import jp.wasabeef.richeditor.RichEditor;
import model.NoteListResponse;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import app.preview.EditSettingStore;
import app.preview.PreviewLoader;
import device.identifier.ReqParams;
import app.ui.ColorRes;
import app.ui.FileDownloader;
import app.ui.MultiDownloadCallback;
import app.ui.TaskCancelLifecycle;

public class 
WriteActivity extends BaseActivity {

    public String htmlUrl = "";
    public NoteListResponse.NoteItem article;
    public DialogInsertUrl insertUrlDialog;
    /**
     * imageUrls and imageCachePaths grow together while scraping, so index i of each names the
     * same image: its source URL and the cache file it downloads to.
     */
    public ArrayList imageUrls,imageCachePaths;
    public HashMap localImageMap,extraMap;
    public Map<String, Long> savedFileSizes;
    public NoteEditor editor;
    public EditText titleEdit;
    /**
     * Created lazily and shown only for collected articles; renderContent dismisses it once the
     * content is in the editor.
     */
    public DialogResolve resolveDialog;

    public String description = "";

    /**
     * clipboardUrl and clipboardTitle are set from onResume; coverPicUrl comes from the article's
     * urlPic.
     */
    public String clipboardUrl = "";
    public String clipboardTitle = "";
    public String coverPicUrl = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layout.activity_write);

        titleEdit = (EditText) findViewById(Id.et_title);
        // Any failure is swallowed, including a missing extra: article.urlPic then throws on null,
        // so article stays null and coverPicUrl and htmlUrl keep "".
        try {
            article = (NoteListResponse.NoteItem) getIntent()
                    .getSerializableExtra("g345fg4rg-456rgfg");
            coverPicUrl = article.urlPic;
            htmlUrl = article.urlHtml;
        } catch (Exception e) {
        }
        imageUrls = new ArrayList();
        imageCachePaths = new ArrayList();
        localImageMap = new HashMap();
        extraMap = new HashMap();
        // Settings must be loaded before the editor setup below and before any menu listener, such
        // as the font color one, reads EditSettingStore.settings.
        EditSettingStore.settings = EditSettingStore.loadSettings(this);
        String title = article == null ? "" : article.title;
        // The tested literal is never empty, so the pattern is always "yyyy-MM-dd".
        String datePattern = TextUtils.isEmpty("yyyy-MM-dd") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        // Without a title, the current date (timestamp in seconds) becomes the title
        titleEdit.setText(TextUtils.isEmpty(title)
                ? new SimpleDateFormat(datePattern, Locale.CHINA).format(
                        new Date(Long.parseLong(ReqParams.getTimestamp()) * 1000L))
                : title);
        editor = (NoteEditor) findViewById(Id.RichEditor);
        editor.setEditorFontColor(EditSettingStore.settings.color_text_default);
        editor.setEditorBackgroundColor(EditSettingStore.settings.color_bg);
        // A text_size_ratio of 1 gives 49 * 1 + 1 = 50 before scaleByScreen, and a ratio of 0
        // gives 1.
        editor.setEditorFontSize(scaleByScreen(
                49 * EditSettingStore.settings.text_size_ratio + 1
        ));
        editor.setEditorPadding(ScreenUtils.dp2px(
                this, 4.0F
        ));
        editor.setPlaceholder(getResources().getString(
                StringIds.write_your_think
        ));
        editor.requestFocus();
        // Focus is set on the WebView and also, through RE.focus, on the editable content inside
        // the page.
        editor.exec("javascript:RE.focus();");
        if(article != null) {
            // Collected articles need scraping, so the resolve dialog is shown while it runs.
            if(article.collect) {
                if(resolveDialog == null) {
                    resolveDialog = new DialogResolve(this, new WriteActivityHolder(this));
                }
                resolveDialog.show();
            }
            Handler mainHandler = ThreadUtils.mainHandler;
            // The value returned by doInBackground goes to onResult: a RichItem list for collected
            // articles, the fetched body Element, "" when there is no htmlUrl, or null when a
            // fetch fails.
            ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<Object>() {
                @Override
                public Object doInBackground() {
                    if(article.collect) {
                        Document htmlDoc;
                        try {
                            htmlDoc = Jsoup.connect(article.urlRead).get();
                        } catch (Exception e) {
                            return null;
                        }
                        ArrayList richItems = new ArrayList();
                        Evaluator.AllElements filter = new Evaluator.AllElements();
                        // AllElements with Collector.collect yields every element in document
                        // order, and ownText takes only an element's direct text, so nested text
                        // is added once, at the element that holds it.
                        ArrayList elements = Collector.collect(filter, htmlDoc);
                        Iterator iterator = elements.iterator();
                        while (iterator.hasNext()) {
                            Element tag = (Element) iterator.next();
                            if("img".equals(tag.tag().getName())) {
                                // The abs: prefix resolves the attribute against the page URL;
                                // data-src and data-original are tried when src is empty, and an
                                // image with none of the three is skipped.
                                String url = tag.attr("abs:src");
                                if(TextUtils.isEmpty(url)){url = tag.attr("abs:data-src");}
                                if(TextUtils.isEmpty(url)){url = tag.attr("abs:data-original");}
                                if(!TextUtils.isEmpty(url)) {
                                    richItems.add(new RichItem(
                                            true, url
                                    ));
                                    imageUrls.add(url);
                                    // Each URL gets a fresh cache path of ReqParams.uniqueId()
                                    // plus ".webp", appended in the same step so that both lists
                                    // stay aligned.
                                    imageCachePaths.add(
                                            getCacheDir() + "/"
                                                    + ReqParams.uniqueId() + ".webp"
                                    );
                                }
                            }
                            String text = tag.ownText();
                            if(!text.isEmpty()) {
                                richItems.add(new RichItem(
                                        false, Entities.escape(text) + "<br><br>"
                                ));
                            }
                        }
                        return richItems;
                    } else {
                        if(!TextUtils.isEmpty(htmlUrl)) {
                            try {
                                Document htmlDoc = Jsoup.connect(htmlUrl).get();
                                return htmlDoc.body();
                            } catch (Exception e) {
                                return null;
                            }
                        }
                        // A missing htmlUrl returns "", which passes the null check in onResult;
                        // the Element cast there then throws, is caught, and the editor stays
                        // empty.
                        return "";
                    }
                }

                @Override
                public void onResult(Object r_) {
                    // Null means a page fetch failed: the user sees resolve_fail and the screen
                    // closes.
                    if(r_ == null) {
                        showToast(StringIds.resolve_fail);
                        finish();
                        return;
                    }
                    if(article.collect) {
                        HashMap containedMap = new HashMap();
                        ArrayList urls = imageUrls;
                        ArrayList cachedPaths = imageCachePaths;
                        // One ImageUploadTask receives the scraped items. Each download gets a
                        // MultiDownloadCallback with its index i, the shared SparseArray of files,
                        // the URL list, the list of futures and a single counter starting at 1.
                        ImageUploadTask contentRenderer = new ImageUploadTask(
                                WriteActivity.this, containedMap, (List) r_
                        );
                        ArrayList futureTask = new ArrayList();
                        SparseArray<File> files = new SparseArray<>();
                        if(urls != null && urls.size() != 0) {
                            AtomicInteger atomicIndex = new AtomicInteger(1);
                            for (int i = 0; i < urls.size(); i++) {
                                futureTask.add(FileDownloader.download(
                                        WriteActivity.this,
                                        (String) urls.get(i),
                                        (String) cachedPaths.get(i),
                                        new MultiDownloadCallback(
                                                contentRenderer, files, i,
                                                urls, futureTask, atomicIndex
                                        )
                                ));
                            }
                            // TaskCancelLifecycle is tied to this activity's lifecycle with the
                            // full list of download futures, registered only after every download
                            // has been started.
                            LifecycleUtils.observeLifecycle(
                                    WriteActivity.this,
                                    new TaskCancelLifecycle(futureTask)
                            );
                        } else {
                            // With no images there is nothing to download, so uploadImages runs at
                            // once with an empty SparseArray.
                            contentRenderer.uploadImages(files);
                        }
                    } else {
                        Element childE;
                        try {
                            childE = ((Element) r_).firstElementChild();
                        } catch (Exception e) {
                            return;
                        }
                        // Removes the title heading only when it appears exactly as "<h2>" + title
                        // + "</h2>", using the article title read earlier in onCreate.
                        String html = childE.html().replace(
                                "<h2>" + title + "</h2>",
                                ""
                        );
                        editor.setHtml(html);
                    }
                }
            });
        }
        SimpleIndicatorView indicatorView =
                (SimpleIndicatorView) findViewById(Id.SimpleIndicatorView);
        indicatorView.indicatorPaint.setColor(
                getResources().getColor(ColorRes.green_4EB107)
        );
        ViewPager viewPager = (ViewPager) findViewById(Id.ViewPager);
        WriteMenuPagerAdapter adapter = new WriteMenuPagerAdapter(
                this, viewPager, indicatorView
        );
        // Overrides the true set by the adapter's constructor.
        adapter.parallacable = false;
        viewPager.setAdapter(adapter);
        // The pages carry the values 0 to 8, but bindView and getItemLayoutId go by position, so
        // page 0 is the formatting toolbar and pages 1 to 8 are symbol grids.
        adapter.add(DEFAULT_INDEX);
        adapter.add(DEFAULT_INDEX + 1);
        adapter.add(DEFAULT_INDEX + 2);
        adapter.add(DEFAULT_INDEX + 3);
        adapter.add(DEFAULT_INDEX + 4);
        adapter.add(DEFAULT_INDEX + 5);
        adapter.add(DEFAULT_INDEX + 6);
        adapter.add(DEFAULT_INDEX + 7);
        adapter.add(DEFAULT_INDEX + 8);
        adapter.notifyDataSetChanged();

        findViewById(Id.tv_save).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                // The loading dialog is shown on the main thread before SaveHtmlTask runs on the
                // ThreadUtils executor.
                getLoadingDialog().show();
                Handler mainHandler = ThreadUtils.mainHandler;
                ThreadUtils.Holder.INSTANCE.execute(new SaveHtmlTask(WriteActivity.this));
            }
        });
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Blanks the page and clears its history before detaching the view from its parent, then
        // removes its clients, turns off JavaScript and clears the cache; destroy comes last,
        // after the view has left the hierarchy.
        editor.loadDataWithBaseURL(null,"","text/html","utf-8",null);
        editor.clearHistory();
        ((ViewGroup) editor.getParent()).removeView(editor);
        CookieSyncManager.createInstance(this);
        // CookieManager is shared by every WebView in the app, so this clears all of the app's
        // WebView cookies, not only the editor's.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        editor.setWebChromeClient(null);
        editor.setWebViewClient(null);
        editor.getSettings().setJavaScriptEnabled(false);
        editor.clearCache(true);
        editor.destroy();
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the default handling does not run here; the key instead
        // starts the same save as the save button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            getLoadingDialog().show();
            Handler mainHandler = ThreadUtils.mainHandler;
            ThreadUtils.Holder.INSTANCE.execute(new SaveHtmlTask(WriteActivity.this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onResume() {
        super.onResume();
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        final ClipboardManager cm =
                (ClipboardManager) getSystemService("clipboard");
        // new Handler() binds to the looper of the calling thread, the main thread in onResume, so
        // run executes there after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = cm;
                if (clipboardManager.hasPrimaryClip()
                        && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                    String concatClip;
                    // getText is null for clips without text, and the resulting exception ends the
                    // check.
                    try {
                        concatClip = clipboardManager.getPrimaryClip().getItemAt(0)
                                .getText().toString();
                    } catch (Exception e) { return; }
                    ArrayList urls = UrlUtils.findUrls(concatClip);
                    if(urls.size() > 0) {
                        // Only the first URL found is used. clipboardUrl is set at once, while
                        // clipboardTitle changes only when the preview callback fires, so the two
                        // can briefly disagree.
                        clipboardUrl = (String) urls.get(0);
                        PreviewLoader.loadPreview(
                                WriteActivity.this,
                                (String) urls.get(0),
                                new PreviewLoader.PreviewCallback() {
                                    @Override
                                    public void onPreviewReady(
                                            PreviewInfo previewInfo
                                    ) {
                                        clipboardTitle = previewInfo.title;
                                    }
                                }
                        );
                    }
                }
            }
        }, 500);
    }

    /**
     * WriteMenuPagerAdapter shows these in order, 28 per grid page, so page 1 holds entries 0 to
     * 27 and page 2 holds entries 28 to 55.
     */
    public final String[] mathSymbols = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ",", ".", "\u3002", "?", "!", "\u3001",
            "\uff1a", "\uff1b", "\u00a5", "~", "@", "#", "$", "^", "(", ")", "_", "\u2014", "`", "\u00b7", "[", "]",
            "{", "}", "\u300a", "\u300b", "\"", "\u2642", "\u2640", "x", "y", "z", "a", "b", "c", "m", "n", "k", "K",
            "X", "Y", "Z", "A", "B", "C", "M", "N", "r", "R", "t", "T", "o", "O", "p", "q", "f", "g", "h", "\u03b8",
            "\u03b1", "\u03b2", "\u03b3", "+", "\u2212", "\u00d7", "\u00f7", "/", "%", "*", "=", "\u2260", "\u2248",
            "\u224b", "\u2261", "\u00b1", ">", "<", "\u2265", "\u2264", "\u2266", "\u2267", "\u223d", "\u224c",
            "\u2252", "\u226e", "\u226f", ":", "::", "\u221a", "\u03c0", "\u2211", "\u220f", "\u221e", "\u2208",
            "\u2209", "\u222a", "\u2229", "\u222b", "\u222c", "\u222d", "\u222e", "\u2202", "\u2207", "\u2282",
            "\u2284", "\u2227", "\u2228", "\u221d", "\u2286", "\u2287", "\u2220", "\u00b0", "\u2205", "\u00ac",
            "\u21d2", "\u21d4", "\u2194", "\u2235", "\u2234", "lim", "f\u2032(", "\u2245", "\u22a5", "\u2225", "\u2312",
            "\u2299", "\u25b3", "\uff5e", "\u2190", "\u2191", "\u2192", "\u2193", "\u2196", "\u2197", "\u2198",
            "\u2199", "&", "\u00a7", "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467",
            "\u2468", "\u2469", "\u0393", "\u0394", "\u0398", "\u039b", "\u03a8", "\u03a9", "\u03b4", "\u03b5",
            "\u03b6", "\u03b7", "\u03b9", "\u03bb", "\u03bc", "\u03bd", "\u03be", "\u03c3", "\u03c4", "\u03c5",
            "\u03c6", "\u03c7", "\u03c9", "\u2160", "\u2161", "\u2162", "\u2163", "\u2164", "\u2165", "\u2166",
            "\u2167", "\u2168", "\u2169", "\u216a", "\u216b", "\u2170", "\u2171", "\u2172", "\u2173", "\u2174",
            "\u2175", "\u2176", "\u2177", "\u2178", "\u221f", "\u2223", "\u2295", "\u22bf", "\u2103"};

    /**
     * Joins the scraped items into one HTML string using resolvedContent, which maps an image
     * item's content to a replacement src. It then loads the string into the editor and dismisses
     * resolveDialog, which must already exist.
     */
    public static void 
    renderContent(WriteActivity activity, HashMap resolvedContent, List richItems) {
        StringBuilder contentString = new StringBuilder();
        Iterator richItem = richItems.iterator();
        while (richItem.hasNext()) {
            RichItem item = (RichItem)richItem.next();
            String replacedContent = (String) resolvedContent.get(item.content);
            // An image with a replacement becomes a centered img whose max-width is (int)(70 *
            // width_pic_ratio + 30) percent: a ratio of 0 gives 30%, 0.5 gives 65% and 1 gives
            // 100%.
            if(item.isImage && !TextUtils.isEmpty(replacedContent)) {
                contentString.append(
                        (new StringBuilder())
                        .append("<div style=\"text-align: center;\"><img src=\"")
                        .append(replacedContent)
                        .append("\" style=\"max-width:")
                        .append(
                                (int)(70F * EditSettingStore.settings.width_pic_ratio + 30F)
                        )
                        .append("%;\"/></div><br><br>")
                        .toString()
                );
                continue;
            } else {
                // An image with no replacement falls back to its escaped URL as text; text items
                // were already escaped when they were scraped.
                contentString.append(item.isImage ? Entities.escape(item.content) : item.content);
            }
        }
        activity.editor.setHtml(contentString.toString());
        activity.resolveDialog.dismiss();
    }
}
