/*
 * Finishes the login activity whenever its dialog is dismissed, whether after a successful login
 * or when the user closes it.
 */
package com.eltetia.library_login_share;

import android.content.DialogInterface;

public final class LoginDismissListener implements DialogInterface.OnDismissListener {
    public final LoginHolder holder;

    public LoginDismissListener(LoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LoginActivity activity = this.holder.activity;
        activity.finish();
    }
}
