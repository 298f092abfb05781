package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import appserver.AppServer;
import appserver.AppStore;

import cloud.RequestFactory;

import com.cy.router.utils.PrefUtils;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The application's start: the prefs cleared on an upgrade, the uuid, and the stored login checked
 * with verify_token against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private static final String VERSION_KEY = "df50fg0r-t34-5--f-46-45-6--gh--t";
    private AppServer server;
    private MyApplication app;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(RequestFactory.SERVER_URL_KEY, server.url());
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RequestFactory.SERVER_URL_KEY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Signs in on the server and stores the login as LoginCallback does.
     */
    private JsonObject storeLogin() {
        JsonObject user = new JsonObject();
        user.addProperty("openId", "open-1");
        user.addProperty("loginChannel", "QQ");
        JsonObject reply = server.store.handle("login", user);
        UserInfoBean info = new UserInfoBean();
        info.setOpenId("open-1");
        LoginSession.init(app);
        LoginSession.editor.putString("d4-fg04tg-fg-fg-h-h4", new Gson().toJson(info))
                .putString("dg-35fd354g453y45uth--", reply.toString())
                .putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
        return user;
    }

    @Test
    public void upgradeClearsThePrefsAndKeepsAUuid() {
        PrefUtils.init(app);
        String uuid = PrefUtils.preferences.getString("uuid", "");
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
        PrefUtils.editor.putString("kept", "x").commit();
        app.onCreate();
        assertTrue(PrefUtils.preferences.contains("kept"));
        assertEquals(uuid, PrefUtils.preferences.getString("uuid", ""));
    }

    @Test
    public void validStoredLoginStaysAndIsRefreshed() throws Exception {
        storeLogin();
        LoginSession.editor.putString("dg-35fd354g453y45uth--", LoginSession.preferences
                .getString("dg-35fd354g453y45uth--", "").replace("\"spaceTotal\":" + AppStore.FREE_SPACE, "\"spaceTotal\":0")).commit();
        app.onCreate();
        await(() -> LoginSession.getLoginBean().getData().getSpaceTotal() != 0);
        assertTrue(LoginSession.isLoggedIn());
        assertEquals(AppStore.FREE_SPACE, LoginSession.getLoginBean().getData().getSpaceTotal());
    }

    @Test
    public void tokenReplacedByALoginElsewhereLogsOut() throws Exception {
        JsonObject user = storeLogin();
        server.store.handle("login", user);
        app.onCreate();
        await(() -> !LoginSession.isLoggedIn());
        assertFalse(LoginSession.isLoggedIn());
    }
}
