package com.cy.router.sdk.okhttpniubility;

import A2.A_2;
import A2.s_2;
import A2.w_2;

import android.text.TextUtils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends BaseRequest<JsonRequest> {
    public String jsonBody;


    @Override
    public w_2 buildRequest() {
        w_2.a_2 requestBuilder = new w_2.a_2();
        requestBuilder.f(this.tag);
        requestBuilder.g(url);
        Set<String> hk = this.headers.keySet();
        for (String key : hk) {
            requestBuilder.a(key, (String) this.headers.get(key));
        }

        if (TextUtils.isEmpty(jsonBody)) {
            JSONObject object = new JSONObject();
            Set<String> keys = this.params.keySet();
            for (String key : keys) {
                try {
                    // A failing entry is logged and skipped; the rest are still sent.
                    object.put(key, this.params.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Stored in the field, so later builds reuse this body even if params change.
            jsonBody = object.toString();
        }

        // Always sent as a JSON body with a UTF-8 charset.
        requestBuilder.e(A_2.create(s_2.a_2.b("application/json; charset=utf-8"), jsonBody));
        return requestBuilder.b();


    }

}
