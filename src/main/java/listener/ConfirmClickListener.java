package listener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.PrefUtils;
import com.eltetia.pokarnote.MainActivity;

/**
 * The licence dialog's agree button: remembers the consent, closes the dialog and sets up the
 * main screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogLicense dialog;

    public ConfirmClickListener(DialogLicense dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // PrefUtils.editor is used on the next line, so init must come first. commit writes at
        // once, so the consent is stored before the main screen is set up.
        PrefUtils.init(dialog.getContext());
        PrefUtils.editor.putBoolean("dfd-r-4-f-g-45--h-fg-h4-", true).commit();
        dialog.dismiss();
        ((MainActivity) ContextUtils.findActivity(dialog.getContext())).setupViews(null);
    }
}
