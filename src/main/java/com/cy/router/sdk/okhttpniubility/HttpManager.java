package com.cy.router.sdk.okhttpniubility;

import A2.u_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Holds one client, a main-thread Handler and a list shared by every request.
 */
public final class HttpManager {
    public static final class SingletonHolder {
        public static final HttpManager instance = new HttpManager();
    }

    /**
     * Handler on the main looper, for running callbacks on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final u_2 client;
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList<>();

    public HttpManager() {
        // all three client timeouts are 60 seconds
        u_2.a_2 builder = new u_2.a_2();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.a(60000L, unit);
        builder.b(60000L, unit);
        builder.c(60000L, unit);
        client = new u_2(builder);
    }

}
