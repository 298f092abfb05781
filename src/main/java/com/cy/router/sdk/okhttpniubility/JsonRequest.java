/*
 * Builds a POST request with a JSON body: body's text when set, otherwise an object built from
 * params.
 */
package com.cy.router.sdk.okhttpniubility;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import android.text.TextUtils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequest<JsonRequest> {
    public String body;


    @Override
    public Request buildRequest() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.tag(this.tag);
        requestBuilder.url(url);
        Set<String> hk = this.headers.keySet();
        for (String key : hk) {
            requestBuilder.addHeader(key, (String) this.headers.get(key));
        }

        // Example: with body empty and params {"id": 3}, body becomes {"id":3}. The result is
        // stored in body, so a later build reuses it even if params have changed.
        if (TextUtils.isEmpty(body)) {
            JSONObject object = new JSONObject();
            Set<String> keys = this.params.keySet();
            for (String key : keys) {
                try {
                    object.put(key, this.params.get(key));
                } catch (JSONException e) {
                    // A pair that JSONObject rejects is logged and left out; the other params are
                    // still sent.
                    e.printStackTrace();
                }
            }
            body = object.toString();
        }

        requestBuilder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body));
        return requestBuilder.build();


    }

}
