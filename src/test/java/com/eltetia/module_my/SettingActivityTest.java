/*
 * Logs a user named "leaver" in on an AppServer started per test and fills the server with two
 * folders and two notes, whose files sit in the server's file directory. It then deregisters from
 * SettingActivity. The confirm dialog closes the settings screen at once while the deletions run
 * asynchronously, so the test waits for LoginSession to report logged out. It then checks that the
 * server holds no user, folders or notes and that the files are gone. It also checks that a
 * MyFragment, attached beforehand in another host, shows the logged-out nickname.
 */
package com.eltetia.module_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.StringIds;
import app.settings.ViewIds;
import app.ui.IdRes;
import appserver.AppServer;

import com.eltetia.library_login_share.LoginSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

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

import testsupport.AppTestSupport;

/**
 * Deregistering from the settings screen: the my tab pages through the user's folders and notes,
 * deletes them on the server and their files in storage, unregisters the user and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private AppServer server;
    /**
     * The objectId from the login response, used as the owner of every folder and note.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "leaver")
                .getAsJsonObject("data").get("objectId").getAsString();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /**
     * Writes three bytes under name in the server's file directory and returns that file's URL for
     * use in a record.
     */
    private String storedFile(String name) throws Exception {
        Files.write(new File(server.files, name).toPath(), new byte[]{1, 2, 3});
        return server.fileUrl(name);
    }

    @Test
    public void deregisteringRemovesTheUsersFoldersNotesAndFiles() throws Exception {
        // Two folders, each with its own cover file, give the deregistration more than one record
        // to remove.
        for (int i = 0; i < 2; i++) {
            JsonObject folder = new JsonObject();
            folder.addProperty("objectId", userId);
            folder.addProperty("name", "folder" + i);
            folder.addProperty("picUrl", storedFile("cover" + i + ".jpg"));
            folder.addProperty("coverUpload", true);
            folder.addProperty("spaceCover", 3);
            server.store.handle("add_notes_folder", folder);
        }
        // Adds one note per folder, so two notes, each with an .html and a .png named after its
        // folder id; with the two covers that makes six files written.
        for (String folderId : server.store.folders.keySet()) {
            JsonObject note = new JsonObject();
            note.addProperty("objectId_userBean", userId);
            note.addProperty("objectId_notesFolder", folderId);
            note.addProperty("objectId", "");
            note.addProperty("urlHtml", storedFile(folderId + ".html"));
            JsonArray files = new JsonArray();
            files.add(storedFile(folderId + ".png"));
            note.add("urlFiles", files);
            note.addProperty("space", 6);
            server.store.handle("save_note", note);
        }
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MyFragment fragment = new MyFragment();
        // The my tab is attached before deregistering, so its nickname change can be checked at
        // the end.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(ViewIds.layout_diregister).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_confirm).performClick();
        assertTrue(settings.isFinishing());
        AppTestSupport.await(() -> !LoginSession.isLoggedIn());

        assertFalse(LoginSession.isLoggedIn());
        assertFalse(server.store.users.containsKey(userId));
        assertTrue(server.store.folders.isEmpty());
        assertTrue(server.store.notes.isEmpty());
        // Only names matching cover1.png to cover6.png are excluded from the count. So
        // "cover0.jpg" and "cover1.jpg" must be deleted, while a file named cover1.png must still
        // exist, as checked next.
        String[] left = server.files.list((dir, name) -> !name.matches("cover[1-6]\\.png"));
        assertEquals(0, left.length);
        assertTrue(new File(server.files, "cover1.png").exists());
        assertEquals(fragment.getString(StringIds.diregister_success), ShadowToast.getTextOfLatestToast());
        assertEquals(fragment.getString(StringIds.click_login), ((TextView) fragment.getView().findViewById(ViewIds.tv_nickname)).getText().toString());
        host.destroy();
    }
}
