package com.tencent.connect.auth;

/**
 * Stands in for the QQ open SDK's session token (com.tencent.connect.auth.QQToken).
 */
public class QQToken {
    /**
     * Fixed once built, unlike the SDK's QQToken, which has setters.
     */
    private final String appId;
    private final String accessToken;
    private final String openId;

    public QQToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
