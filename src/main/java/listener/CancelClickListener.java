package listener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.ContextUtils;

/**
 * The licence dialog's disagree button: the app cannot be used without consent, so it closes.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final DialogLicense dialog;

    public CancelClickListener(DialogLicense dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog goes first so its window is closed before the activity that owns it finishes.
        dialog.dismiss();
        ContextUtils.findActivity(dialog.getContext()).finish();
    }
}
