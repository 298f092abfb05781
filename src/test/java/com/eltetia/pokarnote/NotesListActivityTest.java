/*
 * Drives NotesListActivity under Robolectric against a local AppServer. setUp logs in as "nb-list"
 * and stores a "Recipes" notebook, whose id and name go into the FolderItem that start() passes to
 * the activity. Notes go straight into the store through NotebookFixtures, each with an .html page
 * and a .png file, so the tests can check both the store and the files directory after a delete.
 * Each click chain reaches its next dialog through ShadowDialog.getLatestDialog, so the order of
 * clicks matters. Every started controller is recorded so tearDown can destroy it before the
 * server stops.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.dialog.DialogAsk;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.module_my.dialog.DialogVIPMy;
import com.eltetia.pokarnote.dialog.DialogEditFolder;
import com.eltetia.pokarnote.dialog.DialogMenuNotesList;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.IdRes;
import app.ui.StringRes2;
import model.FolderPage;
import model.NoteListResponse;
import testsupport.AppTestSupport;

/**
 * A notebook's screen: its notes in pages, opening and deleting notes, the notebook's menu (edit,
 * delete all notes, delete the notebook) and the new-note button.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesListActivityTest {
    private AppServer server;
    private String userId;
    /**
     * The notebook as the activity receives it; withUploadedCover changes this copy and the
     * store's record together so that the two agree.
     */
    private FolderPage.FolderItem folder;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // login returns the server's JSON reply; the user's objectId under data is needed to own
        // the notebook and its notes.
        userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "nb-list")
                .getAsJsonObject("data").get("objectId").getAsString();
        folder = new FolderPage.FolderItem();
        folder.objectId = AppTestSupport.addFolder(server, userId, "Recipes");
        folder.name = "Recipes";
    }

    @After
    public void tearDown() {
        // Destroyed so that their router callbacks do not outlive the test.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    private void addNote(String name, long space) throws Exception {
        NotebookFixtures.addNote(server, userId, folder.objectId, name, space);
    }

    /** Gives the notebook an uploaded cover, own.png on the server. */
    private AppStore.Folder withUploadedCover() throws Exception {
        // own.png is written to disk so that the tests can later see whether the cover file was
        // deleted or kept.
        Files.write(new File(server.files, "own.png").toPath(), new byte[]{1, 2, 3});
        AppStore.Folder stored = server.store.folders.get(folder.objectId);
        // Set before start(), because the activity is given this local copy and not the store's
        // record.
        stored.picUrl = folder.picUrl = server.fileUrl("own.png");
        stored.coverUpload = folder.coverUpload = true;
        return stored;
    }

    private NotesListActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesListActivity.class)
                .putExtra("dfgdg-rg4--fg45f-g5ergtdf", folder);
        // setup() runs create, start and resume, so the activity's first page load is already
        // under way when this returns.
        ActivityController<NotesListActivity> controller = Robolectric.buildActivity(NotesListActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Robolectric does not lay out views on its own; measuring and laying out at 1080x1920 creates
     * the row views, so getChildAt returns real rows.
     */
    private static RecyclerView laidOut(NotesListActivity activity) {
        RecyclerView list = ((LinearRefreshLayout) activity.findViewById(Id.LinearRefreshLayout)).getRecyclerView();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static DialogEditFolder openEditDialog(NotesListActivity activity) {
        activity.findViewById(Id.iv_menu).performClick();
        // The edit row of the notebook menu opens DialogEditFolder, which then becomes the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(Id.layout_edit_info).performClick();
        return (DialogEditFolder) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listShowsTheNotebooksNotesPageByPageAndOpensThem() throws Exception {
        // 25 notes make two pages, 20 and then 5, listed newest first, so n24 is the top row.
        for (int i = 0; i < 25; i++) addNote("n" + i, 1);
        NotesListActivity activity = start();
        assertEquals("Recipes", ((TextView) activity.findViewById(Id.tv)).getText().toString());
        AppTestSupport.await(() -> activity.adapter.items.size() == 20);
        RecyclerView list = laidOut(activity);
        assertEquals("n24", ((TextView) list.getChildAt(0).findViewById(Id.tv_title)).getText().toString());
        // Scrolling past the last row of the first page triggers load-more, which brings the count
        // to 25.
        list.scrollToPosition(19);
        list.scrollBy(0, 10000);
        AppTestSupport.await(() -> activity.adapter.items.size() == 25);
        laidOut(activity).scrollToPosition(0);
        // Laid out again after scrolling back, so child 0 is position 0 again (n24).
        list = laidOut(activity);
        list.getChildAt(0).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("n24", ((NoteListResponse.NoteItem) read.getSerializableExtra("g345fg4rg-456rgfg")).title);
        list.getChildAt(0).findViewById(Id.iv_menu).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMenuNotesList);
    }

    @Test
    public void chosenNotesAreDeletedWithTheirFiles() throws Exception {
        // Spaces of 10, 20 and 30; with a and c deleted only b is left, so the used space should
        // be 20.
        addNote("a", 10);
        addNote("b", 20);
        addNote("c", 30);
        NotesListActivity activity = start();
        AppTestSupport.await(() -> activity.adapter.items.size() == 3);
        // With nothing chosen, delete only shows a toast and opens no dialog.
        activity.findViewById(Id.iv_delete).performClick();
        assertEquals(activity.getString(StringIds.not_selected_any_notes), ShadowToast.getTextOfLatestToast());
        // Rows run newest first (c, b, a); a long press chooses row 0 (c) and shows the menu bar,
        // and the check on row 2 (a) brings the count to 2, so b stays.
        laidOut(activity).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        ((ImageViewSelector) laidOut(activity).getChildAt(2).findViewById(Id.ivs_check)).performClick();
        assertEquals(activity.getString(StringIds.chosen) + 2 + activity.getString(StringIds.item), activity.countText.getText().toString());
        activity.findViewById(Id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_confirm).performClick();
        AppTestSupport.await(() -> server.store.notes.size() == 1 && activity.adapter.items.size() == 1);
        assertEquals("b", activity.adapter.items.get(0).title);
        // Files are deleted after the store is updated, so the test waits on a.png before checking
        // the other files.
        AppTestSupport.await(() -> !new File(server.files, "a.png").exists());
        assertFalse(new File(server.files, "c.html").exists());
        assertTrue(new File(server.files, "b.html").exists());
        assertEquals(View.INVISIBLE, activity.menuLayout.getVisibility());
        // 20 is b's space alone, once a (10) and c (30) are taken off.
        assertEquals(20L, LoginSession.getLoginBean().getData().getSpaceUsed());
        assertEquals(activity.getString(StringIds.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingTheNotebookRenamesItAndKeepsItsCover() throws Exception {
        AppStore.Folder stored = withUploadedCover();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        started.add(host);
        // A FolderEditFragment in a plain host activity lists the same notebook; the test expects
        // the rename to reach this list as well as the activity title.
        FolderEditFragment grid = new FolderEditFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        AppTestSupport.await(() -> grid.folderAdapter.dataList.size() == 1);
        NotesListActivity activity = start();
        DialogEditFolder dialog = openEditDialog(activity);
        RecyclerView pics = dialog.findViewById(Id.HorizontalRecyclerView);
        // The current cover stays first and chosen when the server's covers arrive.
        AppTestSupport.await(() -> pics.getAdapter().getItemCount() == 1 + server.store.coverUrls.size());
        // A name of spaces is refused here as when adding.
        ((EditText) dialog.findViewById(Id.et_name)).setText("  ");
        dialog.findViewById(Id.tv_confirm).performClick();
        assertEquals(activity.getString(StringIds.notebook_name_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(Id.et_name)).setText("Baking");
        dialog.findViewById(Id.tv_confirm).performClick();
        AppTestSupport.await(() -> !dialog.isShowing() && "Baking".equals(grid.folderAdapter.dataList.get(0).name));
        assertEquals("Baking", stored.name);
        // No new cover was chosen, so the uploaded cover's URL and file must both stay.
        assertEquals(server.fileUrl("own.png"), stored.picUrl);
        assertTrue(new File(server.files, "own.png").exists());
        assertEquals("Baking", ((TextView) activity.findViewById(Id.tv)).getText().toString());
    }

    @Test
    public void anAlbumCoverReplacesTheUploadedOneWhichIsDeleted() throws Exception {
        AppStore.Folder stored = withUploadedCover();
        NotesListActivity activity = start();
        DialogEditFolder dialog = openEditDialog(activity);
        // The picker and the cropper both answer with an 800x800 PNG, and the dialog's chosen
        // picture must then be a local one.
        File picked = NotebookFixtures.pickAlbumPicture(dialog.findViewById(Id.iv_album));
        AppTestSupport.await(() -> dialog.selectedPic != null && dialog.selectedPic.isLoacalPic);
        dialog.findViewById(Id.tv_confirm).performClick();
        AppTestSupport.await(() -> !dialog.isShowing());
        assertTrue(stored.coverUpload);
        // The new cover is uploaded; its size becomes spaceCover, and its file name is the last
        // path segment of picUrl.
        assertEquals(picked.length(), stored.spaceCover);
        assertTrue(new File(server.files, stored.picUrl.substring(stored.picUrl.lastIndexOf('/') + 1)).exists());
        // The replaced upload is deleted, and the name is unchanged because it was never edited.
        assertFalse(new File(server.files, "own.png").exists());
        assertEquals("Recipes", stored.name);
    }

    @Test
    public void theMenuDeletesAllNotesThenTheNotebookWithItsCover() throws Exception {
        withUploadedCover();
        // 21 notes make a full first page of 20 and a second page holding only n0, the oldest.
        for (int i = 0; i < 21; i++) addNote("n" + i, 1);
        NotesListActivity activity = start();
        AppTestSupport.await(() -> activity.adapter.items.size() == 20);
        activity.findViewById(Id.iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(Id.layout_delete_all).performClick();
        DialogAsk ask = (DialogAsk) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(StringIds.confirm_delete_notes), ((TextView) ask.findViewById(IdRes.tv_title)).getText().toString());
        ask.findViewById(IdRes.tv_confirm).performClick();
        // Both pages of notes are walked for their files.
        AppTestSupport.await(() -> activity.adapter.items.isEmpty() && !new File(server.files, "n20.png").exists());
        assertTrue(server.store.notes.isEmpty());
        assertFalse(new File(server.files, "n0.html").exists());
        // Deleting all notes keeps the notebook, its cover file and the open screen; only deleting
        // the notebook removes those.
        assertTrue(server.store.folders.containsKey(folder.objectId));
        assertTrue(new File(server.files, "own.png").exists());
        assertFalse(activity.isFinishing());
        activity.findViewById(Id.iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(Id.layout_delete_folder).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_confirm).performClick();
        // Deleting the notebook finishes the activity and also deletes its uploaded cover.
        AppTestSupport.await(activity::isFinishing);
        assertTrue(server.store.folders.isEmpty());
        assertFalse(new File(server.files, "own.png").exists());
        assertEquals(activity.getString(StringIds.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newNoteOpensTheEditorForTheNotebookUnlessTheSpaceIsFull() throws Exception {
        NotesListActivity activity = start();
        activity.findViewById(Id.FloatingActionButton).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteActivity.class.getName(), write.getComponent().getClassName());
        // The editor is told which notebook the new note belongs to.
        assertEquals(folder.objectId, write.getStringExtra("g345fg4rg-456rgfg"));
        // A note larger than FREE_SPACE, followed by a fresh login, leaves the session with more
        // space used than it has in total.
        addNote("big", AppStore.FREE_SPACE + 1);
        AppTestSupport.login(server, activity, "nb-list");
        activity.findViewById(Id.FloatingActionButton).performClick();
        assertEquals(activity.getString(StringRes2.space_exceed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogVIPMy);
        // The first started intent was already consumed at the first click, so null shows that the
        // second click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
