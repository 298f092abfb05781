/*
 * Click handler for DialogAsk's cancel button; it dismisses the dialog it was given and does
 * nothing else.
 */
package com.cy.router.dialog;

import android.view.View;

public final class DialogAskCancelListener implements View.OnClickListener {
    public final DialogAsk dialog;

    public DialogAskCancelListener(DialogAsk dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
