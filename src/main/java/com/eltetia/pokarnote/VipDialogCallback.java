/*
 * Runs after a purchase in the VIP dialog that AddNoteClickListener shows when space is full. It
 * opens WriteActivity for the same folder the add button would have used.
 */
package com.eltetia.pokarnote;

import android.content.Intent;

import com.eltetia.module_my.dialog.DialogVIPMy;

public final class VipDialogCallback implements DialogVIPMy.PaySuccessListener {

    public final AddNoteClickListener click;

    public VipDialogCallback(AddNoteClickListener parent) {
        this.click = parent;
    }

    //VIP购买成功
    @Override
    public void onPaySuccess() {
        click.activity.startActivity(new Intent(click.activity, WriteActivity.class)
                .putExtra("g345fg4rg-456rgfg", click.activity.folder.objectId));
    }
}
