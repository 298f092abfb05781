package com.cy.dialog.progress;

import com.cy.dialog.BaseDialog;

/**
 * The constructor is protected, so only subclasses or this package can create one.
 */
public class ProgressDialog extends BaseDialog {

    protected ProgressDialog() {
        super(null);
    }

}
