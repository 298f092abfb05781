/*
 * Show listener for the login dialog; it does nothing when the dialog appears.
 */
package com.eltetia.library_login_share;

import android.content.DialogInterface;

public final class LoginShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
    }
}
