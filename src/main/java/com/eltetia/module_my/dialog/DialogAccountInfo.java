/*
 * Bare dialog subclass that only passes its context to BaseDialog.
 */
package com.eltetia.module_my.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class DialogAccountInfo extends BaseDialog {

    public DialogAccountInfo(Context context) {
        super(context);
    }
}
