/*
 * Pairs the login activity with its LoginCallback so click listeners can reach both.
 */
package com.eltetia.library_login_share;

public final class LoginHolder {
    public final LoginActivity activity;
    public final LoginCallback callback;

    public LoginHolder(LoginCallback submitter, LoginActivity activity) {
        this.activity = activity;
        this.callback = submitter;
    }
}
