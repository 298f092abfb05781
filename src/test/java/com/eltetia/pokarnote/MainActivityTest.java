/*
 * Checks the licence gate and the tab bar of MainActivity against a running AppServer, building
 * the activity through Robolectric controllers. startWithoutConsent removes the stored consent
 * flag before setup, so the activity starts in the licence dialog. The tests then click the
 * dialog's buttons or the tab layouts and idle the main looper, so fragment transactions run
 * before visibility is read. assertOnlyShown and assertTab read the outcome from the support
 * fragment manager and from the shadows of the tab icons.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import appserver.AppServer;

import com.cy.router.base.WebViewActivity;
import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.ColorRes;
import app.ui.IdRes;
import testsupport.AppTestSupport;

/**
 * The licence gate of the main screen: until the licence is accepted, only the licence dialog
 * shows; its links open the agreement and the policy, and refusing closes the app. Agreeing opens
 * the home tab; the four tabs show one fragment each, and recreation finds them again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    private static DialogLicense startWithoutConsent(ActivityController<MainActivity> controller) {
        // PrefUtils is initialised before its editor is used, and the key is removed with a
        // synchronous commit, so onCreate already finds no consent.
        PrefUtils.init(RuntimeEnvironment.getApplication());
        PrefUtils.editor.remove("dfd-r-4-f-g-45--h-fg-h4-").commit();
        controller.setup();
        // Returns whichever dialog was shown last, cast to DialogLicense.
        return (DialogLicense) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsOnlyTheLicenceDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        DialogLicense dialog = startWithoutConsent(controller);
        assertTrue(dialog.isShowing());
        // No home fragment exists until the licence is accepted.
        assertNull(controller.get().homeFragment);
        assertFalse(PrefUtils.preferences.getBoolean("dfd-r-4-f-g-45--h-fg-h4-", false));
    }

    @Test
    public void licenceLinksOpenTheAgreementAndThePolicy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        DialogLicense dialog = startWithoutConsent(controller);
        dialog.findViewById(IdRes.tv_user_license).performClick();
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        dialog.findViewById(IdRes.tv_privacy_policy).performClick();
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // The two links open WebViewActivity with different URL extras.
        assertFalse(agreement.getStringExtra(WebViewActivity.INTENT_WEBVIEW_URL)
                .equals(policy.getStringExtra(WebViewActivity.INTENT_WEBVIEW_URL)));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusingTheLicenceClosesTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        DialogLicense dialog = startWithoutConsent(controller);
        dialog.findViewById(IdRes.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Refusing finishes the activity and stores no consent.
        assertTrue(controller.get().isFinishing());
        assertFalse(PrefUtils.preferences.getBoolean("dfd-r-4-f-g-45--h-fg-h4-", false));
    }

    @Test
    public void agreeingOpensHomeAndEachTabShowsItsFragment() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        startWithoutConsent(controller).findViewById(IdRes.tv_confirm).performClick();
        // Runs the posted fragment transactions before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertTrue(PrefUtils.preferences.getBoolean("dfd-r-4-f-g-45--h-fg-h4-", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOnlyShown(activity, activity.homeFragment);

        activity.findViewById(Id.layout_notebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnlyShown(activity, activity.notebookFragment);
        assertTab(activity, activity.notebookIcon, DrawableIds.read_green, activity.notebookLabel);
        // A null label makes assertTab check only the gray icon of the tab that lost focus.
        assertTab(activity, activity.homeIcon, DrawableIds.home_gray, null);

        activity.findViewById(Id.layout_rili).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnlyShown(activity, activity.calendarFragment);
        assertTab(activity, activity.calendarIcon, DrawableIds.rili_green, activity.calendarLabel);

        activity.findViewById(Id.layout_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnlyShown(activity, activity.myFragment);
        assertTab(activity, activity.myIcon, DrawableIds.my_green, activity.myLabel);
        assertTab(activity, activity.calendarIcon, DrawableIds.rili_gray, null);

        Fragment home = activity.homeFragment;
        activity.findViewById(Id.layout_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnlyShown(activity, home);
        assertTab(activity, activity.homeIcon, DrawableIds.home_green, activity.homeLabel);
        // Each tab added one fragment, and going back to home reused the same instance, so there
        // are four fragments in all.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void recreationFindsTheFragmentsAndTheTabAgain() {
        ActivityController<MainActivity> controller = AppTestSupport.startMain();
        controller.get().findViewById(Id.layout_rili).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation restores the fragments from saved state; only home and calendar were opened
        // in this test, hence the count of two below.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOnlyShown(activity, activity.calendarFragment);
        assertTrue(activity.homeFragment.isHidden());
        assertTab(activity, activity.calendarIcon, DrawableIds.rili_green, activity.calendarLabel);
        assertTab(activity, activity.homeIcon, DrawableIds.home_gray, null);
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }

    private static void assertOnlyShown(MainActivity activity, Fragment shown) {
        assertTrue(shown.isVisible());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every other fragment in the manager must not be visible.
            assertEquals(fragment == shown, fragment.isVisible());
        }
    }

    /** The tab's icon is the given drawable; a label, when given, is green. */
    private static void assertTab(MainActivity activity, ImageView icon, int drawable, TextView label) {
        // getCreatedFromResId gives the resource that the icon's drawable was loaded from.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        if (label != null) {
            // The label of the selected tab uses green_4EB107 from the shared colour resources.
            assertEquals(activity.getResources().getColor(ColorRes.green_4EB107), label.getCurrentTextColor());
        }
    }
}
