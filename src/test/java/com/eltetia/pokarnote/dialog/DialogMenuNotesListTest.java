/*
 * Runs the row menu of the home list against the AppServer that setUp starts and tearDown stops,
 * one fresh server per test. The test signs a user in, adds a notebook and saves one note straight
 * into the server's store, with a one-byte file behind its URLs. It then opens the main screen and
 * waits until the list shows that note. It clicks the row's menu button three times, taking the
 * newest dialog each time, to check the edit, browser and delete items in turn.
 */
package com.eltetia.pokarnote.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import appserver.AppServer;

import com.cy.router.dialog.DialogAsk;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.ReadNotesFragment;
import com.eltetia.pokarnote.StringIds;
import com.eltetia.pokarnote.WriteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.ui.IdRes;
import model.NoteListResponse;
import testsupport.AppTestSupport;

/**
 * The menu of a note's row on the home tab: edit opens the editor with the note, the browser item
 * opens its page, and delete asks, then deletes the note on the server and its files.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogMenuNotesListTest {
    /**
     * Each test gets a new server, so its store starts empty; the test reads store and files
     * directly to set up and check state.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void theMenuEditsOpensInTheBrowserAndDeletesTheNote() throws Exception {
        // The login reply's data.objectId is the user id that owns the folder and the note below.
        String userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "reader")
                .getAsJsonObject("data").get("objectId").getAsString();
        AppTestSupport.addFolder(server, userId, "Inbox");
        // Only the file's existence matters: the end of the test checks that the delete removed
        // it.
        Files.write(new File(server.files, "menu.html").toPath(), new byte[]{1});
        JsonObject note = new JsonObject();
        note.addProperty("objectId_userBean", userId);
        // The notebook just added is the only one in this fresh store, so the first key is its id.
        note.addProperty("objectId_notesFolder", server.store.folders.keySet().iterator().next());
        // An empty objectId makes save_note create a new note instead of replacing one.
        note.addProperty("objectId", "");
        note.addProperty("title", "Menu note");
        note.addProperty("urlRead", server.fileUrl("menu.html"));
        note.addProperty("urlHtml", server.fileUrl("menu.html"));
        note.add("urlFiles", new JsonArray());
        // Saved before the main screen starts, so the screen's first list load already has the
        // note.
        server.store.handle("save_note", note);
        ReadNotesFragment fragment = AppTestSupport.startMain().get().homeFragment;
        // The list arrives asynchronously; await gives up silently after about ten seconds, so the
        // asserts after it carry the failure.
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 1);
        // Extra main-looper time lets the RecyclerView lay out row 0;
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View menuButton = fragment.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(Id.iv_menu);

        menuButton.performClick();
        // Each menu click shows a new dialog, and getLatestDialog picks the one just shown.
        DialogMenuNotesList menu = (DialogMenuNotesList) ShadowDialog.getLatestDialog();
        menu.findViewById(Id.layout_edit).performClick();
        assertFalse(menu.isShowing());
        // getNextStartedActivity removes the intent it returns, so the next call sees only
        // activities started later.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Menu note", ((NoteListResponse.NoteItem) edit.getSerializableExtra("g345fg4rg-456rgfg")).title);

        // Opened again because choosing edit closed the menu.
        menuButton.performClick();
        ((DialogMenuNotesList) ShadowDialog.getLatestDialog()).findViewById(Id.layout_broswer).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.fileUrl("menu.html"), browser.getDataString());

        menuButton.performClick();
        ((DialogMenuNotesList) ShadowDialog.getLatestDialog()).findViewById(Id.layout_delete).performClick();
        // Delete only asks first; the confirmation becomes the newest dialog.
        DialogAsk ask = (DialogAsk) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(IdRes.tv_confirm).performClick();
        // The toast with the delete-success text marks the end of the asynchronous delete.
        AppTestSupport.await(() -> fragment.getString(StringIds.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.notes.isEmpty());
        // The server's file directory no longer holds the file behind the note's URLs.
        assertFalse(new File(server.files, "menu.html").exists());
        AppTestSupport.await(() -> fragment.notesAdapter.items.isEmpty());
        assertTrue(fragment.notesAdapter.items.isEmpty());
    }
}
