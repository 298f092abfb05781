/*
 * A pay-success listener for the VIP dialog that takes no action when payment completes.
 */
package com.eltetia.pokarnote;

import com.eltetia.module_my.dialog.DialogVIPMy;

/** 充值结束回调 **/
public final class VipCallback implements DialogVIPMy.PaySuccessListener {
    @Override
    public final void onPaySuccess() {
    }
}
