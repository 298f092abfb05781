/*
 * Opens the privacy policy from the licence dialog's link, using the dialog's context; the dialog
 * stays open.
 */
package listener;

import android.view.View;

import com.cy.router.dialog.DialogLicense;

import app.device.SdkHelper;

/**
 * The licence dialog's privacy policy link: opens the policy.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final DialogLicense dialog;

    public PrivacyPolicyClickListener(DialogLicense dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SdkHelper.openPrivacyPolicy(dialog.getContext());
    }
}
