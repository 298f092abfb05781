/*
 * BaseDialog subclass with no behaviour of its own, constructible only within its package or by
 * subclasses.
 */
package com.cy.dialog.progress;

import android.content.Context;

import com.cy.dialog.BaseDialog;

public class ProgressDialog extends BaseDialog {

    protected ProgressDialog(Context context) {
        super(context);
    }

}
