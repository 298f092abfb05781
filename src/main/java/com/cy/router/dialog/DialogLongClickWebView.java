/*
 * BaseDialog over the given Context that adds no layout or behavior of its own.
 */
package com.cy.router.dialog;

import android.content.Context;

import com.cy.dialog.BaseDialog;

/**
 * 弹出框
 */
public class DialogLongClickWebView extends BaseDialog {

    public DialogLongClickWebView(Context context) {
        super(context);
    }
}
