package com.tencent.tauth;

import android.content.Context;

/**
 * Stands in for the QQ open SDK's entry point (com.tencent.tauth.Tencent; the SDK is not served).
 * So far only what the start-up path calls: logout forgets the signed-in session.
 */
public class Tencent {
    private String openId;
    private String accessToken;

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }
}
