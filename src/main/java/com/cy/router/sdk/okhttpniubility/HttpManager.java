/*
 * Process-wide holder, with one shared instance created when SingletonHolder is first used, for a
 * single OkHttpClient, a main-thread Handler and a thread-safe callback list.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.OkHttpClient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class HttpManager {
    public static final class SingletonHolder {
        public static final HttpManager instance = new HttpManager();
    }

    /**
     * Bound to the main Looper, so Runnables posted to it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client;
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList<>();

    public HttpManager() {
        // all three client timeouts are 60 seconds
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(60000L, unit);
        builder.readTimeout(60000L, unit);
        builder.writeTimeout(60000L, unit);
        client = new OkHttpClient(builder);
    }

}
