package com.cy.router.sdk.okhttpniubility;

import android.content.Context;

/**
 * context holds the Context given to the constructor; the no-argument one leaves it null.
 */
public abstract class ResultCallback {
    public abstract void onError(int code, String message);

    public abstract void onSuccess(String response);

    public Object context;

    public ResultCallback() {
        super();
    }

    /**
     * This constructor stores the context, or its application context.
     */
    public ResultCallback(Context context, int flag) {
        // flag 1 keeps the given context, any other value its application context
        switch (flag) {
            case 1:
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }
}
