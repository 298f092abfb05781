/*
 * Completes a multi-note deletion started from NotesListActivity. On success it resets the
 * selection UI and then either hands the notes' files to a batch removal or ends the operation
 * directly. On error it only dismisses the dialog and shows delete_fail, leaving the selection and
 * menu as they were.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.view.View;

import cn.bmob.v3.datatype.BmobFile;

import cloud.ApiRequest;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;

import java.util.ArrayList;

import ad.router.AdManager;
import model.SpaceResponse;
import app.settings.AccountUtil;

/**
 * Handles the response to deleting selected notes. urls are those notes' cloud files, which are
 * removed afterwards through SelectedNotesDeleteBatchCallback.
 */
public final class DeleteNotesCallback extends ApiRequest {

    /**
     * Reaches NotesListActivity through inner.outer.
     */
    public final NotesListActivity.DeleteMenuListener.NotesConfirmListener holder;

    public final ArrayList<String> urls;

    public DeleteNotesCallback(NotesListActivity.DeleteMenuListener.NotesConfirmListener holder, Context context, ArrayList<String> urls) {
        super(context, 0);
        this.holder = holder;
        this.urls = urls;
        // onSuccess casts the response to SpaceResponse, so responseClass must name that type.
        responseClass = SpaceResponse.class;
    }

    @Override
    public final void onSuccess(ResponseBean responseBean) {
        final SpaceResponse response = (SpaceResponse) responseBean;
        final NotesListActivity.DeleteMenuListener.NotesConfirmListener callback = this.holder;
        // The selection UI is reset before the branch, so it stays cleared even if the later file
        // removal fails.
        callback.inner.outer.menuLayout.setVisibility(View.INVISIBLE);
        final NotesListActivity activity = callback.inner.outer;
        activity.selectAllSelector.setChecked(false);
        activity.selectedItems.clear();
        ArrayList<String> collected = this.urls;
        // With files to remove, dismissing the dialog and the toast wait for
        // SelectedNotesDeleteBatchCallback. Otherwise they happen here.
        if (collected.size() > 0) {
            BmobFile.deleteBatch(collected.toArray(new String[0]), new SelectedNotesDeleteBatchCallback(this));
        } else {
            activity.getLoadingDialog().dismiss();
            AdManager.ManagerHolder.instance.showAdIfDue(activity);
            activity.showToast(StringIds.delete_success);
        }
        // Space info and the router dispatch run right away in both branches, without waiting for
        // the batch file removal.
        AccountUtil.updateSpaceInfo(activity, response);
        SingleInstanceRouter.Holder.instance.dispatch(new Object(), "dg-r-34-5-fgfdg4");
    }

    @Override
    public final void onRequestError(int errorCode, String message) {
        final NotesListActivity.DeleteMenuListener.NotesConfirmListener callback = this.holder;
        callback.inner.outer.getLoadingDialog().dismiss();
        ContextUtils.showToast(callback.inner.outer, callback.inner.outer.getString(StringIds.delete_fail));
    }
}
