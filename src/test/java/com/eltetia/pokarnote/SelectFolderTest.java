/*
 * Builds MainActivity against a local AppServer and follows its floating button from logged out to
 * an open editor. While logged out, the button starts LoginActivity; after AppTestSupport.login,
 * the same button opens DialogSelectFolder. That picker refuses to confirm until a notebook is
 * chosen, and its create button opens DialogAddFolder. The controller is kept in a field so
 * tearDown can destroy it before stopping the server.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import appserver.AppServer;

import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.pokarnote.dialog.DialogAddFolder;
import com.eltetia.pokarnote.dialog.DialogSelectFolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.IdRes;
import testsupport.AppTestSupport;

/**
 * A new note from the main screen's button: login first, then a notebook is chosen (or made) in
 * the picker, and the editor opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectFolderTest {
    private AppServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Destroyed so that its router callbacks do not outlive the test.
        main.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    @Test
    public void theMainButtonPicksANotebookAndOpensTheEditorForIt() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // Confirms the dialog MainActivity shows when it starts, so that the screen underneath can
        // be used.
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_confirm).performClick();
        // The notebook tab is opened here; the last check reads its list.
        activity.findViewById(Id.layout_notebook).performClick();
        activity.findViewById(Id.FloatingActionButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login(server, activity, "nb-main");
        activity.findViewById(Id.FloatingActionButton).performClick();
        DialogSelectFolder picker = (DialogSelectFolder) ShadowDialog.getLatestDialog();
        // Waits for the picker's notebook list to finish loading; it is empty because no notebook
        // exists yet.
        AppTestSupport.await(() -> picker.shimmerLayout.getVisibility() != android.view.View.VISIBLE);
        picker.findViewById(Id.tv_confirm).performClick();
        assertEquals(activity.getString(StringIds.no_notes_folder_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        picker.findViewById(Id.tv_create_notebook).performClick();
        DialogAddFolder add = (DialogAddFolder) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(Id.et_name)).setText("Ideas");
        add.findViewById(Id.tv_confirm).performClick();
        // After the add, the picker holds the new notebook's id; it is the only notebook in the
        // store, so the first key is that id.
        AppTestSupport.await(() -> !picker.queryText.isEmpty());
        String id = server.store.folders.keySet().iterator().next();
        assertEquals(id, picker.queryText);
        // With a notebook chosen, confirming now opens the editor with that id.
        picker.findViewById(Id.tv_confirm).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(id, write.getStringExtra("g345fg4rg-456rgfg"));
        // The notebook tab heard of the new notebook and shows it.
        AppTestSupport.await(() -> activity.notebookFragment.folderAdapter.getItemCount() == 1);
        assertEquals("Ideas", activity.notebookFragment.folderAdapter.dataList.get(0).name);
    }
}
