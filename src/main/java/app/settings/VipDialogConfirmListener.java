/*
 * Refreshes the held fragment's user info when the VIP dialog reports a successful payment.
 */
package app.settings;

import com.eltetia.module_my.MyFragment;
import com.eltetia.module_my.dialog.DialogVIPMy;

public final class VipDialogConfirmListener implements DialogVIPMy.PaySuccessListener {

    public final MyFragment fragment;

    public VipDialogConfirmListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPaySuccess() {
        fragment.refreshUserInfo();
    }
}
