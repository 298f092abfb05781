package app.callback;

import com.cy.router.sdk.okhttpniubility.ResultCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Posted to report a successful response; it hands the body text to onSuccess.
 */
public final class SuccessRunnable implements Runnable {
    public final ResultCallback callback;
    public final String body;

    /**
     * call and response are not stored. Only body reaches onSuccess, so the status and headers are
     * not passed on.
     */
    public SuccessRunnable(ResultCallback callback, Call call, String body, Response response) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        callback.onSuccess(body);
    }
}
