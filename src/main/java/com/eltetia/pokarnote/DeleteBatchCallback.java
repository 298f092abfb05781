/*
 * Receives the result of deleting one note's stored files in a batch, the last step of
 * DeleteNotesRequest's flow. On success it closes the loading dialog, may show an ad, reports
 * success and updates the space info from the server's SpaceResponse. It then signals the list
 * screen through the router key and finishes the activity. On failure it only dismisses the dialog
 * and shows the error message, so the activity stays open.
 */
package com.eltetia.pokarnote;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.DeleteBatchListener;

import app.settings.AccountUtil;
import ad.router.AdManager;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.utils.ContextUtils;
import model.SpaceResponse;

public final class DeleteBatchCallback extends DeleteBatchListener {
    public final SpaceResponse folderBean;
    public final DeleteNotesRequest parentRequest;
    public DeleteBatchCallback(DeleteNotesRequest parentRequest, SpaceResponse folderBean) {
        this.parentRequest = parentRequest;
        this.folderBean = folderBean;
    }

    @Override
    public void done(String[] strings, BmobException e) {
        if (e == null) {
            parentRequest.parentCallback.clickListener.activity.getLoadingDialog().dismiss();
            AdManager.ManagerHolder.instance.showAdIfDue(parentRequest.parentCallback.clickListener.activity);
            parentRequest.parentCallback.clickListener.activity.showToast(StringIds.delete_success);
            // folderBean is the delete request's reply, held until now so the space info changes
            // only after the file deletion has also succeeded.
            AccountUtil.updateSpaceInfo(parentRequest.parentCallback.clickListener.activity, folderBean);
            //通知NotesListActivity刷新数据
            SingleInstanceRouter.SingletonHolder.INSTANCE.setDataLoading(new Object(), "dg-r-34-5-fgfdg4");
            //关闭
            parentRequest.parentCallback.clickListener.activity.finish();
        } else {
            //删除列表失败
            parentRequest.parentCallback.clickListener.activity.getLoadingDialog().dismiss();
            ContextUtils.showToast(parentRequest.parentCallback.clickListener.activity,
                    parentRequest.parentCallback.clickListener.activity.getString(StringIds.delete_fail) + ":" + e.getMessage());
        }
    }
}
