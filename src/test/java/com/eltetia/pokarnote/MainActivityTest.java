package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cy.router.base.WebViewActivity;
import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ui.IdRes;

/**
 * The licence gate of the main screen: until the licence is accepted, only the licence dialog
 * shows; its links open the agreement and the policy, and refusing closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static DialogLicense startWithoutConsent(ActivityController<MainActivity> controller) {
        PrefUtils.init(RuntimeEnvironment.getApplication());
        PrefUtils.editor.remove("dfd-r-4-f-g-45--h-fg-h4-").commit();
        controller.setup();
        return (DialogLicense) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartShowsOnlyTheLicenceDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        DialogLicense dialog = startWithoutConsent(controller);
        assertTrue(dialog.isShowing());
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
        assertTrue(controller.get().isFinishing());
        assertFalse(PrefUtils.preferences.getBoolean("dfd-r-4-f-g-45--h-fg-h4-", false));
    }
}
