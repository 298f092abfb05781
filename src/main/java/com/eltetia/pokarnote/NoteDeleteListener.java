/*
 * Handles the result of a batch file delete for notes, reaching the activity by casting
 * noteContext.target to NotesListResponseCallback, so target must be of that type. On success it
 * may show an ad, dismisses the loading dialog and toasts success; on failure it dismisses the
 * dialog and toasts the fail text through ContextUtils.
 */
package com.eltetia.pokarnote;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import ad.router.AdManager;
import com.cy.router.utils.ContextUtils;

public final class NoteDeleteListener extends DeleteBatchListener {
    public final DeleteNoteCallback noteContext;

    public NoteDeleteListener(DeleteNoteCallback noteContext) {
        this.noteContext = noteContext;
    }

    @Override
    public void done(String[] files, BmobException e) {
        if (e == null) {
            AdManager.ManagerHolder.instance.showAdIfDue(((NotesListResponseCallback) noteContext.target).owner.activity);
            NotesListResponseCallback callback = (NotesListResponseCallback) noteContext.target;
            callback.owner.activity.getLoadingDialog().dismiss();
            callback.owner.activity.showToast(StringIds.delete_success);
            // When the owner was deleting a whole folder, the activity is closed after success; a
            // failed delete keeps it open.
            if (callback.owner.deleteFolder) {
                callback.owner.activity.finish();
            }
        } else {
            ((NotesListResponseCallback) noteContext.target).owner.activity.getLoadingDialog().dismiss();
            Context activity = ((NotesListResponseCallback) noteContext.target).owner.activity;
            ContextUtils.showToast(activity, activity.getString(StringIds.delete_fail));
        }
    }
}
