package com.cy.router.sdk.okhttpniubility;

import A2.n_2;
import A2.w_2;

import java.util.Iterator;

public final class FormRequest extends BaseRequest<FormRequest> {
    @Override
    public final w_2 buildRequest() {
        w_2.a_2 requestBuilder = new w_2.a_2();
        requestBuilder.f(this.tag);
        requestBuilder.g(url);
        Iterator headKeys = this.headers.keySet().iterator();
        String key;
        while (headKeys.hasNext()) {
            key = (String) headKeys.next();
            requestBuilder.a(key, (String) this.headers.get(key));
        }

        n_2.a_2 formBodyBuilder = new n_2.a_2();
        Iterator paramKeys = this.params.keySet().iterator();

        while (paramKeys.hasNext()) {
            key = (String) paramKeys.next();
            // Every value goes through String.valueOf, so a null value is sent as "null".
            formBodyBuilder.a(key, String.valueOf(this.params.get(key)));
        }
        n_2 requestBody = new n_2(formBodyBuilder.a, formBodyBuilder.b);
        requestBuilder.e(requestBody);
        return requestBuilder.b();
    }
}
