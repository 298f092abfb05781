/*
 * Handles a debounced tap on the add-note button. It asks AccountUtil.isSpaceFull first. When the
 * space is full, it shows a toast and the VIP dialog, whose VipDialogCallback opens the editor
 * after a purchase. Otherwise it starts WriteActivity at once with the current folder's objectId.
 */
package com.eltetia.pokarnote;

import android.content.Intent;
import android.view.View;

import app.settings.AccountUtil;
import app.ui.StringRes2;
import com.eltetia.module_my.dialog.DialogVIPMy;
import ui.clicks.DebouncedClickListener;

public final class AddNoteClickListener extends DebouncedClickListener {

    public final NotesListActivity activity;

    public AddNoteClickListener(NotesListActivity notesListActivity, NotesListActivity activity) {
        super(activity);

        this.activity = notesListActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        boolean reachLimit = AccountUtil.isSpaceFull(activity);
        if (reachLimit) {
            activity.showToast(StringRes2.space_exceed);

            DialogVIPMy dialogVIP = new DialogVIPMy(activity, new VipDialogCallback(this));
            dialogVIP.show();
        } else {
            // The extra key and value match those in VipDialogCallback, so both paths give
            // WriteActivity the same folder id.
            activity.startActivity(new Intent(activity, WriteActivity.class)
                    .putExtra("g345fg4rg-456rgfg", activity.folder.objectId));
        }
    }
}
