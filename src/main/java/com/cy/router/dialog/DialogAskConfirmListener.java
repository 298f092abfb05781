/*
 * Click handler for DialogAsk's confirm button: dismisses the dialog first, then calls its
 * OnConfirmListener if one is set.
 */
package com.cy.router.dialog;

import android.view.View;

public final class DialogAskConfirmListener implements View.OnClickListener {
    public final DialogAsk dialog;

    public DialogAskConfirmListener(DialogAsk dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }
}
