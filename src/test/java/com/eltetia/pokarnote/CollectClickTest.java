/*
 * Exercises link collection against a local AppServer whose file directory serves a small HTML
 * page and a 50 by 50 PNG, both written in setUp. Each flow copies text into the clipboard, starts
 * the main screen through AppTestSupport and taps the home tab's link icon, then reads the dialogs
 * shown, the toasts and the server's store. Previews load asynchronously, so the tests wait for a
 * title or a list size before asserting or confirming. The last test calls PreviewLoader directly
 * to check how a description is built from paragraphs.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import app.preview.PreviewLoader;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.router.base.SingleInstanceRouter;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.pokarnote.dialog.DialogCollect;
import com.eltetia.pokarnote.dialog.DialogCollectLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import model.PreviewInfo;

import testsupport.AppTestSupport;

/**
 * Collecting a copied link from the home tab: the link is picked up from the clipboard on resume;
 * logged out, the login prompt shows it with the page's title, and the login opens the collect
 * dialog; logged in, the collect dialog saves the page's preview (title, description, images read
 * from a page the server stand-in serves) into the chosen notebook with collect_url.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectClickTest {
    private AppServer server;
    private String page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The page's first image is this PNG; the save test expects it as the note's avatar, and
        // the second image, cover1.png, as the note's picture.
        ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", new File(server.files, "small.png"));
        Files.write(new File(server.files, "page.html").toPath(), ("<html><head><title>A page to keep</title>"
                + "<meta name=\"description\" content=\"What the page is about\"></head><body><p>Some text</p>"
                + "<img src=\"small.png\"><img src=\"cover1.png\"></body></html>").getBytes(StandardCharsets.UTF_8));
        // The page's address as the app reaches it: the server's base URL followed by its files
        // path.
        page = server.url() + "files/page.html";
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** Copies text, starts the main screen and lets the home tab pick the link up on resume. */
    private ReadNotesFragment copyAndStart(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is set before the activity starts, so it is already there when the home tab
        // resumes.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        ReadNotesFragment fragment = AppTestSupport.startMain().get().homeFragment;
        // Advances the main looper by 600 ms and runs the tasks posted within that time, so
        // pastedUrl is set before the caller reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return fragment;
    }

    private static String text(Dialog dialog, int id) {
        // A missing id gives a null view, and the call then throws, so a wrong id fails the test
        // at once.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void collectingWithNoLinkCopiedAsksToCopyOne() {
        ReadNotesFragment fragment = copyAndStart("no link in here");
        // Text without a URL leaves pastedUrl empty rather than null.
        assertEquals("", fragment.pastedUrl);
        int dialogs = ShadowDialog.getShownDialogs().size();
        fragment.getView().findViewById(Id.iv_url).performClick();
        assertEquals(fragment.getString(StringIds.copy_url_import), ShadowToast.getTextOfLatestToast());
        // The dialog count is unchanged, which shows that the click only showed a toast.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loggedOutTheLoginPromptShowsTheLinkAndLoginOpensTheCollectDialog() throws Exception {
        ReadNotesFragment fragment = copyAndStart("look at " + page + " later");
        // Only the URL is taken; the words before and after it are dropped.
        assertEquals(page, fragment.pastedUrl);
        fragment.getView().findViewById(Id.iv_url).performClick();
        DialogCollectLogin prompt = (DialogCollectLogin) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(page, text(prompt, Id.tv_url));
        // The URL shows at once, while the title waits for the page to be fetched.
        AppTestSupport.await(() -> text(prompt, Id.tv_title).length() > 0);
        assertEquals("A page to keep", text(prompt, Id.tv_title));

        prompt.findViewById(Id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // What the login screen does once signed in.
        AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "collector");
        // Sends the router event under this key, as the login screen would; the prompt reacts by
        // closing and opening the collect dialog for the same URL.
        SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "D-RG-0900-G");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        DialogCollect collect = (DialogCollect) ShadowDialog.getLatestDialog();
        assertTrue(collect.isShowing());
        assertEquals(page, text(collect, Id.tv_url));
    }

    @Test
    public void loggedInTheCollectDialogSavesThePreviewIntoTheChosenNotebook() throws Exception {
        String userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "collector")
                .getAsJsonObject("data").get("objectId").getAsString();
        // With a single notebook, it is the only entry in the collect dialog's list and therefore
        // the one the save goes into.
        AppTestSupport.addFolder(server, userId, "Links");
        ReadNotesFragment fragment = copyAndStart(page);
        fragment.getView().findViewById(Id.iv_url).performClick();
        DialogCollect collect = (DialogCollect) ShadowDialog.getLatestDialog();
        assertEquals(page, text(collect, Id.tv_url));
        // Confirming only after both the notebook list and the title have loaded makes the save
        // carry the fetched preview.
        AppTestSupport.await(() -> collect.collectAdapter.items.size() == 1 && text(collect, Id.tv_title).length() > 0);
        assertEquals("A page to keep", text(collect, Id.tv_title));

        collect.findViewById(Id.tv_confirm).performClick();
        // The note reaches the store and the home list in separate steps, so both are awaited.
        AppTestSupport.await(() -> !server.store.notes.isEmpty() && fragment.notesAdapter.items.size() == 1);
        AppStore.Note note = server.store.notes.values().iterator().next();
        assertEquals(server.store.folders.keySet().iterator().next(), note.folderId);
        assertEquals(page, note.urlHtml);
        assertEquals("A page to keep", note.title);
        assertEquals("What the page is about", note.desc);
        assertEquals(server.url() + "files/small.png", note.urlAvatar);
        assertEquals(server.url() + "files/cover1.png", note.urlPic);
        assertTrue(note.collect);
        assertFalse(collect.isShowing());
        // The loading dialog was created for the save and is hidden again once the save ends.
        assertNotNull(fragment.getLoadingDialog());
        assertFalse(fragment.getLoadingDialog().isShowing());
        assertEquals(fragment.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNotebookDeletedMeanwhileFailsTheSaveWithTheServersAnswer() throws Exception {
        String userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "collector")
                .getAsJsonObject("data").get("objectId").getAsString();
        AppTestSupport.addFolder(server, userId, "Links");
        ReadNotesFragment fragment = copyAndStart(page);
        fragment.getView().findViewById(Id.iv_url).performClick();
        DialogCollect collect = (DialogCollect) ShadowDialog.getLatestDialog();
        AppTestSupport.await(() -> collect.collectAdapter.items.size() == 1);
        // The folders are emptied after the dialog has listed the notebook, so the save names a
        // folder the server no longer holds.
        server.store.folders.clear();

        collect.findViewById(Id.tv_confirm).performClick();
        // The toast joins the save_fail text, the status and the server's message with nothing
        // between them, giving the save_fail text followed by 404no such folder.
        String failed = fragment.getString(R.string.save_fail) + 404 + "no such folder";
        AppTestSupport.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getLoadingDialog().isShowing());
        assertTrue(server.store.notes.isEmpty());
    }

    @Test
    public void aPageWithoutADescriptionIsDescribedByItsParagraphs() throws Exception {
        Files.write(new File(server.files, "plain.html").toPath(), ("<html><head><title>Plain</title></head><body>"
                + "<h1>Heading</h1><p>First part</p><div>Aside</div><p>second part</p></body></html>").getBytes(StandardCharsets.UTF_8));
        AtomicReference<PreviewInfo> info = new AtomicReference<>();
        // The callback may run on another thread, and the AtomicReference makes the result it sets
        // visible to the waiting test.
        PreviewLoader.loadPreview(RuntimeEnvironment.getApplication(), server.url() + "files/plain.html", info::set);
        AppTestSupport.await(() -> info.get() != null);
        // Only the text of the p elements counts, in order and each followed by one space, so the
        // heading and the div are left out and the description ends in a space.
        assertEquals("First part second part ", info.get().description);
    }
}
