/*
 * Drives LoginActivity's DialogLogin against an AppServer started per test. Each login path needs
 * the agreement tick (ViewIds.ivs) clicked before a channel button; without it the agreement row
 * shakes and nothing reaches the server. QQ login finishes the activity and writes a user to the
 * server store. It also sets a session read through LoginSession, which a MyFragment in another
 * host shows at once. The my tab's account dialog then ends both the app session and the QQ
 * session, and WeChat login fails with a toast while the dialog stays open.
 */
package com.eltetia.library_login_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import appserver.AppServer;
import appserver.AppStore;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.eltetia.module_my.MyFragment;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppTestSupport;

/**
 * Login through the login dialog: the agreement tick gates it, QQ through its stand-in signs the
 * user in on the server, and the my tab's account dialog logs out again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
    public void qqLoginShowsInTheMyTabAndLogoutEndsIt() throws Exception {
        // A separate host with the my tab is set up first, so its nickname can be watched changing
        // while LoginActivity runs.
        ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = hostController.get();
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView nickname = fragment.getView().findViewById(app.settings.ViewIds.tv_nickname);
        // While logged out, the nickname field shows the click_login string.
        assertEquals(host.getString(StringIds.click_login), nickname.getText().toString());

        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        DialogLogin dialog = controller.get().dialog;
        // The tick must be clicked before iv_qq; in the other order the click only shakes the
        // agreement row, as the third test shows.
        dialog.findViewById(ViewIds.ivs).performClick();
        dialog.findViewById(ViewIds.iv_qq).performClick();
        // Login completes asynchronously; the activity finishing marks its end.
        AppTestSupport.await(() -> controller.get().isFinishing());

        LoginSession.init(host);
        assertTrue(LoginSession.isLoggedIn());
        // The server keeps the user under the objectId held by the session; its openId and
        // loginChannel come from the QQ sign-in.
        AppStore.User user = server.store.users.get(LoginSession.getLoginBean().getData().getObjectId());
        assertEquals(Tencent.LOCAL_OPEN_ID, user.openId);
        assertEquals(host.getString(StringIds.qq), user.loginChannel);
        // The fragment was not recreated, so this text changed while it stayed attached.
        assertEquals(UserInfo.LOCAL_NICKNAME, nickname.getText().toString());
        assertTrue(QQLoginManager.SingletonHolder.instance.tencent.isSessionValid());

        // With a user logged in, layout_login opens the account dialog rather than LoginActivity.
        fragment.getView().findViewById(app.settings.ViewIds.layout_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(app.settings.ViewIds.tv_logout).performClick();
        assertFalse(LoginSession.isLoggedIn());
        // Logging out also ends the QQ session held by the QQLoginManager singleton.
        assertFalse(QQLoginManager.SingletonHolder.instance.tencent.isSessionValid());
        assertEquals(host.getString(StringIds.click_login), nickname.getText().toString());
        hostController.destroy();
    }

    @Test
    public void qqLoginWhileAnEarlierQqSessionIsValidSignsIn() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // A Tencent instance with a valid session is put into the singleton before the clicks, so
        // this login starts with a QQ session already valid.
        Tencent tencent = Tencent.createInstance("qqappid", controller.get(), "authority");
        tencent.setAccessToken(Tencent.LOCAL_ACCESS_TOKEN, String.valueOf(Tencent.LOCAL_EXPIRES_IN));
        tencent.setOpenId(Tencent.LOCAL_OPEN_ID);
        QQLoginManager.SingletonHolder.instance.tencent = tencent;
        DialogLogin dialog = controller.get().dialog;
        dialog.findViewById(ViewIds.ivs).performClick();
        dialog.findViewById(ViewIds.iv_qq).performClick();
        AppTestSupport.await(() -> controller.get().isFinishing());
        // The singleton still holds this instance, so its session is ended here.
        tencent.logout(controller.get());

        assertTrue(LoginSession.isLoggedIn());
        // The loading dialog is not left showing after this path.
        assertFalse(controller.get().getLoadingDialog().isShowing());
    }

    /** Whether a translationX animator (AnimationHelper.shake) runs on view, before its first frame. */
    private static boolean isShaking(View view) throws Exception {
        // AnimationHandler's instance is reached by reflection; running animators are registered
        // in its mAnimationCallbacks list, which is scanned for a translationX ObjectAnimator
        // targeting the view.
        Object handler = ReflectionHelpers.callStaticMethod(Class.forName("android.animation.AnimationHandler"), "getInstance");
        for (Object callback : ReflectionHelpers.<List<?>>getField(handler, "mAnimationCallbacks")) {
            if (callback instanceof ObjectAnimator && ((ObjectAnimator) callback).getTarget() == view
                    && "translationX".equals(((ObjectAnimator) callback).getPropertyName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loginWithoutTheAgreementTickedShakesAndSendsNothing() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        DialogLogin dialog = controller.get().dialog;
        ImageViewSelector tick = dialog.findViewById(ViewIds.ivs);
        // The tick starts unchecked.
        assertFalse(tick.checked);
        // Both channels are tried with the tick unchecked; neither may start a login.
        dialog.findViewById(ViewIds.iv_qq).performClick();
        dialog.findViewById(ViewIds.layout_weixin).performClick();
        // This is checked before the looper is idled, while the shake animator is still
        // registered.
        assertTrue(isShaking(dialog.findViewById(ViewIds.layout_xieyi)));
        // Idling runs any work the clicks queued, so the assertions below would see a login if one
        // had started.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginSession.isLoggedIn());
        // An empty user table means no login request reached the server.
        assertTrue(server.store.users.isEmpty());
        assertTrue(dialog.isShowing());
        assertFalse(controller.get().getLoadingDialog().isShowing());
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledEndsInNoWxApp() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        DialogLogin dialog = controller.get().dialog;
        dialog.findViewById(ViewIds.ivs).performClick();
        dialog.findViewById(ViewIds.layout_weixin).performClick();
        // The expected toast is the login_fail string, a colon, then the no_wx_app string, e.g.
        // "A:B" for strings A and B.
        String expected = controller.get().getString(StringIds.login_fail) + ":" + controller.get().getString(StringIds.no_wx_app);
        AppTestSupport.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().getLoadingDialog().isShowing());
        assertFalse(LoginSession.isLoggedIn());
        // The login dialog is still showing after the failure.
        assertTrue(dialog.isShowing());
    }
}
