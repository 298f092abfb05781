/*
 * Empty dialog subclass whose protected constructor passes a null context to BaseDialog.
 */
package com.eltetia.library_pay.dialog;

import com.cy.dialog.BaseDialog;

public class DialogVIPVideoReward extends BaseDialog {
	protected DialogVIPVideoReward() {
		super( null );
	}
}
