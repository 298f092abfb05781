/*
 * Builds a POST request with a form-encoded body from the inherited url, tag, headers and params,
 * in insertion order.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.FormBody;
import okhttp3.Request;

import java.util.Iterator;

public final class FormRequest extends BaseRequest<FormRequest> {
    @Override
    public final Request buildRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.tag(this.tag);
        requestBuilder.url(url);
        Iterator headKeys = this.headers.keySet().iterator();
        String key;
        while (headKeys.hasNext()) {
            key = (String) headKeys.next();
            // Header values are cast to String, so a non-String value placed in the public headers
            // map throws ClassCastException here.
            requestBuilder.addHeader(key, (String) this.headers.get(key));
        }

        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Iterator paramKeys = this.params.keySet().iterator();

        while (paramKeys.hasNext()) {
            key = (String) paramKeys.next();
            // String.valueOf turns each param into text: the Integer 5 becomes "5" and a null
            // value becomes "null".
            formBodyBuilder.add(key, String.valueOf(this.params.get(key)));
        }
        FormBody requestBody = formBodyBuilder.build();
        requestBuilder.post(requestBody);
        return requestBuilder.build();
    }
}
