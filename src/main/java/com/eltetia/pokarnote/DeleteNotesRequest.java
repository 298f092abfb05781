/*
 * Server request that deletes the note open in the activity reached through
 * parentCallback.clickListener, with the reply parsed as a SpaceResponse. On success it gathers
 * the note's html url and attached file urls. If there are any, it deletes them with
 * BmobFile.deleteBatch and lets DeleteBatchCallback finish. With none, it runs the same finishing
 * steps itself. Failure dismisses the loading dialog and shows the code and message.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.datatype.BmobFile;

import app.settings.AccountUtil;
import ad.router.AdManager;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.cy.router.utils.ContextUtils;
import cloud.ApiRequest;
import model.SpaceResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DeleteNotesRequest extends ApiRequest {
    public final WebViewDeleteCallback parentCallback;
    public DeleteNotesRequest(WebViewDeleteCallback parentCallback,Context context) {
        super(context,0);
        this.parentCallback = parentCallback;
        // Set here so the base request parses the reply into SpaceResponse, the type onSuccess
        // casts the bean to.
        responseClass = SpaceResponse.class;
    }

    @Override
    public final void onFailure(int code, String msg) {
        //删除列表失败
        parentCallback.clickListener.activity.getLoadingDialog().dismiss();
        ContextUtils.showToast(parentCallback.clickListener.activity, parentCallback.clickListener.activity.getString(StringIds.delete_fail) + ":" + code + ":" + msg);
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        SpaceResponse requestedBean = (SpaceResponse)bean;
        //收集需要删除的文件
        ArrayList<String> urls = new ArrayList();
        if(!TextUtils.isEmpty(parentCallback.clickListener.activity.notesItem.urlHtml)) {
            urls.add(parentCallback.clickListener.activity.notesItem.urlHtml);
        }
        if (parentCallback.clickListener.activity.notesItem.urlFiles != null && parentCallback.clickListener.activity.notesItem.urlFiles.length > 0) {
            List filesList = Arrays.asList(parentCallback.clickListener.activity.notesItem.urlFiles);
            urls.addAll(filesList);
        }
        if (urls.size() > 0) {
            //删除文件
            BmobFile.deleteBatch(urls.toArray(new String[0]), new DeleteBatchCallback(this, requestedBean));
        } else {
            // Same steps, in the same order, as DeleteBatchCallback's success branch, so both
            // paths end alike.
            parentCallback.clickListener.activity.getLoadingDialog().dismiss();
            AdManager.ManagerHolder.instance.showAdIfDue(parentCallback.clickListener.activity);
            parentCallback.clickListener.activity.showToast(StringIds.delete_success);
            AccountUtil.updateSpaceInfo(parentCallback.clickListener.activity,requestedBean);
            //通知NotesListActivity刷新数据
            SingleInstanceRouter.SingletonHolder.INSTANCE.setDataLoading(new Object(), "dg-r-34-5-fgfdg4");
            //关闭
            parentCallback.clickListener.activity.finish();
        }
    }
}
