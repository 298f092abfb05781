package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.ui.IdRes;
import testsupport.AppTestSupport;

/**
 * Reading a note opened from the home list: its page in the WebView under its title; delete asks,
 * deletes the note on the server and its files in the file store, and closes; videos and audio of
 * the page are downloaded into the public Movies or Music folder and the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewReadActivityTest {
    private AppServer server;
    private String html;
    private String picture;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        String userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "reader")
                .getAsJsonObject("data").get("objectId").getAsString();
        AppTestSupport.addFolder(server, userId, "Inbox");
        Files.write(new File(server.files, "note.html").toPath(), "<html><body>Read me</body></html>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(server.files, "pic.png").toPath(), new byte[]{1, 2, 3});
        html = server.fileUrl("note.html");
        picture = server.fileUrl("pic.png");
        JsonObject note = new JsonObject();
        note.addProperty("objectId_userBean", userId);
        note.addProperty("objectId_notesFolder", server.store.folders.keySet().iterator().next());
        note.addProperty("objectId", "");
        note.addProperty("title", "My note");
        note.addProperty("urlRead", html);
        note.addProperty("urlHtml", html);
        JsonArray files = new JsonArray();
        files.add(picture);
        note.add("urlFiles", files);
        note.addProperty("space", 3);
        server.store.handle("save_note", note);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Opens the note from its row on the home tab. */
    private ActivityController<WebViewReadActivity> openNote(ReadNotesFragment[] home) throws Exception {
        ReadNotesFragment fragment = AppTestSupport.startMain().get().homeFragment;
        home[0] = fragment;
        AppTestSupport.await(() -> fragment.listener.items.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        fragment.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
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
        assertTrue(activity.getAskDialog().isShowing());
        activity.getAskDialog().findViewById(IdRes.tv_confirm).performClick();
        AppTestSupport.await(activity::isFinishing);
        assertTrue(server.store.notes.isEmpty());
        assertFalse(new File(server.files, "note.html").exists());
        assertFalse(new File(server.files, "pic.png").exists());
        assertEquals(activity.getString(StringIds.delete_success), ShadowToast.getTextOfLatestToast());
        AppTestSupport.await(() -> home[0].listener.items.isEmpty());
        assertTrue(home[0].listener.items.isEmpty());
    }

    @Test
    public void downloadsVideoAndAudioOnlyIntoTheMediaStore() throws Exception {
        Files.write(new File(server.files, "clip.mp4").toPath(), new byte[4096]);
        WebViewReadActivity activity = openNote(new ReadNotesFragment[1]).get();
        DownloadListener download = shadowOf(activity.webView).getDownloadListener();

        download.onDownloadStart(server.url() + "files/paper.pdf", "", "", "application/pdf", 10);
        assertEquals(activity.getString(StringIds.only_support_v_a), ShadowToast.getTextOfLatestToast());

        download.onDownloadStart(server.url() + "files/clip.mp4", "", "", "video/mp4", 4096);
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.await(() -> activity.getString(StringIds.downloading_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.getLoadingDialog().isShowing());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        File saved = new File(inserts.get(0).getContentValues().getAsString(MediaStore.Video.Media.DATA));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".mp4"));
        assertEquals(4096, saved.length());

        download.onDownloadStart(server.url() + "files/gone.mp3", "", "", "audio/mpeg", 10);
        AppTestSupport.await(() -> activity.getString(StringIds.downloading_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(StringIds.downloading_fail), ShadowToast.getTextOfLatestToast());
    }
}
