/*
 * Replays the application's onCreate under Robolectric against a local AppServer, which is started
 * before each test and stopped after. Two tests plant preferences through PrefUtils, with the
 * stored version either changed or left alone, and check which preferences and which uuid survive.
 * Two tests log in through AppTestSupport, change the stored login or the server's record, and
 * check what onCreate's token check does with the session. Results from the server arrive
 * asynchronously, so these tests wait on them with AppTestSupport.await before asserting.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.router.utils.PrefUtils;
import com.eltetia.library_login_share.LoginSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestSupport;

/**
 * The application's start: the prefs cleared on an upgrade, the uuid, and the stored login checked
 * with verify_token against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Preference key for the stored version: the upgrade test writes 0 under it and expects
     * onCreate to leave 1.
     */
    private static final String VERSION_KEY = "df50fg0r-t34-5--f-46-45-6--gh--t";
    private AppServer server;
    private MyApplication app;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
        // The Robolectric application has already been created once, so each test calls onCreate
        // on it again to replay start-up with the preferences it has planted.
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    @Test
    public void upgradeClearsThePrefsAndKeepsAUuid() {
        // init binds the static preferences and editor, and it must run before either is used; the
        // uuid read next is the one in place before the replayed start.
        PrefUtils.init(app);
        String uuid = PrefUtils.preferences.getString("uuid", "");
        // Version 0 is not the current 1, so onCreate takes the upgrade path: "stale" must be
        // gone, the version must become 1, and a new non-empty uuid must replace the earlier one.
        PrefUtils.editor.putInt(VERSION_KEY, 0).putString("stale", "x").commit();
        app.onCreate();
        assertFalse(PrefUtils.preferences.contains("stale"));
        assertEquals(1, PrefUtils.preferences.getInt(VERSION_KEY, 0));
        assertFalse(PrefUtils.preferences.getString("uuid", "").isEmpty());
        assertNotEquals(uuid, PrefUtils.preferences.getString("uuid", ""));
    }

    @Test
    public void sameVersionKeepsThePrefsAndTheUuid() {
        PrefUtils.init(app);
        String uuid = PrefUtils.preferences.getString("uuid", "");
        // No version is written here, so the stored one stays as the first start left it, and
        // onCreate keeps both "kept" and the uuid.
        PrefUtils.editor.putString("kept", "x").commit();
        app.onCreate();
        assertTrue(PrefUtils.preferences.contains("kept"));
        assertEquals(uuid, PrefUtils.preferences.getString("uuid", ""));
    }

    @Test
    public void validStoredLoginStaysAndIsRefreshed() throws Exception {
        AppTestSupport.login(server, app, "open-1");
        // Rewrites the saved login string so that its spaceTotal reads 0 instead of FREE_SPACE;
        // spaceTotal can only return to FREE_SPACE if onCreate's check refreshes the saved login
        // from the server.
        LoginSession.editor.putString("dg-35fd354g453y45uth--", LoginSession.preferences
                .getString("dg-35fd354g453y45uth--", "").replace("\"spaceTotal\":" + AppStore.FREE_SPACE, "\"spaceTotal\":0")).commit();
        app.onCreate();
        AppTestSupport.await(() -> LoginSession.getLoginBean().getData().getSpaceTotal() != 0);
        assertTrue(LoginSession.isLoggedIn());
        assertEquals(AppStore.FREE_SPACE, LoginSession.getLoginBean().getData().getSpaceTotal());
    }

    @Test
    public void tokenReplacedByALoginElsewhereLogsOut() throws Exception {
        AppTestSupport.login(server, app, "open-1");
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("openId", "open-1");
        elsewhere.addProperty("loginChannel", "QQ");
        // A second login for the same openId, this time through the QQ channel, goes straight to
        // the store and not through the app, so the session saved on the device keeps its older
        // token; after onCreate's check, the test expects that session to be cleared.
        server.store.handle("login", elsewhere);
        app.onCreate();
        AppTestSupport.await(() -> !LoginSession.isLoggedIn());
        assertFalse(LoginSession.isLoggedIn());
    }
}
