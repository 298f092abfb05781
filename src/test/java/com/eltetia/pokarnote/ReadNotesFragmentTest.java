/*
 * Starts MainActivity through AppTestSupport.startMain and checks its home ReadNotesFragment
 * against a local AppServer. Tests that need a user call login first, which signs in as "reader"
 * and stores an "Inbox" notebook; notes are then saved straight into the store with a urlRead
 * under the server's files path. Rows exist only after the main looper has run, so the row helpers
 * idle it for 50 ms before reading. Router keys are dispatched directly on the
 * SingleInstanceRouter instance to set off the reloads the tests expect.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.router.base.SingleInstanceRouter;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.dialog.DialogMenuNotesList;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import model.NoteListResponse;
import testsupport.AppTestSupport;

/**
 * The home tab's list: the hint when logged out; the user's notes from get_notes_list, twenty a
 * page, with load-more, a double tap on the title back to the top, pull-to-refresh and the reloads
 * on the router keys; a failed load offers a retry; a row opens the note and its menu button the
 * note menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadNotesFragmentTest {
    private AppServer server;
    private String userId;
    private String folderId;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private void login() {
        userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "reader")
                .getAsJsonObject("data").get("objectId").getAsString();
        folderId = AppTestSupport.addFolder(server, userId, "Inbox");
    }

    private void addNote(String title) {
        JsonObject note = new JsonObject();
        note.addProperty("objectId_userBean", userId);
        note.addProperty("objectId_notesFolder", folderId);
        note.addProperty("objectId", "");
        note.addProperty("title", title);
        // The row passes this URL on when the note is opened, as the open test checks.
        note.addProperty("urlRead", server.url() + "files/" + title + ".html");
        server.store.handle("save_note", note);
    }

    private static ReadNotesFragment home() {
        return AppTestSupport.startMain().get().homeFragment;
    }

    /** Lets the list lay out its rows. */
    private static void frame() {
        // Runs the layout work posted to the main looper; without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String title(ReadNotesFragment fragment, int position) {
        frame();
        RecyclerView.ViewHolder row = fragment.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(Id.tv_title)).getText().toString();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 100, and y is given relative to the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void loggedOutShowsTheHintAndNoList() throws Exception {
        ReadNotesFragment fragment = home();
        // The shimmer is hidden once the logged-out state is known, and only then is the hint
        // checked.
        AppTestSupport.await(() -> fragment.shimmerLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, fragment.hintView.getVisibility());
        assertEquals(0, fragment.notesAdapter.items.size());
    }

    @Test
    public void loggedInListsPagesRefreshesAndReloadsOnTheRouterKeys() throws Exception {
        login();
        // 25 notes make a page of 20 and a second page of 5, newest first, so note25 is the top
        // row and note1 ends at index 24.
        for (int i = 1; i <= 25; i++) {
            addNote("note" + i);
        }
        ReadNotesFragment fragment = home();
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 20);
        assertEquals(View.GONE, fragment.hintView.getVisibility());
        assertEquals("note25", title(fragment, 0));

        RecyclerView list = fragment.refreshLayout.getRecyclerView();
        list.scrollBy(0, 100000);
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 25);
        assertEquals("note1", ((NoteListResponse.NoteItem) fragment.notesAdapter.items.get(24)).title);

        assertTrue(list.canScrollVertically(-1));
        View title = fragment.getView().findViewById(Id.layout_title);
        // Two clicks in a row make the double tap; idling for two seconds lets the scroll back to
        // the top finish.
        title.performClick();
        title.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(list.canScrollVertically(-1));

        addNote("pulled");
        // Down, then a move just past touchSlop so the drag is taken as a pull, then a move three
        // head heights further, and release; the refresh should bring back a first page of 20 with
        // the new note on top.
        float slop = fragment.refreshLayout.touchSlop + 1;
        touch(fragment.refreshLayout, MotionEvent.ACTION_DOWN, 10);
        touch(fragment.refreshLayout, MotionEvent.ACTION_MOVE, 10 + slop);
        touch(fragment.refreshLayout, MotionEvent.ACTION_MOVE, 10 + slop + 3 * fragment.refreshLayout.headHeight);
        touch(fragment.refreshLayout, MotionEvent.ACTION_UP, 10 + slop + 3 * fragment.refreshLayout.headHeight);
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 20);
        assertEquals("pulled", title(fragment, 0));

        addNote("collected");
        // The test expects this key to reload the list so that the newly added note comes first.
        SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "dg-r-34-5-fgfdg4");
        AppTestSupport.await(() -> "collected".equals(((NoteListResponse.NoteItem) fragment.notesAdapter.items.get(0)).title));
        assertEquals("collected", title(fragment, 0));

        // Clearing the saved session logs the user out; the key dispatched next should then empty
        // the list and show the hint.
        LoginSession.editor.clear().commit();
        SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "D-RG-46T0G-G");
        AppTestSupport.await(() -> fragment.notesAdapter.items.isEmpty());
        assertEquals(View.VISIBLE, fragment.hintView.getVisibility());
    }

    @Test
    public void aRowOpensTheNoteAndItsMenuButtonTheNoteMenu() throws Exception {
        login();
        addNote("first");
        ReadNotesFragment fragment = home();
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 1);
        frame();
        View row = fragment.refreshLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;

        row.performClick();
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewReadActivity.class.getName(), read.getComponent().getClassName());
        // The read intent carries both the note's urlRead and the NoteItem itself.
        assertEquals(server.url() + "files/first.html", read.getStringExtra("45-645-yh"));
        assertEquals("first", ((NoteListResponse.NoteItem) read.getSerializableExtra("g345fg4rg-456rgfg")).title);

        row.findViewById(Id.iv_menu).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogMenuNotesList);
        DialogMenuNotesList menu = (DialogMenuNotesList) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals("first", menu.item.title);
    }

    @Test
    public void aFailedFirstLoadSaysSoAndATapLoadsAgain() throws Exception {
        login();
        addNote("kept");
        // The user is taken out of the store so that get_notes_list fails, and is kept so that it
        // can be put back for the retry.
        AppStore.User user = server.store.users.remove(userId);
        ReadNotesFragment fragment = home();
        AppTestSupport.await(() -> fragment.shimmerLayout.failed);
        assertEquals(View.VISIBLE, fragment.shimmerLayout.failView.getVisibility());
        assertTrue(fragment.notesAdapter.items.isEmpty());

        server.store.users.put(userId, user);
        // A tap on the failed shimmer loads again; once it succeeds, the shimmer is hidden and the
        // kept note is listed.
        fragment.shimmerLayout.performClick();
        AppTestSupport.await(() -> fragment.notesAdapter.items.size() == 1);
        assertEquals(View.GONE, fragment.shimmerLayout.getVisibility());
        assertEquals("kept", title(fragment, 0));
    }
}
