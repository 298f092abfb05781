package com.cy.router.sdk.okhttpniubility;

import A2.u_2;
import A2.w_2;

import net.HttpCallback;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Headers and params keep insertion order, so the built request lists them in the order they were
 * added.
 */
public abstract class BaseRequest<T extends BaseRequest> {
    public String url;
    public final LinkedHashMap params = new LinkedHashMap();
    public final LinkedHashMap headers = new LinkedHashMap();
    public Object tag = "tag";

    public final void addHeader(String key, String value) {
        headers.put(key, value);

    }

    /**
     * Overwrites the stored tag before the request is built, so the built request carries this
     * tag.
     */
    public final void enqueue(Object tag, ResultCallback callback) {
        this.tag = tag;
        HttpManager httpManager = HttpManager.SingletonHolder.instance;
        u_2 client = httpManager.client;
        CopyOnWriteArrayList callbacks = httpManager.callbacks;
        // A null tag throws here, before anything is queued.
        tag.getClass();
        tag.hashCode();
        // A new entry is appended on every call, so the shared list grows by one per request.
        callbacks.add(new logging.ErrorLogger(10));
        client.b(this.buildRequest()).e(new HttpCallback(7, callback));
    }


    public abstract w_2 buildRequest();
}
