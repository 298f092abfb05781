/*
 * Callback for the deleteNoteFolder call that NotesDeleteRequest sends last. On failure it closes
 * the loading dialog and toasts the fail text. On success it leaves selection mode, then either
 * batch-deletes the collected file URLs and leaves the dialog and toast to FileDeleteListener, or,
 * with no URLs, may show an ad, dismisses the dialog and toasts success. In both cases it stores
 * the returned space info and dispatches the event key that FolderEditFragment answers by
 * reloading with event 1.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.view.View;

import cn.bmob.v3.datatype.BmobFile;

import com.cy.router.base.SingleInstanceRouter;
import cloud.ApiRequest;
import ad.router.AdManager;
import app.settings.AccountUtil;
import model.SpaceResponse;

public final class FolderDeleteRequest extends ApiRequest<SpaceResponse> {
    public final FolderDeleteContext deleteContext;

    public FolderDeleteRequest(FolderDeleteContext deleteContext, Context context) {
        super(context, SpaceResponse.class);
        this.deleteContext = deleteContext;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        deleteContext.fragment.getLoadingDialog().dismiss();
        deleteContext.fragment.showToast(deleteContext.fragment.getString(StringIds.delete_fail));
    }

    @Override
    public void onSuccess(SpaceResponse response) {
        deleteContext.fragment.menuLayout.setVisibility(View.INVISIBLE);
        deleteContext.fragment.selectAllCheckBox.setChecked(false);
        deleteContext.fragment.checkedPositions.clear();
        // An empty list means the walk found no cover or note file URL, so no batch delete is
        // started.
        if (deleteContext.imagePaths.size() > 0) {
            BmobFile.deleteBatch(deleteContext.imagePaths.toArray(new String[0]), new FileDeleteListener(this));
        } else {
            AdManager.ManagerHolder.instance.showAdIfDue(deleteContext.fragment.activity);
            deleteContext.fragment.getLoadingDialog().dismiss();
            deleteContext.fragment.showToastRes(StringIds.delete_success);
        }
        AccountUtil.updateSpaceInfo(deleteContext.fragment.activity, response);
        SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "dg-r-34-5-fgfdg4");
    }
}
