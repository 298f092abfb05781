package com.eltetia.pokarnote;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import ad.router.AdManager;
import com.cy.router.utils.ContextUtils;

/**
 * Ends a note delete once its files are removed; noteContext.callback must be a NoteDeleteCallback
 * or the cast throws.
 */
public final class NoteDeleteListener extends DeleteBatchListener {
    public final NoteDeleteContext noteContext;

    public NoteDeleteListener(NoteDeleteContext noteContext) {
        this.noteContext = noteContext;
    }

    @Override
    public void done(String[] files, BmobException e) {
        if (e == null) {
            AdManager.ManagerHolder.instance.showAdIfDue(((NoteDeleteCallback) noteContext.callback).action.activity);
            NoteDeleteCallback callback = (NoteDeleteCallback) noteContext.callback;
            callback.action.activity.getLoadingDialog().dismiss();
            callback.action.activity.showToast(StringRes.delete_success);
            // The activity closes only when the action asked to finish after the delete.
            if (callback.action.finishOnDelete) {
                callback.action.activity.finish();
            }
        } else {
            ((NoteDeleteCallback) noteContext.callback).action.activity.getLoadingDialog().dismiss();
            // On failure the activity stays open and only a toast is shown.
            Context activity = ((NoteDeleteCallback) noteContext.callback).action.activity;
            ContextUtils.showToast(activity, activity.getString(StringRes.delete_fail));
        }
    }
}
