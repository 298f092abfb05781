/*
 * Ends a multi-note deletion after the notes' files are removed in one batch. When e is null it
 * runs the ad check and shows delete_success; otherwise it shows delete_fail. Both paths dismiss
 * the loading dialog, and ids is not read.
 */
package com.eltetia.pokarnote;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import com.cy.router.utils.ContextUtils;

import ad.router.AdManager;

public final class SelectedNotesDeleteBatchCallback extends DeleteBatchListener {

    public final DeleteNotesCallback parent;

    public SelectedNotesDeleteBatchCallback(DeleteNotesCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void done(String[] ids, BmobException e) {
        DeleteNotesCallback callback = this.parent;
        if (e == null) {
            callback.holder.inner.outer.getLoadingDialog().dismiss();
            AdManager.ManagerHolder.instance.showAdIfDue(callback.holder.inner.outer);
            callback.holder.inner.outer.showToast(StringIds.delete_success);
        } else {
            callback.holder.inner.outer.getLoadingDialog().dismiss();
            ContextUtils.showToast(callback.holder.inner.outer, callback.holder.inner.outer.getString(StringIds.delete_fail));
        }
    }
}
