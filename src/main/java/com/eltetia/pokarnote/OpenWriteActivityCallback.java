/*
 * Once DialogVIPMy reports a successful payment, starts WriteActivity with the stored path as an
 * intent extra. The context is taken from holder.owner.activity.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.content.Intent;

import com.eltetia.module_my.dialog.DialogVIPMy;

public final class OpenWriteActivityCallback implements DialogVIPMy.PaySuccessListener
{
    public final FolderPickerHolder holder;
    public final String path;

    public OpenWriteActivityCallback(FolderPickerHolder holder, String path)
    { this.holder = holder; this.path = path; }

    @Override
    public final void onPaySuccess()
    {
        final Context context = holder.owner.activity;
        // WriteActivity can read the path only under this same extra key.
        context.startActivity(new Intent(context, WriteActivity.class).putExtra("g345fg4rg-456rgfg", path));
    }
}
