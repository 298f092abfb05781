/*
 * Bottom-sheet login dialog; adds only a constructor forwarding to BaseDialog.
 */
package com.eltetia.library_login_share;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogLogin extends BaseDialog {
    public DialogLogin(Context context) {
        super(context);
    }
}
