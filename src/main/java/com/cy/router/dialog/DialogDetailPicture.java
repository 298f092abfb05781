/*
 * BaseDialog subclass whose only constructor, protected, passes a null context.
 */
package com.cy.router.dialog;

import com.cy.dialog.BaseDialog;

public class DialogDetailPicture extends BaseDialog {

    protected DialogDetailPicture() {
        super(null);
    }


}
