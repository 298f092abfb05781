package agreement;

import android.view.View;

import com.eltetia.library_login_share.DialogLogin;
import com.eltetia.library_login_share.LoginActivity;

import app.device.SdkHelper;

/**
 * Opens the user agreement from the login dialog: the same page as the licence dialog's link.
 */
public final class UserAgreementListener implements View.OnClickListener {
    public final DialogLogin dialog;
    public final LoginActivity activity;

    public UserAgreementListener(DialogLogin dialog, LoginActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * This only opens the page and leaves the login dialog as it is.
     */
    @Override
    public final void onClick(View v) {
        // The page opens from the activity rather than the dialog, so nothing here dismisses the
        // dialog.
        SdkHelper.openUserAgreement(activity);
    }
}
