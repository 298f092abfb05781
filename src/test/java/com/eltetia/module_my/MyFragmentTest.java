/*
 * Hosts MyFragment in a plain activity with no user logged in and clicks its rows one by one.
 * After each click, the next started intent is taken from the host's shadow, which also removes
 * it, so each assertion sees only that click's intent. The policy and license rows both open
 * WebViewActivity and are told apart by their URL extra. The e-mail row starts nothing and instead
 * fills the clipboard and shows a toast.
 */
package com.eltetia.module_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.StringIds;
import app.settings.ViewIds;

import com.cy.router.base.WebViewActivity;
import com.eltetia.library_login_share.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rows of the my tab, logged out: each opens its screen or page, and the e-mail row copies the
 * address.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void rowsOpenTheirScreensAndTheEmailRowCopiesTheAddress() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // rows[i] must open screens[i]; while logged out, both layout_login and tv_shengji lead to
        // LoginActivity.
        int[] rows = {ViewIds.iv_setting, ViewIds.layout_about_us, ViewIds.layout_login, ViewIds.tv_shengji};
        Class<?>[] screens = {SettingActivity.class, AboutUsActivity.class, LoginActivity.class, LoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            fragment.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }

        fragment.getView().findViewById(ViewIds.layout_Privacy_Policy).performClick();
        Intent policy = shadowOf(host).getNextStartedActivity();
        fragment.getView().findViewById(ViewIds.layout_user_license).performClick();
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The INTENT_WEBVIEW_URL extras differ, so the two rows load different pages.
        assertNotEquals(policy.getStringExtra(WebViewActivity.INTENT_WEBVIEW_URL), agreement.getStringExtra(WebViewActivity.INTENT_WEBVIEW_URL));

        fragment.getView().findViewById(ViewIds.layout_email).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold exactly the contact_us_email string.
        assertEquals(host.getString(StringIds.contact_us_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(host.getString(StringIds.copyed_email), ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}
