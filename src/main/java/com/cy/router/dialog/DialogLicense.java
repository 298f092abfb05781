/*
 * BaseDialog over the given Context with a Listener field; Listener declares no methods.
 */
package com.cy.router.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogLicense extends BaseDialog {
    public Listener listener;

    public DialogLicense(Context context) {
        super(context);
    }

    public interface Listener {
    }


}
