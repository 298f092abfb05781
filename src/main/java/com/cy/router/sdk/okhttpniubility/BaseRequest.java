/*
 * Base for HTTP request builders: callers set url and fill the insertion-ordered params and
 * headers, and a subclass's buildRequest turns them into an OkHttp Request. enqueue stores the tag
 * before building, so the Request carries it, then runs the call asynchronously on HttpManager's
 * shared client. execute and send are aliases.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.callback.CallbackHolder;

import java.util.LinkedHashMap;

public abstract class BaseRequest<T extends BaseRequest> {
    public String url;
    public final LinkedHashMap params = new LinkedHashMap();
    public final LinkedHashMap headers = new LinkedHashMap();
    public Object tag = "tag";

    public final void addHeader(String key, String value) {
        headers.put(key, value);

    }

    public final void addParam(String key, Object value) {
        params.put(key, value);
    }

    public final void enqueue(Object tag, ResultCallback callback) {
        this.tag = tag;
        HttpManager httpManager = HttpManager.SingletonHolder.instance;
        OkHttpClient client = httpManager.client;
        // tag must be non-null: getClass on null throws a NullPointerException before any call is
        // made.
        tag.getClass();
        tag.hashCode();
        client.newCall(this.buildRequest()).enqueue(new CallbackHolder(7, callback));
    }

    public final void execute(Object tag, ResultCallback callback) {
        enqueue(tag, callback);
    }

    public final void send(Object tag, ResultCallback callback) {
        enqueue(tag, callback);
    }


    public abstract Request buildRequest();
}
