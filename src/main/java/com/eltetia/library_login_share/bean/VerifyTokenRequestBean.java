/*
 * Request body that pairs an account's objectId with its session token for verification.
 */
package com.eltetia.library_login_share.bean;

public class VerifyTokenRequestBean {
    public String objectId = "";
    public String token = "";
}
