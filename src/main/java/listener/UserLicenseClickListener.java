/*
 * Opens the user agreement from the licence dialog's link, using the dialog's context; the dialog
 * stays open.
 */
package listener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;

import app.device.SdkHelper;

/**
 * The licence dialog's user agreement link: opens the agreement.
 */
public final class UserLicenseClickListener implements View.OnClickListener {
    public final DialogLicense dialog;

    public UserLicenseClickListener(DialogLicense dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SdkHelper.openUserAgreement(dialog.getContext());
    }
}
