package com.cy.router.sdk.okhttpniubility;

import Z.i;

import android.content.Context;

import java.util.ArrayDeque;

import r0.m;

/**
 * pending holds either a queue or a context, depending on the constructor.
 */
public abstract class ResultCallback {
    public abstract void onError(int code, String message);

    /**
     * Assumes the no-argument constructor; with the context constructor, the cast to ArrayDeque
     * fails. Items past 20 are dropped.
     */
    public void addPending(i pending) {
        ArrayDeque queue = (ArrayDeque) this.pending;
        if (queue.size() < 20) {
            queue.offer(pending);
        }

    }

    public abstract void onSuccess(String response);

    public Object pending;

    public ResultCallback() {
        super();
        char[] KEY = m.a_5;
        this.pending = new ArrayDeque(20);
    }

    /**
     * This constructor stores a context in pending, not a queue.
     */
    public ResultCallback(Context context, int flag) {
        // flag 1 keeps the given context, any other value its application context
        switch (flag) {
            case 1:
                this.pending = context;
                return;
            default:
                this.pending = context.getApplicationContext();
                return;
        }
    }
}
