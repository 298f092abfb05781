/*
 * Logs a "buyer" in on an AppServer started per test, then clicks the my tab's upgrade button to
 * get DialogVIPMy with its price tiles loaded. Paying needs the agreement box ticked; then an
 * order is created on the server. Each resume of the host queries the order. An unpaid order
 * leaves the dialog open and the tier at no_vip. A paid order closes the dialog, makes
 * PPPUtils.dfget return true and refreshes the my tab. Ad requests before and after the purchase
 * are compared by the error codes they report.
 */
package com.eltetia.module_my.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ad.router.AdManager;
import app.settings.StringIds;
import app.settings.ViewIds;
import appserver.AppServer;
import appserver.AppStore;

import com.cy.router.sdk.request.NoNetworkHandler;
import com.cy.router.utils.FileUtils;
import com.eltetia.library_pay.IdRes;
import com.eltetia.library_pay.PPPUtils;
import com.eltetia.library_pay.StringRes2;
import com.eltetia.module_my.MyFragment;

import device.identifier.ReqParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestSupport;

/**
 * The VIP purchase: prices from the server as tiles, the agreement box, WeChat or Alipay, and the
 * order query on return, which alone makes the user VIP once the server has the order paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogVIPMyTest {
    private AppServer server;
    /**
     * One host per test, destroyed in tearDown before the server stops.
     */
    private ActivityController<AppCompatActivity> controller;
    private MyFragment fragment;

    /** Records the errors of an ad request; with no ad channel in the app, an ad asked for ends in 80. */
    static final class AdRequest extends NoNetworkHandler<Object> {
        /**
         * The codes from each handleError call, in order.
         */
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void handleError(int code, String desc) {
            // The base handling still runs; the code is only recorded as well.
            super.handleError(code, desc);
            codes.add(code);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // While logged out, tv_shengji opens LoginActivity instead of this dialog, so the user
        // logs in first.
        AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "buyer");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.destroy();
        AppTestSupport.stopServer(server);
    }

    /** The my tab in a plain host, and its upgrade button's purchase dialog with the prices loaded. */
    private DialogVIPMy openFromMyTab() throws InterruptedException {
        fragment = new MyFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(ViewIds.tv_shengji).performClick();
        DialogVIPMy dialog = (DialogVIPMy) ShadowDialog.getLatestDialog();
        // Waits until the price adapter holds five items.
        AppTestSupport.await(() -> dialog.priceAdapter.getItemCount() == 5);
        return dialog;
    }

    private String shown(int viewId) {
        return ((TextView) fragment.getView().findViewById(viewId)).getText().toString();
    }

    @Test
    public void aliPayEndsUnpaidAndOnlyThePaidOrderMakesTheUserVipWithoutAds() throws Exception {
        AppCompatActivity host = controller.get();
        AdRequest before = new AdRequest();
        // Before any purchase, the ad request must report exactly one error, with code 80.
        AdManager.ManagerHolder.instance.requestAd(host, new ReqParams(), before);
        AppTestSupport.await(() -> !before.codes.isEmpty());
        assertEquals(List.of(80), before.codes);

        DialogVIPMy dialog = openFromMyTab();
        dialog.findViewById(IdRes.rb_ali).performClick();
        dialog.agreeCheckBox.performClick();
        // No price tile is clicked before paying, and Alipay is chosen through rb_ali; the order
        // records gb 1 and vipMonth 12.
        dialog.upgradeButton.performClick();
        // The order must exist on the server and the loading dialog must be gone before the first
        // query.
        AppTestSupport.await(() -> server.store.orders.size() == 1 && !dialog.loadingDialog.isShowing());
        AppStore.Order order = server.store.orders.values().iterator().next();
        assertEquals(1, order.gb);
        assertEquals(12, order.vipMonth);

        // Pausing and resuming the host triggers the dialog's order query.
        controller.pause().resume();
        AppTestSupport.await(() -> dialog.queryOrderDialog != null && !dialog.queryOrderDialog.isShowing());
        // While the order is unpaid, the query changes nothing: dfget stays false, the dialog
        // stays open and the tier stays no_vip.
        assertFalse(order.paid);
        assertFalse(PPPUtils.dfget(host));
        assertTrue(dialog.isShowing());
        assertEquals(host.getString(StringIds.no_vip), shown(ViewIds.tv_vip_level));

        // Only after the server marks the order paid does the next resume make the user VIP.
        server.markPaid(order.objectId);
        controller.pause().resume();
        AppTestSupport.await(() -> !dialog.isShowing());
        assertTrue(PPPUtils.dfget(host));
        assertEquals(host.getString(StringIds.vip), shown(ViewIds.tv_vip_level));
        assertFalse(shown(ViewIds.tv_date_expire).isEmpty());
        // The storage row ends with "/" and the formatted AppStore.GB, matching the order's gb of
        // 1.
        assertTrue(shown(ViewIds.tv_kongjian).endsWith("/" + FileUtils.formatSize(AppStore.GB)));
        assertEquals(host.getString(StringRes2.vip_upgrade_success), ShadowToast.getTextOfLatestToast());

        AdRequest after = new AdRequest();
        AdManager.ManagerHolder.instance.requestAd(host, new ReqParams(), after);
        // Idling lets the request run; an empty list means it reported no error this time.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(after.codes.isEmpty());
    }

    @Test
    public void payNeedsTheAgreementAndWeChatPayWithoutWeChatEndsInNoWxApp() throws Exception {
        DialogVIPMy dialog = openFromMyTab();
        dialog.upgradeButton.performClick();
        // Without the agreement ticked, no payment starts and no loading dialog appears.
        assertFalse(dialog.payStarted);
        assertFalse(dialog.loadingDialog.isShowing());

        dialog.agreeCheckBox.performClick();
        // rb_ali is not clicked here, and the outcome is WeChat's no_wx_app failure.
        dialog.upgradeButton.performClick();
        // The toast reads the pay_failed string, a colon, then the no_wx_app string.
        String expected = dialog.getContext().getString(StringRes2.pay_failed) + ":" + dialog.getContext().getString(StringRes2.no_wx_app);
        AppTestSupport.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // The failure happens before any order is created on the server.
        assertTrue(server.store.orders.isEmpty());
        assertFalse(dialog.loadingDialog.isShowing());
    }
}
