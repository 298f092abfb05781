/*
 * Sends a queryOrder request built by RequestFactory to a local app server and checks what reaches
 * the callbacks. Two tests stop the server first to force an IO failure. Both an ApiRequest and a
 * plain ResultCallback see that failure as code -2. The last test calls onSuccess directly with an
 * empty body.
 */
package cloud;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import appserver.AppServer;

import com.cy.router.sdk.okhttpniubility.ResultCallback;
import com.eltetia.library_login_share.bean.LoginResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import testsupport.AppTestSupport;

/**
 * A request through RequestFactory to the server stand-in and back to the ApiRequest hooks.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {
    private AppServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks may run off the test thread, so the result goes through an AtomicReference that
     * await polls.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        AppTestSupport.stopServer(server);
    }

    private ApiRequest<LoginResponseBean> queryOrderCallback() {
        return new ApiRequest<LoginResponseBean>(context, LoginResponseBean.class) {
            @Override
            public void onSuccess(LoginResponseBean bean) {
                result.set(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Joins code and message so that one string assertion checks both.
                result.set(code + ":" + msg);
            }
        };
    }

    @Test
    public void codeOtherThan200ReachesTheErrorHook() throws Exception {
        RequestBuilder builder = RequestFactory.createRequest(context, "queryOrder");
        // An objectId the test expects the server to answer with code 401 and the message "unknown
        // user".
        builder.body = "{\"objectId\":\"nobody\"}";
        builder.enqueue(this, queryOrderCallback());
        AppTestSupport.await(() -> result.get() != null);
        assertEquals("401:unknown user", result.get());
    }

    @Test
    public void unreachableServerReportsAnIoError() throws Exception {
        server.stop();
        RequestBuilder builder = RequestFactory.createRequest(context, "queryOrder");
        builder.enqueue(this, queryOrderCallback());
        AppTestSupport.await(() -> result.get() != null);
        // Only the code before the colon is compared; the message is not checked.
        assertEquals("-2", String.valueOf(result.get()).split(":")[0]);
    }

    @Test
    public void unreachableServerReportsAnIoErrorToACallbackWithoutContext() throws Exception {
        server.stop();
        RequestBuilder builder = RequestFactory.createRequest(context, "queryOrder");
        builder.enqueue(this, new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                result.set(code);
            }

            @Override
            public void onSuccess(String response) {
                result.set(response);
            }
        });
        AppTestSupport.await(() -> result.get() != null);
        assertEquals(-2, result.get());
    }

    @Test
    public void anEmptyBodyReachesTheErrorHook() {
        // No request is made: an empty body handed to onSuccess is expected to reach onFailure
        // with code 2 and an empty message.
        queryOrderCallback().onSuccess("");
        assertEquals("2:", result.get());
    }
}
