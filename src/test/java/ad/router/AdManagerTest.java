/*
 * Tests AdManager against a local app server that is started before each test and stopped after
 * it. The first test drives the shared ManagerHolder instance through three showAdIfDue calls.
 * Between calls it rewrites the stored last-request time so that it lands inside or outside the
 * interval. The other two tests use a fresh AdManager with an empty builder map. One feeds params
 * JSON straight into AdParamsCallback, and the other points requests at an unreachable address.
 */
package ad.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import appserver.AppServer;

import cloud.RequestFactory;

import com.cy.router.sdk.bean.AdParamsBean;
import com.cy.router.sdk.request.NoNetworkHandler;
import com.cy.router.utils.PrefUtils;
import com.eltetia.ad_toutiao.RouterBuilderTouTiao;

import device.identifier.ReqParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestSupport;

/**
 * The interval gate of showAdIfDue: after an ad was asked for, none is asked for again until
 * inter_limit_time (60 s from the server stand-in) has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Preference key read as the time of the last ad request; the key text is used as it stands.
     */
    private static final String LAST_AD = "df-dg35-g-fg4-t-fh-fdg";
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
    public void noSecondAdWithinTheIntervalAndOneAfterIt() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdManager manager = AdManager.ManagerHolder.instance;
        PrefUtils.init(activity);
        manager.showAdIfDue(activity);
        // The first request completes off the calling path, so the test polls until a time is
        // stored.
        AppTestSupport.await(() -> PrefUtils.preferences.getLong(LAST_AD, 0) > 0);
        assertTrue(PrefUtils.preferences.getLong(LAST_AD, 0) > 0);

        // One second ago lies inside the 60 s interval, so the next call must leave this value
        // untouched. Idling the main looper first runs anything the call posted.
        long secondAgo = System.currentTimeMillis() - 1000;
        PrefUtils.editor.putLong(LAST_AD, secondAgo).commit();
        manager.showAdIfDue(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(secondAgo, PrefUtils.preferences.getLong(LAST_AD, 0));

        // Two minutes ago is past the interval, so this call is expected to store a newer time.
        long twoMinutesAgo = System.currentTimeMillis() - 120000;
        PrefUtils.editor.putLong(LAST_AD, twoMinutesAgo).commit();
        manager.showAdIfDue(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtils.preferences.getLong(LAST_AD, 0) > twoMinutesAgo);
        // Three calls were made and 3 is expected, so this counter also rises for the call the
        // interval refused.
        assertEquals(3, PrefUtils.preferences.getInt("erg-345-fb-fg-4-f-", 0));
    }

    /** Params whose mode names a builder the app has: it is registered, built, and the params reach the listeners. */
    @Test
    public void paramsWithABuilderAreCachedAndInitWalksTheBuilders() {
        Application application = RuntimeEnvironment.getApplication();
        // A new instance rather than the shared one, so that builds and cachedParams start clean.
        AdManager manager = new AdManager();
        manager.adBuilders = new HashMap();
        List<AdParamsBean> loaded = new ArrayList<>();
        // Mode 4 in this JSON is expected to register the builder looked up by class name below
        // and build it once.
        new AdParamsCallback(manager, application, application, loaded::add)
                .onSuccess("{\"code\":200,\"data\":{\"mode\":4,\"inter_limit_time\":60000}}");
        assertEquals(1, loaded.size());
        assertSame(loaded.get(0), manager.cachedParams);
        RouterBuilderTouTiao builder = (RouterBuilderTouTiao) manager.adBuilders.get(RouterBuilderTouTiao.class.getName());
        assertEquals(1, builder.builds);

        // init is expected to build the registered builder a second time and to hand the listener
        // the cached params object itself.
        manager.init(application, loaded::add);
        assertTrue(manager.initialized);
        assertEquals(2, builder.builds);
        assertSame(loaded.get(0), loaded.get(1));
    }

    @Test
    public void anAdRequestWhoseParamsFailGetsTheError() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Loopback port 1 is expected to refuse the connection, so fetching the params fails and
        // reaches handleError.
        System.setProperty(RequestFactory.SERVER_URL_KEY, "http://127.0.0.1:1/");
        AdManager manager = new AdManager();
        manager.adBuilders = new HashMap();
        List<Integer> errors = new ArrayList<>();
        manager.requestAd(activity, new ReqParams(), new NoNetworkHandler<Object>(activity) {
            @Override
            public void handleError(int code, String message) {
                super.handleError(code, message);
                errors.add(code);
            }
        });
        AppTestSupport.await(() -> !errors.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(manager.cachedParams == null && !manager.initialized);
    }
}
