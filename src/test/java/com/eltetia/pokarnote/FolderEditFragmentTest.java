/*
 * Drives the notebook tab against a local AppServer, with a user logged in during setUp. The
 * fragment is hosted in a bare AppCompatActivity whose controller is kept in host, so tearDown can
 * take it down before the server stops. Tests put folders and notes straight into the server and
 * wait for the fragment's first load, shown by the shimmer hiding. They then click the grid, the
 * add dialog and the selection menu, and check the server's store and file directory, the
 * adapter's list and the session's used space.
 */
package com.eltetia.pokarnote;

import static testsupport.AppTestSupport.addFolder;
import static com.eltetia.pokarnote.NotebookFixtures.addNote;
import static testsupport.AppTestSupport.folderNamed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.dialog.DialogAddFolder;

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

import app.ui.IdRes;
import model.FolderPage;
import testsupport.AppTestSupport;

/**
 * The notebook tab: the grid of notebooks, adding one (server or album cover), deleting chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class FolderEditFragmentTest {
    private AppServer server;
    private String userId;
    /**
     * Set by startFragment and null in any test that never hosts the fragment, which is why
     * tearDown checks it.
     */
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "nb-user")
                .getAsJsonObject("data").get("objectId").getAsString();
    }

    @After
    public void tearDown() {
        // Destroyed so that its router callbacks do not outlive the test.
        if (host != null) host.pause().stop().destroy();
        AppTestSupport.stopServer(server);
    }

    private FolderEditFragment startFragment() throws InterruptedException {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FolderEditFragment fragment = new FolderEditFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The shimmer is gone once the first load has finished, so callers get a loaded grid.
        AppTestSupport.await(() -> fragment.shimmerLayout.getVisibility() == View.GONE);
        return fragment;
    }

    private static RecyclerView laidOut(FolderEditFragment fragment) {
        RecyclerView grid = fragment.refreshLayout.getRecyclerView();
        // RecyclerView creates no item views until it is measured and laid out, so getChildAt
        // needs this pass; callers repeat it after the items change.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static DialogAddFolder openAddDialog(FolderEditFragment fragment) {
        fragment.getView().findViewById(Id.iv_add).performClick();
        // Throws ClassCastException if the latest dialog is of another kind, which fails the test.
        return (DialogAddFolder) ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridShowsTheFoldersAndATapOpensTheirNotes() throws Exception {
        addFolder(server, userId, "Work");
        String homeId = addFolder(server, userId, "Home");
        FolderEditFragment fragment = startFragment();
        // Waits for both notebooks, because the list loads asynchronously.
        AppTestSupport.await(() -> fragment.folderAdapter.dataList.size() == 2);
        RecyclerView grid = laidOut(fragment);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Home, added after Work, fills the first cell.
        assertEquals("Home", ((TextView) grid.getChildAt(0).findViewById(Id.tv_name)).getText().toString());
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotesListActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped notebook is passed as a serializable FolderItem extra under this key, and its
        // objectId must be the one the server gave Home.
        assertEquals(homeId, ((FolderPage.FolderItem) intent.getSerializableExtra("dfgdg-rg4--fg45f-g5ergtdf")).objectId);
    }

    @Test
    public void loggedOutTheGridStaysEmptyAndAddAsksForALogin() throws Exception {
        // Writing false under this session key before the fragment starts puts it in the
        // logged-out state this test checks.
        LoginSession.editor.putBoolean("df_tg_E_G3_H34-DF-G", false).commit();
        addFolder(server, userId, "Work");
        FolderEditFragment fragment = startFragment();
        // Nothing is listed, even though the server holds Work.
        assertEquals(0, fragment.folderAdapter.getItemCount());
        fragment.getView().findViewById(Id.iv_add).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Asking for a login opens no add dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogAddFolder);
    }

    @Test
    public void addButtonCreatesANotebookWithAServerCover() throws Exception {
        FolderEditFragment fragment = startFragment();
        DialogAddFolder dialog = openAddDialog(fragment);
        RecyclerView pics = dialog.findViewById(Id.HorizontalRecyclerView);
        // Once every server cover is listed, a cover is already chosen by default; the save below
        // expects the first one.
        AppTestSupport.await(() -> pics.getAdapter().getItemCount() == server.store.coverUrls.size() && dialog.selectedPic != null);
        ((EditText) dialog.findViewById(Id.et_name)).setText(" Travel ");
        dialog.findViewById(Id.tv_confirm).performClick();
        AppTestSupport.await(() -> fragment.folderAdapter.dataList.size() == 1);
        AppStore.Folder folder = folderNamed(server, "Travel");
        // The spaces around Travel are dropped before saving, and the default cover counts as not
        // uploaded.
        assertEquals(server.store.coverUrls.get(0), folder.picUrl);
        assertFalse(folder.coverUpload);
        assertFalse(dialog.isShowing());
        assertEquals("Travel", fragment.folderAdapter.dataList.get(0).name);
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.create_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSent() throws Exception {
        DialogAddFolder dialog = openAddDialog(startFragment());
        ((EditText) dialog.findViewById(Id.et_name)).setText("   ");
        dialog.findViewById(Id.tv_confirm).performClick();
        // A name of only spaces counts as empty after trimming, and the dialog stays open so the
        // name can be corrected.
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.notebook_name_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A request that must never arrive cannot be awaited, so a fixed pause gives any request
        // time to reach the server before the store is checked.
        Thread.sleep(300);
        assertTrue(server.store.folders.isEmpty());
    }

    @Test
    public void anAlbumCoverIsShrunkCheckedAndUploadedBeforeTheNotebookIsAdded() throws Exception {
        DialogAddFolder dialog = openAddDialog(startFragment());
        File picked = NotebookFixtures.pickAlbumPicture(dialog.findViewById(Id.iv_album));
        AppTestSupport.await(() -> dialog.selectedPic != null && dialog.selectedPic.isLoacalPic);
        Bitmap shrunk = BitmapFactory.decodeFile(picked.getPath());
        // The picked picture is rewritten at most 250000 pixels in area, for example 500 by 500.
        assertTrue(shrunk.getWidth() * shrunk.getHeight() <= 250000);
        ((EditText) dialog.findViewById(Id.et_name)).setText("Album");
        dialog.findViewById(Id.tv_confirm).performClick();
        // No image-check model is shipped, so the check lets the picture through to the upload.
        AppTestSupport.await(() -> folderNamed(server, "Album") != null);
        AppStore.Folder folder = folderNamed(server, "Album");
        assertTrue(folder.coverUpload);
        // spaceCover records the uploaded file's size in bytes.
        assertEquals(picked.length(), folder.spaceCover);
        // The uploaded file is stored under the part of picUrl after its last slash.
        assertTrue(new File(server.files, folder.picUrl.substring(folder.picUrl.lastIndexOf('/') + 1)).exists());
    }

    @Test
    public void chosenNotebooksAreDeletedWithTheirNotesAndFiles() throws Exception {
        // Each notebook gets one note whose files are named after its title; Keep's note carries
        // 5, which is the value the session's used space must show once Work and Home are gone.
        addNote(server, userId, addFolder(server, userId, "Keep"), "kept", 5);
        addNote(server, userId, addFolder(server, userId, "Work"), "w1", 10);
        addNote(server, userId, addFolder(server, userId, "Home"), "h1", 20);
        FolderEditFragment fragment = startFragment();
        AppTestSupport.await(() -> fragment.folderAdapter.dataList.size() == 3);
        // The count text is the chosen string, the number and the item string run together, for
        // example chosen + 2 + item.
        String chosen = RuntimeEnvironment.getApplication().getString(StringIds.chosen);
        String item = RuntimeEnvironment.getApplication().getString(StringIds.item);
        // A long-press starts the selection with that notebook; select-all then takes all three.
        laidOut(fragment).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, fragment.menuLayout.getVisibility());
        assertEquals(chosen + 1 + item, fragment.countText.getText().toString());
        fragment.selectAllCheckBox.performClick();
        assertEquals(chosen + 3 + item, fragment.countText.getText().toString());
        // Unticking select-all with every notebook chosen leaves none, and delete then refuses.
        fragment.selectAllCheckBox.performClick();
        fragment.getView().findViewById(Id.iv_delete).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.not_selected_any_folder), ShadowToast.getTextOfLatestToast());
        RecyclerView grid = laidOut(fragment);
        ((ImageViewSelector) grid.getChildAt(0).findViewById(Id.ivs_check)).performClick();
        ((ImageViewSelector) grid.getChildAt(1).findViewById(Id.ivs_check)).performClick();
        assertEquals(chosen + 2 + item, fragment.countText.getText().toString());
        fragment.getView().findViewById(Id.iv_delete).performClick();
        // The delete first asks in a dialog, and its confirm button sends the request.
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_confirm).performClick();
        AppTestSupport.await(() -> server.store.folders.size() == 1 && fragment.folderAdapter.dataList.size() == 1);
        assertEquals("Keep", fragment.folderAdapter.dataList.get(0).name);
        assertEquals(1, server.store.notes.size());
        // The files are removed after the store changes, so their removal is awaited; h1.png
        // belongs to Home's note and w1.html to Work's.
        AppTestSupport.await(() -> !new File(server.files, "h1.png").exists());
        assertFalse(new File(server.files, "w1.html").exists());
        assertTrue(new File(server.files, "kept.html").exists());
        // The selection menu hides once the delete is done.
        assertEquals(View.INVISIBLE, fragment.menuLayout.getVisibility());
        assertEquals(5L, LoginSession.getLoginBean().getData().getSpaceUsed());
        assertEquals(RuntimeEnvironment.getApplication().getString(StringIds.delete_success), ShadowToast.getTextOfLatestToast());
    }
}
