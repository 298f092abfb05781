package com.cy.router.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;
import com.eltetia.pokarnote.MainActivity;

/**
 * The listener is public and set by the caller.
 */
public class DialogLicense extends BaseDialog {
    public MainActivity.LicenseListener listener;

    public DialogLicense(Context context) {
        super(context);
    }


}
