/*
 * Tests WriteActivity against the test AppServer. setUp logs in a user, adds a folder and resets
 * the in-memory editor settings. start() opens the screen, either for a new note in a folder or
 * for an existing NoteItem, and reports that the editor page has loaded. Tests act through clicks,
 * dialogs and the re-callback URL that type() sends. They read back the last JavaScript sent, the
 * saved settings, and the notes and files the server stored.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.eltetia.pokarnote.bean.EditSettingBean;
import com.eltetia.pokarnote.dialog.DialogEditSetting;
import com.eltetia.pokarnote.dialog.DialogInsertUrl;
import com.google.gson.JsonObject;
import com.telmevio.DialogColorPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import album.MediaStoreQuery;
import app.preview.EditSettingStore;
import app.ui.IdRes;
import model.NoteListResponse;
import permission.PermissionHelper;
import testsupport.AppTestSupport;

/**
 * The write screen: its page and look, the toolbar, colours and settings, media, importing a
 * collected article and saving. The editor's page runs no JavaScript here, so the tests check the
 * calls the screen sends to it, and what the server stand-in and its file store got.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteActivityTest {
    /**
     * The asset the editor loads. start() passes it to onPageFinished to imitate the load.
     */
    private static final String PAGE = "file:///android_asset/editor.html";
    private AppServer server;
    private String folderId;
    /**
     * Kept so that a test can pause and resume the activity.
     */
    private ActivityController<WriteActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        JsonObject user = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "editor-user");
        folderId = AppTestSupport.addFolder(server, user.getAsJsonObject("data").get("objectId").getAsString(), "notes");
        // The settings are a static field, so they are reset here; otherwise one test's values
        // would carry into the next test in the same process.
        EditSettingStore.settings = new EditSettingBean();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * A String extra is a folder id for a new note; anything else is cast to a NoteItem to edit.
     * Both go under the same extra key. A null extra passes the cast and is put as a null
     * NoteItem, while any other type throws ClassCastException.
     */
    private WriteActivity start(Object extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteActivity.class);
        if (extra instanceof String) {
            intent.putExtra("g345fg4rg-456rgfg", (String) extra);
        } else {
            intent.putExtra("g345fg4rg-456rgfg", (NoteListResponse.NoteItem) extra);
        }
        controller = Robolectric.buildActivity(WriteActivity.class, intent).setup();
        WriteActivity activity = controller.get();
        // the page reports it has loaded, as the WebView does
        shadowOf(activity.editor).getWebViewClient().onPageFinished(activity.editor, PAGE);
        // Runs for a second so that the work the screen posts after the page load has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String js(WriteActivity activity) {
        // Returns null until some JavaScript has been sent.
        return shadowOf(activity.editor).getLastEvaluatedJavascript();
    }

    /** What the page reports when the user types: its whole content. */
    private static void type(WriteActivity activity, String html) {
        // The page reports its content by navigating to a re-callback URL with the HTML
        // URI-encoded. Calling the client's override directly imitates that.
        shadowOf(activity.editor).getWebViewClient().shouldOverrideUrlLoading(activity.editor, "re-callback://" + Uri.encode(html));
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the main looper for 100 ms after each click, so the work the click posts is done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String stored(String url) throws Exception {
        return new String(Files.readAllBytes(new File(server.files, new File(url).getName()).toPath()), StandardCharsets.UTF_8);
    }

    private boolean isStored(String url) {
        return new File(server.files, new File(url).getName()).exists();
    }

    @Test
    public void newNoteTakesTodayAsTitleAndItsLookFromTheSettings() throws Exception {
        // The colour is saved to persistent storage, and then the in-memory settings are replaced
        // with defaults. The editor's background therefore shows that the screen loads the saved
        // settings, not the static field.
        EditSettingStore.settings.color_bg = 0xFFFFEEDD;
        EditSettingStore.saveSettings(RuntimeEnvironment.getApplication());
        EditSettingStore.settings = new EditSettingBean();
        WriteActivity activity = start(folderId);
        // A new note's title is today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                activity.titleEdit.getText().toString());
        assertEquals(PAGE, shadowOf(activity.editor).getLastLoadedUrl());
        try (java.io.InputStream page = activity.getAssets().open("editor.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("note_editor.js"));
        }
        assertEquals(0xFFFFEEDD, shadowOf(activity.editor).getBackgroundColor());
    }

    @Test
    public void toolbarSendsItsCommandsToThePage() {
        WriteActivity activity = start(folderId);
        View root = activity.getWindow().getDecorView();
        click(root, Id.iv_bold);
        assertEquals("javascript:RE.setBold();", js(activity));
        click(root, Id.iv_h3);
        assertEquals("javascript:RE.setHeading('3');", js(activity));
        click(root, Id.iv_juzhongduiqi);
        assertEquals("javascript:RE.setJustifyCenter();", js(activity));
        click(root, Id.iv_cb_unchecked);
        assertEquals("javascript:RE.insertTodo(false);", js(activity));

        ViewPager pager = activity.findViewById(Id.ViewPager);
        // The toolbar's lower area has 9 pages. Page 1 is expected to hold 28 symbols, and the one
        // at position 20 to insert '@'.
        assertEquals(9, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        VerticalGridRecyclerView symbols = findGrid(pager);
        assertEquals(28, symbols.getAdapter().getItemCount());
        symbols.findViewHolderForAdapterPosition(20).itemView.performClick();
        assertEquals("javascript:RE.insertText('@');", js(activity));
    }

    /**
     * The pager's children are not ordered by page, and neighbouring pages stay attached. So the
     * method looks for the grid whose first cell shows "0", and it throws AssertionError if no
     * page has one.
     */
    private static VerticalGridRecyclerView findGrid(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View grid = pager.getChildAt(i).findViewById(Id.VerticalGridRecyclerView);
            if (grid != null && ((RecyclerView) grid).getAdapter().getItemCount() > 0
                    && "0".equals(((TextView) ((RecyclerView) grid).findViewHolderForAdapterPosition(0).itemView.findViewById(Id.tv)).getText().toString())) {
                return (VerticalGridRecyclerView) grid;
            }
        }
        throw new AssertionError("no first symbol page");
    }

    @Test
    public void linksComeFromTheClipboardOrTheDialog() throws Exception {
        WriteActivity activity = start(folderId);
        View root = activity.getWindow().getDecorView();
        click(root, Id.iv_url_auto);
        // With an empty clipboard, the button only asks the user to copy a link.
        assertEquals(activity.getString(StringIds.copy_url_to_insert), ShadowToast.getTextOfLatestToast());

        Files.write(new File(server.files, "linked.html").toPath(),
                "<html><head><title>Linked page</title></head><body>x</body></html>".getBytes(StandardCharsets.UTF_8));
        String url = server.url() + "files/linked.html";
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "read " + url));
        // The screen reads the clipboard when it resumes. It then fetches the linked page's title
        // from the server, which the await waits for.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.await(() -> !activity.clipboardTitle.isEmpty());
        click(root, Id.iv_url_auto);
        // The link text is the <title> of the fetched page.
        assertEquals("javascript:RE.insertLink('" + url + "', 'Linked page');", js(activity));

        click(root, Id.iv_url);
        DialogInsertUrl dialog = (DialogInsertUrl) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(Id.et_url)).setText("https://example.com/page");
        ((EditText) dialog.findViewById(Id.et_url_desc)).setText("Example");
        click(dialog.getWindow().getDecorView(), Id.tv_confirm);
        assertEquals("javascript:RE.insertLink('https://example.com/page', 'Example');", js(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void coloursArePickedAppliedAndKept() {
        WriteActivity activity = start(folderId);
        View root = activity.getWindow().getDecorView();
        click(root, Id.iv_txt_color);
        DialogColorPicker picker = (DialogColorPicker) ShadowDialog.getLatestDialog();
        RecyclerView swatches = picker.findViewById(Id.VerticalGridRecyclerView);
        // Swatch 1 is expected to give the red base colour shaded by 0.9, as
        // DialogColorPicker.shadeColor computes it.
        swatches.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int lightRed = DialogColorPicker.shadeColor(0.9, 0xFFF44336);
        assertEquals(lightRed, picker.selectedColor);
        click(picker.getWindow().getDecorView(), Id.tv_confirm);
        // The JavaScript receives only the RGB part. & 0xFFFFFF drops the alpha, and %06X pads to
        // six hex digits, so 0xFF0000AB becomes #0000AB.
        assertEquals(String.format("javascript:RE.setTextColor('#%06X');", lightRed & 0xFFFFFF), js(activity));
        assertEquals(lightRed, EditSettingStore.loadSettings(activity).color_text);

        click(root, Id.iv_bg_color_editor);
        picker = (DialogColorPicker) ShadowDialog.getLatestDialog();
        ViewPager pages = picker.findViewById(Id.ViewPager);
        // Page 1 of the picker takes a hex value; the eight digits given include alpha.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(res.ViewIds.et)).setText("FF112233");
        click(picker.getWindow().getDecorView(), Id.tv_confirm);
        assertEquals(0xFF112233, shadowOf(activity.editor).getBackgroundColor());
        assertEquals(0xFF112233, EditSettingStore.loadSettings(activity).color_bg);
    }

    @Test
    public void editorSettingsAreSavedAppliedAndReset() {
        WriteActivity activity = start(folderId);
        click(activity.getWindow().getDecorView(), Id.iv_setting);
        DialogEditSetting dialog = (DialogEditSetting) ShadowDialog.getLatestDialog();
        // The text size seek bar starts at 30, the default ratio of 0.3.
        assertEquals("30", dialog.valueLabels[0].getText().toString());
        dialog.seekBars[0].setProgress(50);
        dialog.seekBars[1].setProgress(40);
        assertEquals("50", dialog.valueLabels[0].getText().toString());
        // A progress value is stored as progress/100, so 50 becomes 0.5 and 40 becomes 0.4.
        assertEquals(0.5F, EditSettingStore.loadSettings(activity).text_size_ratio, 0.001F);
        assertEquals(0.4F, EditSettingStore.loadSettings(activity).width_pic_ratio, 0.001F);
        // The base font size is 1 + ratio * 49 before screen scaling: 0.5 gives 25.5.
        assertEquals("javascript:RE.setBaseFontSize('" + activity.scaleByScreen(1 + 0.5F * 49) + "px');", js(activity));

        // Reset returns text size to 30 and picture width to 100, and saves these values too.
        click(dialog.getWindow().getDecorView(), Id.tv_reset);
        assertEquals(30, dialog.seekBars[0].getProgress());
        assertEquals(100, dialog.seekBars[1].getProgress());
        assertEquals(0.3F, EditSettingStore.loadSettings(activity).text_size_ratio, 0.001F);
    }

    @Test
    public void pickedPictureIsUploadedAndInsertedAtTheCaret() throws Exception {
        // With media permissions already granted, the button opens the album straight away instead
        // of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.mediaPermissions());
        WriteActivity activity = start(folderId);
        click(activity.getWindow().getDecorView(), Id.iv_media);
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectorActivity.class.getName(), album.getComponent().getClassName());

        File picture = new File(activity.getCacheDir(), "picked.png");
        Files.copy(new File(server.files, "cover1.png").toPath(), picture.toPath());
        ImageVideoItem item = new ImageVideoItem();
        item.path = picture.getPath();
        ArrayList<Object> picked = new ArrayList<>();
        picked.add(item);
        // The pick is delivered through the MediaStoreQuery request callback, as the album would
        // deliver it; the selector activity itself never runs.
        MediaStoreQuery.Holder.INSTANCE.request.onListLoaded(picked);
        AppTestSupport.await(() -> String.valueOf(js(activity)).startsWith("javascript:RE.insertImage("));
        String url = activity.coverPicUrl;
        // The uploaded picture's URL is on the loopback https server and its file exists in the
        // store.
        assertTrue(url, url.startsWith("https://127.0.0.1:") && isStored(url));
        assertEquals("javascript:RE.insertImage('" + url + "', 'max-width:100%;');", js(activity));
        // extraMap records each uploaded URL with its size in bytes.
        assertEquals(picture.length(), activity.extraMap.get(url));
        // The upload progress must reach 100% before the loading dialog closes.
        assertEquals("100%", ((TextView) activity.getLoadingDialog().findViewById(IdRes.tv_shimmer)).getText().toString());
        assertFalse(activity.getLoadingDialog().isShowing());
    }

    /** A note collected from a link keeps the page's own link as its urlHtml, as collect_url stores it. */
    @Test
    public void collectedArticleIsReadItsPicturesUploadedAndSaved() throws Exception {
        // The article's picture has a relative src, which must be resolved against the article's
        // URL before it is uploaded.
        Files.write(new File(server.files, "article.html").toPath(), ("<html><body><div><p>First line</p>"
                + "<img src=\"cover2.png\"></div></body></html>").getBytes(StandardCharsets.UTF_8));
        NoteListResponse.NoteItem article = new NoteListResponse.NoteItem();
        article.objectIdFolder = folderId;
        article.title = "Article";
        article.collect = true;
        article.urlHtml = server.url() + "files/article.html";
        article.urlRead = article.urlHtml;
        JsonObject body = new com.google.gson.Gson().toJsonTree(article).getAsJsonObject();
        body.addProperty("objectId_userBean", server.store.users.keySet().iterator().next());
        body.addProperty("objectId_notesFolder", folderId);
        // The store's handler is called directly. The objectId it returns goes into the NoteItem,
        // so that saving updates this note.
        article.objectId = server.store.handle("collect_url", body).getAsJsonObject("data").get("objectId").getAsString();
        WriteActivity activity = start(article);
        // shown while the page is read; the read may already have ended, so ask what was shown
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.resolveDialog));
        AppTestSupport.await(() -> activity.editor.getHtml() != null);
        String html = activity.editor.getHtml();
        // Equal first and last positions show that the article's text is not repeated in the
        // editor.
        assertEquals(html, html.indexOf("First line"), html.lastIndexOf("First line"));
        // The one uploaded picture is the first key in extraMap.
        String url = (String) activity.extraMap.keySet().iterator().next();
        assertTrue(html, html.contains("<img src=\"" + url + "\" style=\"max-width:100%;\"/>"));
        assertTrue(isStored(url));
        assertFalse(activity.resolveDialog.isShowing());

        click(activity.getWindow().getDecorView(), Id.tv_save);
        AppTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(app.ui.StringRes2.save_success), ShadowToast.getTextOfLatestToast());
        AppStore.Note saved = server.store.notes.get(article.objectId);
        assertTrue(stored(saved.urlHtml).contains("First line"));
        // Apart from the article, exactly one new HTML page must have been stored, and the note
        // must point to it.
        String[] pages = server.files.list((dir, name) -> name.endsWith(".html") && !name.equals("article.html"));
        assertEquals(1, pages.length);
        assertTrue(saved.urlHtml.endsWith(pages[0]));
    }

    /** A picture the download cannot fetch stays in the note as its link, as text. */
    @Test
    public void collectedPictureThatCannotBeFetchedStaysAsEscapedText() throws Exception {
        // The src holds an escaped &amp;. The kept link must stay escaped, and its unescaped form
        // must not appear.
        Files.write(new File(server.files, "article.html").toPath(), ("<html><body><p>Line</p>"
                + "<img src=\"gone.png?w=1&amp;h=2\"></body></html>").getBytes(StandardCharsets.UTF_8));
        NoteListResponse.NoteItem article = new NoteListResponse.NoteItem();
        article.objectIdFolder = folderId;
        article.title = "Article";
        article.collect = true;
        article.urlRead = server.url() + "files/article.html";
        WriteActivity activity = start(article);
        AppTestSupport.await(() -> activity.editor.getHtml() != null);
        String html = activity.editor.getHtml();
        assertTrue(html, html.contains(server.url() + "files/gone.png?w=1&amp;h=2") && !html.contains("w=1&h=2"));
    }

    @Test
    public void noteWhosePageCannotBeReadIsClosedUnedited() throws Exception {
        NoteListResponse.NoteItem note = new NoteListResponse.NoteItem();
        note.objectIdFolder = folderId;
        note.title = "Lost";
        // lost.html is never written, so reading the page fails and the screen closes with a
        // toast.
        note.urlHtml = server.fileUrl("lost.html");
        WriteActivity activity = start(note);
        AppTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(StringIds.resolve_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newNoteIsSavedAsAPageWithItsStyles() throws Exception {
        WriteActivity activity = start(folderId);
        // The typed content contains double quotes, to check how they survive in the page and the
        // description.
        type(activity, "<p>Hello \"world\"</p>");
        click(activity.getWindow().getDecorView(), Id.tv_save);
        AppTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(app.ui.StringRes2.save_success), ShadowToast.getTextOfLatestToast());
        AppStore.Note note = server.store.notes.values().iterator().next();
        assertEquals(folderId, note.folderId);
        assertEquals(activity.titleEdit.getText().toString(), note.title);
        // In the expected description the quotes are gone, and the first one leaves a second space
        // between the words.
        assertEquals("Hello  world", note.desc);
        String page = stored(note.urlHtml);
        String title = "<h2>" + note.title + "</h2>";
        // The stored page starts the content with the title as an h2.
        assertTrue(page, page.contains(title + "<p>Hello \"world\"</p>"));
        // The page embeds normalize.css and a min-height rule.
        assertTrue(page, page.contains("normalize.css v") && page.contains("min-height:100%"));
    }

    @Test
    public void editedNoteReplacesItsPageAndDropsUnusedFiles() throws Exception {
        String picture = server.fileUrl("cover3.png");
        Files.write(new File(server.files, "old.html").toPath(), ("<html><body><div style=\"padding:4px;\"><h2>Trip</h2>"
                + "<p>Old text</p><img src=\"" + picture + "\"></div></body></html>").getBytes(StandardCharsets.UTF_8));
        NoteListResponse.NoteItem note = new NoteListResponse.NoteItem();
        note.objectIdFolder = folderId;
        note.title = "Trip";
        note.urlHtml = server.fileUrl("old.html");
        // fileSize maps the picture's URL to a size, which marks the picture as one of the note's
        // files.
        note.fileSize = "{\"" + picture + "\":100}";
        JsonObject body = new com.google.gson.Gson().toJsonTree(note).getAsJsonObject();
        body.addProperty("objectId_userBean", server.store.users.keySet().iterator().next());
        body.addProperty("objectId_notesFolder", folderId);
        note.objectId = server.store.handle("save_note", body).getAsJsonObject("data").get("objectId").getAsString();
        WriteActivity activity = start(note);
        AppTestSupport.await(() -> activity.editor.getHtml() != null);
        // The stored h2 title is taken out of the content shown in the editor.
        assertTrue(activity.editor.getHtml(), activity.editor.getHtml().contains("<p>Old text</p>")
                && !activity.editor.getHtml().contains("Trip"));

        type(activity, "<p>New text</p>");
        // Pressing back saves an edited note as well.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.await(activity::isFinishing);
        assertEquals(1, server.store.notes.size());
        AppStore.Note saved = server.store.notes.get(note.objectId);
        assertEquals("Trip", saved.title);
        assertTrue(stored(saved.urlHtml).contains("<h2>Trip</h2><p>New text</p>"));
        // The picture is no longer used and the old page has been replaced, so both files are
        // removed from the store.
        assertFalse(isStored(picture));
        assertFalse(isStored(note.urlHtml));
    }

    @Test
    public void emptyNoteIsNotSaved() throws Exception {
        WriteActivity activity = start(folderId);
        click(activity.getWindow().getDecorView(), Id.tv_save);
        // The check may report after a delay, so the test waits until a toast has appeared.
        AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(StringIds.content_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getLoadingDialog().isShowing());
        assertTrue(server.store.notes.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
