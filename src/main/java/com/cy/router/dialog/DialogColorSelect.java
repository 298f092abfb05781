/*
 * BaseDialog subclass whose protected constructor passes a null context and which overrides show
 * and dismiss.
 */
package com.cy.router.dialog;

import com.cy.dialog.BaseDialog;

public class DialogColorSelect extends BaseDialog {
    @Override
    public final void dismiss() {
        throw null;
    }

    @Override
    public final void show() {
        throw null;
    }

    protected DialogColorSelect() {
        super(null);
    }


}
