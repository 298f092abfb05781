/*
 * Runnable that passes the stored code and message to the callback's onError when run; the Call
 * argument is accepted but not kept.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.Call;

public final class CallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final int code;
    public final String message;

    public CallbackRunnable(ResultCallback resultCallback, Call call, int code, String message) {
        super();
        this.callback = resultCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.callback.onError(this.code, this.message);
    }
}
