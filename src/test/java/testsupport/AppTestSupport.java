package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.ui.IdRes;

import appserver.AppServer;
import appserver.AppStore;

import cloud.RequestFactory;

import com.cy.router.base.SingleInstanceRouter;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.bean.UserInfoBean;
import com.eltetia.pokarnote.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * What the job tests share: the server stand-in on loopback with the app pointed at it, a login
 * stored the way LoginCallback stores it, and waiting for replies that arrive on OkHttp's threads.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static AppServer startServer() throws Exception {
        // The router is one object for the whole test run: the screens of earlier tests, never
        // destroyed, would still answer its keys (and switch LoginSession to their own prefs).
        SingleInstanceRouter.Holder.INSTANCE.callbacks.clear();
        SingleInstanceRouter.Holder.INSTANCE.routes.clear();
        // Port 0 takes any free port, so runs do not clash over a fixed one.
        AppServer server = AppServer.start(0);
        // Must be set before startMain, since the app reads this property for its server URL.
        System.setProperty(RequestFactory.SERVER_URL_KEY, server.url());
        return server;
    }

    public static void stopServer(AppServer server) {
        server.stop();
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty(RequestFactory.SERVER_URL_KEY);
    }

    /** Idles the main looper until done holds, for up to ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 400 tries of 25 ms make the ten seconds. On timeout it returns without failing, so
        // callers assert the condition afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs the callbacks that the OkHttp threads posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs the user in on the server and stores the login as LoginCallback does. */
    public static JsonObject login(AppServer server, Context context, String openId) {
        JsonObject user = new JsonObject();
        user.addProperty("openId", openId);
        user.addProperty("loginChannel", "QQ");
        JsonObject reply = server.store.handle("login", user);
        UserInfoBean info = new UserInfoBean();
        info.setOpenId(openId);
        LoginSession.init(context);
        // The values are the user info as JSON, the whole login reply as text, and true. commit
        // writes them at once, so the screens started next read them.
        LoginSession.editor.putString("d4-fg04tg-fg-fg-h-h4", new Gson().toJson(info))
                .putString("dg-35fd354g453y45uth--", reply.toString())
                .putBoolean("df_tg_E_G3_H34-DF-G", true).commit();
        return reply;
    }

    /**
     * Starts the main screen as a user does on a fresh install: agrees by clicking the licence
     * dialog's confirm view.
     */
    public static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Relies on the licence dialog being the latest dialog shown; if another dialog is, the
        // confirm lookup misses.
        ShadowDialog.getLatestDialog().findViewById(IdRes.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Adds a notebook for the user as the add request does; returns its id. */
    public static String addFolder(AppServer server, String userId, String name) {
        JsonObject body = new JsonObject();
        body.addProperty("objectId", userId);
        body.addProperty("name", name);
        body.addProperty("picUrl", "");
        server.store.handle("add_notes_folder", body);
        // Found by name, so with two folders of one name this gives the older, the first in store
        // order.
        return folderNamed(server, name).objectId;
    }

    /**
     * Null when no folder has that name.
     */
    public static AppStore.Folder folderNamed(AppServer server, String name) {
        for (AppStore.Folder folder : server.store.folders.values()) {
            if (name.equals(folder.name)) return folder;
        }
        return null;
    }
}
