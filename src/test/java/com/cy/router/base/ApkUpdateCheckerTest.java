/*
 * Runs ApkUpdateChecker.checkUpdate twice against an AppServer started for this test. The first
 * run uses the store's default version data and must end in a toast of the yishi_zuixin_banben
 * string with no DialogAPKUpdate. The second runs after the store's latest version code is raised
 * and must show the dialog. Each check finishes asynchronously, so AppTestSupport.await polls for
 * its visible result before the asserts. The dialog's confirm button closes it and starts an
 * ACTION_VIEW intent for the APK URL the server reports.
 */
package com.cy.router.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.IdRes;
import app.ui.StringRes2;
import appserver.AppServer;

import com.cy.router.dialog.DialogAPKUpdate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestSupport;

/**
 * The update check: the installed version is the latest until the server has a newer one, which
 * the update dialog then offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateCheckerTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, stopped in tearDown, so no store state carries over
        // between tests.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String latest = activity.getString(StringRes2.yishi_zuixin_banben);
        ApkUpdateChecker.checkUpdate(activity, true);
        AppTestSupport.await(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(latest, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogAPKUpdate);

        // A version code of 2 counts as newer here; the content and URL set below are what the
        // dialog must show and open.
        server.store.latestVersionCode = 2;
        server.store.latestContent = "fixes";
        server.store.latestApkUrl = server.fileUrl("app.apk");
        ApkUpdateChecker.checkUpdate(activity, false);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof DialogAPKUpdate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tv_content text must equal the server's latestContent exactly.
        assertEquals("fixes", ((TextView) dialog.findViewById(IdRes.tv_content)).getText().toString());
        dialog.findViewById(IdRes.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The started intent's data string must be exactly the fileUrl the store was given.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.fileUrl("app.apk"), view.getDataString());
    }
}
