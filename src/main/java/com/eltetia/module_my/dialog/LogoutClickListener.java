/*
 * Click handler that first dismisses the account dialog, then calls MyFragment.logout with the
 * fragment held by the given AccountInfoHolder.
 */
package com.eltetia.module_my.dialog;

import android.view.View;

import com.eltetia.module_my.MyFragment;
import com.eltetia.module_my.AccountInfoHolder;

public final class LogoutClickListener implements View.OnClickListener {
    public final DialogAccountInfo dialog;
    public final AccountInfoHolder holder;

    public LogoutClickListener(DialogAccountInfo dialog, AccountInfoHolder holder) {
        this.dialog = dialog;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MyFragment.logout(holder.fragment);
    }
}
