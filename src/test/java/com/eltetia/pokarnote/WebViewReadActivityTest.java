/*
 * Tests the screen that reads one note against the test AppServer. setUp logs in a user, adds a
 * folder, writes a page and a picture into the server's file store and saves one note that points
 * to both. Each test opens that note from the home list through openNote() and then drives
 * WebViewReadActivity. The server is stopped after every test.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.DownloadListener;
import android.widget.TextView;

import appserver.AppServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.ui.IdRes;
import testsupport.AppTestSupport;
import testsupport.TestMediaStore;

/**
 * Reading a note opened from the home list: its page in the WebView under its title; delete asks,
 * deletes the note on the server and its files in the file store, and closes; videos and audio of
 * the page are downloaded into the public Movies or Music folder and the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewReadActivityTest {
    private AppServer server;
    /**
     * URLs of the note's page and of its one attached file, both served from server.files.
     */
    private String html;
    private String picture;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The login reply carries the new user's objectId under data.
        String userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "reader")
                .getAsJsonObject("data").get("objectId").getAsString();
        AppTestSupport.addFolder(server, userId, "Inbox");
        // Files written into server.files are served by fileUrl(), so the delete test can check
        // that they are removed again.
        Files.write(new File(server.files, "note.html").toPath(), "<html><body>Read me</body></html>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(server.files, "pic.png").toPath(), new byte[]{1, 2, 3});
        html = server.fileUrl("note.html");
        picture = server.fileUrl("pic.png");
        JsonObject note = new JsonObject();
        note.addProperty("objectId_userBean", userId);
        // Takes the first folder id in the store, expected to be the one just added.
        note.addProperty("objectId_notesFolder", server.store.folders.keySet().iterator().next());
        note.addProperty("objectId", "");
        note.addProperty("title", "My note");
        note.addProperty("urlRead", html);
        note.addProperty("urlHtml", html);
        JsonArray files = new JsonArray();
        // The picture is listed among the note's files, so deleting the note must also remove
        // pic.png.
        files.add(picture);
        note.add("urlFiles", files);
        note.addProperty("space", 3);
        // The store's handler is called directly, not over HTTP, so the note exists before the app
        // first loads its list.
        server.store.handle("save_note", note);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Opens the note from its row on the home tab. */
    private ActivityController<WebViewReadActivity> openNote(ReadNotesFragment[] home) throws Exception {
        // The one-element array hands the home fragment back to the caller, which needs it after
        // the note screen has closed.
        ReadNotesFragment fragment = AppTestSupport.startMain().get().homeFragment;
        home[0] = fragment;
        // Waits until the list has loaded its single row.
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 1);
        // Gives the RecyclerView time to lay out the row before position 0 is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        fragment.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only records the intent, because Robolectric does not start the next activity.
        // The activity is built here from that recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewReadActivity.class, intent).setup();
    }

    @Test
    public void showsTheNotesPageAndDeleteRemovesItAndItsFiles() throws Exception {
        ReadNotesFragment[] home = new ReadNotesFragment[1];
        WebViewReadActivity activity = openNote(home).get();
        assertEquals("My note", ((TextView) activity.findViewById(Id.tv_title)).getText().toString());
        assertEquals(html, shadowOf(activity.webView).getLastLoadedUrl());

        activity.findViewById(Id.iv_delete).performClick();
        // Delete only asks at first; nothing is removed until the dialog is confirmed.
        assertTrue(activity.getAskDialog().isShowing());
        activity.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        AppTestSupport.await(activity::isFinishing);
        assertTrue(server.store.notes.isEmpty());
        assertFalse(new File(server.files, "note.html").exists());
        assertFalse(new File(server.files, "pic.png").exists());
        assertEquals(activity.getString(StringIds.delete_success), ShadowToast.getTextOfLatestToast());
        // The deletion must also reach the home list, which empties its adapter.
        AppTestSupport.await(() -> home[0].notesAdapter.items.isEmpty());
        assertTrue(home[0].notesAdapter.items.isEmpty());
    }

    @Test
    public void downloadsVideoAndAudioOnlyIntoTheMediaStore() throws Exception {
        TestMediaStore.install();
        // The sizes written here are the lengths that assertDownloaded expects of the saved files.
        Files.write(new File(server.files, "clip.mp4").toPath(), new byte[4096]);
        Files.write(new File(server.files, "song.mp3").toPath(), new byte[2048]);
        WebViewReadActivity activity = openNote(new ReadNotesFragment[1]).get();
        DownloadListener download = shadowOf(activity.webView).getDownloadListener();

        // Anything that is not video or audio is refused with a toast and is not downloaded.
        download.onDownloadStart(server.url() + "files/paper.pdf", "", "", "application/pdf", 10);
        assertEquals(activity.getString(StringIds.only_support_v_a), ShadowToast.getTextOfLatestToast());

        download.onDownloadStart(server.url() + "files/clip.mp4", "", "", "video/mp4", 4096);
        assertDownloaded(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", Environment.DIRECTORY_MOVIES, 4096);
        download.onDownloadStart(server.url() + "files/song.mp3", "", "", "audio/mpeg", 2048);
        assertDownloaded(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", Environment.DIRECTORY_MUSIC, 2048);

        Files.write(new File(server.files, "movie").toPath(), new byte[1024]);
        // This URL has no file extension and carries a query string. The saved file's name must
        // therefore take .webm from the MIME type.
        download.onDownloadStart(server.url() + "files/movie?v=2", "", "", "video/webm", 1024);
        assertTrue(assertDownloaded(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/webm", Environment.DIRECTORY_MOVIES, 1024)
                .getName().endsWith(".webm"));

        // gone.mp3 is never written, so the fetch fails. The failure toast arrives asynchronously,
        // so the test waits for it.
        download.onDownloadStart(server.url() + "files/gone.mp3", "", "", "audio/mpeg", 10);
        AppTestSupport.await(() -> activity.getString(StringIds.downloading_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(StringIds.downloading_fail), ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the download's row in the media store; the success toast stays the last one. Returns the saved file. */
    private static File assertDownloaded(WebViewReadActivity activity, Uri table, String mime, String dir, long size) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        String[] path = new String[1];
        AppTestSupport.await(() -> {
            // Rows are looked up by MIME type, so each successful download in the test uses a
            // different one: video/mp4, audio/mpeg and video/webm. The later audio/mpeg request is
            // the failing one and is not looked up.
            try (Cursor row = activity.getContentResolver().query(table, new String[]{MediaStore.MediaColumns.DATA},
                    MediaStore.MediaColumns.MIME_TYPE + "=?", new String[]{mime}, null)) {
                path[0] = row.moveToFirst() ? row.getString(0) : null;
            }
            return path[0] != null;
        });
        // After the row appears, the success toast and the closing of the loading dialog are still
        // posted work, so the looper runs for 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(activity.getString(StringIds.downloading_success), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getLoadingDialog().isShowing());
        File saved = new File(String.valueOf(path[0]));
        // The file must be saved straight into the public folder for its type, not into a
        // subfolder.
        assertEquals(Environment.getExternalStoragePublicDirectory(dir), saved.getParentFile());
        assertEquals(size, saved.length());
        return saved;
    }
}
