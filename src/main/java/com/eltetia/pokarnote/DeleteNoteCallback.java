/*
 * Handles the server response for two requests, chosen by kind: 0 for the folder deletion started
 * from NotesListActivity, 1 for the account unregister started from MyFragment. Each branch casts
 * target back to the matching type, so the constructor that was used decides which branch runs. On
 * success, kind 0 resets the list's selection state, removes the collected files or finishes at
 * once, then updates the stored space info. Kind 1 dismisses the dialog, shows a toast and logs
 * out.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.view.View;

import cn.bmob.v3.datatype.BmobFile;

import cloud.ApiRequest;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.UnregisterResponseBean;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import com.eltetia.module_my.MyFragment;

import java.util.ArrayList;

import ad.router.AdManager;
import model.SpaceResponse;
import app.settings.AccountUtil;

public final class DeleteNoteCallback extends ApiRequest {

    /**
     * Either a NotesListResponseCallback or a MyFragment; kind tells which.
     */
    public final Object target;
    /**
     * 0 or 1, set by whichever constructor was called.
     */
    public final int kind;

    /**
     * The response is parsed as a SpaceResponse, which onSuccess passes to
     * AccountUtil.updateSpaceInfo.
     */
    public DeleteNoteCallback(NotesListResponseCallback target, Context context) {
        super(context, 0);
        this.kind = 0;
        this.target = target;
        responseClass = SpaceResponse.class;
    }

    public DeleteNoteCallback(MyFragment target, Context context) {
        super(context, UnregisterResponseBean.class);
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onSuccess(ResponseBean responseBean) {
        switch (this.kind) {
            case 0: {
                final SpaceResponse response = (SpaceResponse) responseBean;
                final NotesListResponseCallback callback = (NotesListResponseCallback) this.target;
                final NotesListActivity activity = callback.owner.activity;
                activity.adapter.refresh();
                activity.menuLayout.setVisibility(View.INVISIBLE);
                activity.selectAllSelector.setChecked(false);
                activity.selectedItems.clear();
                ArrayList<String> fileUrls = callback.fileUrls;
                // When files were collected while paging, they go to BmobFile.deleteBatch with a
                // NoteDeleteListener. Otherwise the ad check, dialog dismissal and success toast
                // happen here, and the activity closes only when a whole folder was deleted.
                if (fileUrls.size() > 0) {
                    BmobFile.deleteBatch(fileUrls.toArray(new String[0]), new NoteDeleteListener(this));
                } else {
                    AdManager.ManagerHolder.instance.showAdIfDue(activity);
                    activity.getLoadingDialog().dismiss();
                    activity.showToast(StringIds.delete_success);
                    final ConfirmDeleteAction parent = callback.owner;
                    if (parent.deleteFolder) {
                        activity.finish();
                    }
                }
                // Runs in both branches, right after deleteBatch is started rather than after it
                // reports back.
                AccountUtil.updateSpaceInfo(activity, response);
                SingleInstanceRouter.Holder.instance.dispatch(new Object(), "dg-r-34-5-fgfdg4");
                break;
            }
            case 1: {
                final UnregisterResponseBean response = (UnregisterResponseBean) responseBean;
                final MyFragment target = (MyFragment) this.target;
                target.getLoadingDialog().dismiss();
                target.showToast(app.settings.StringIds.diregister_success);
                AdManager.ManagerHolder.instance.showAdIfDue(target.hostActivity);
                MyFragment.logout(target);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onRequestError(int errorCode, String message) {
        switch (this.kind) {
            case 0: {
                final NotesListResponseCallback target = (NotesListResponseCallback) this.target;
                target.owner.activity.getLoadingDialog().dismiss();
                ContextUtils.showToast(target.owner.activity, target.owner.activity.getString(StringIds.delete_fail));
                break;
            }
            case 1: {
                final MyFragment target = (MyFragment) this.target;
                target.getLoadingDialog().dismiss();
                // The failure text ends with the server's code and message, e.g. errorCode 5 and
                // message "x" append "5:x" to the base string.
                target.showToastText(target.getResources().getString(com.eltetia.library_login_share.StringIds.diregister_fail) + errorCode + ":" + message);
                break;
            }
            default:
                break;
        }
    }
}
