package ad.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import appserver.AppServer;

import com.cy.router.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/**
 * The interval gate of showAdIfDue: after an ad was asked for, none is asked for again until
 * inter_limit_time (60 s from the server stand-in) has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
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
        AppTestSupport.await(() -> PrefUtils.preferences.getLong(LAST_AD, 0) > 0);
        assertTrue(PrefUtils.preferences.getLong(LAST_AD, 0) > 0);

        long secondAgo = System.currentTimeMillis() - 1000;
        PrefUtils.editor.putLong(LAST_AD, secondAgo).commit();
        manager.showAdIfDue(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(secondAgo, PrefUtils.preferences.getLong(LAST_AD, 0));

        long twoMinutesAgo = System.currentTimeMillis() - 120000;
        PrefUtils.editor.putLong(LAST_AD, twoMinutesAgo).commit();
        manager.showAdIfDue(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefUtils.preferences.getLong(LAST_AD, 0) > twoMinutesAgo);
        assertEquals(3, PrefUtils.preferences.getInt("erg-345-fb-fg-4-f-", 0));
    }
}
