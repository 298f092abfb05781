/*
 * Handles the result of the batch file delete that FolderDeleteRequest starts for collected file
 * URLs, reaching the fragment through that request's deleteContext.
 */
package com.eltetia.pokarnote;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import ad.router.AdManager;

public final class FileDeleteListener extends DeleteBatchListener {
    public final FolderDeleteRequest deleteContext;

    public FileDeleteListener(FolderDeleteRequest deleteContext) {
        this.deleteContext = deleteContext;
    }

    @Override
    public void done(String[] files, BmobException e) {
        // The loading dialog is dismissed first on both paths; success may show an ad and toasts
        // success, failure appends the exception message to the fail text.
        deleteContext.deleteContext.fragment.getLoadingDialog().dismiss();
        if (e == null) {
            AdManager.ManagerHolder.instance.showAdIfDue(deleteContext.deleteContext.fragment.activity);
            deleteContext.deleteContext.fragment.showToastRes(StringIds.delete_success);
        } else {
            deleteContext.deleteContext.fragment.showToast(deleteContext.deleteContext.fragment.getString(StringIds.delete_fail) + ":" + e.getMessage());
        }
    }
}
