package com.cy.router.dialog;

import android.content.Context;
import android.widget.TextView;

import com.cy.dialog.BaseDialog;
import com.cy.router.base.ApkUpdateState;

/**
 * Its fields are public and set by the caller after construction.
 */
public class DialogAPKUpdate extends BaseDialog {
    public ApkUpdateState listener;
    public TextView textView;
    public boolean forceUpdate;

    public DialogAPKUpdate(Context context) {
        super(context);
    }

}
