package cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import appserver.AppServer;

import com.eltetia.library_login_share.bean.LoginResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A request through RequestFactory to the server stand-in and back to the ApiRequest hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {
    private AppServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(RequestFactory.SERVER_URL_KEY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(RequestFactory.SERVER_URL_KEY);
    }

    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ApiRequest<LoginResponseBean> queryOrderCallback() {
        return new ApiRequest<LoginResponseBean>(context, LoginResponseBean.class) {
            @Override
            public void onSuccess(LoginResponseBean bean) {
                result.set(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                result.set(code + ":" + msg);
            }
        };
    }

    @Test
    public void codeOtherThan200ReachesTheErrorHook() throws Exception {
        RequestBuilder builder = RequestFactory.createRequest(context, "queryOrder");
        builder.body = "{\"objectId\":\"nobody\"}";
        builder.enqueue(this, queryOrderCallback());
        await(result);
        assertEquals("401:unknown user", result.get());
    }

    @Test
    public void unreachableServerReportsAnIoError() throws Exception {
        server.stop();
        RequestBuilder builder = RequestFactory.createRequest(context, "queryOrder");
        builder.enqueue(this, queryOrderCallback());
        await(result);
        assertEquals("-2", String.valueOf(result.get()).split(":")[0]);
    }
}
