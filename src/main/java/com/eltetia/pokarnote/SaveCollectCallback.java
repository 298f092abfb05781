/*
 * Runs once the preview of the link being collected is ready, and saves it to the server as a
 * collected note in the chosen folder. The request body is the JSON of an AddNotesRequestBean
 * built from the logged-in user, the folder id, the fragment's pastedUrl and the preview's title,
 * description and images. On success it dispatches the router key that reloads the reading list,
 * closes the collect dialog, may show an ad, hides the loading dialog and shows a toast. On
 * failure it hides the loading dialog and shows the code and message.
 */
package com.eltetia.pokarnote;

import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.ResponseBean;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.bean.AddNotesRequestBean;
import com.eltetia.pokarnote.dialog.DialogCollect;

import ad.router.AdManager;
import com.cy.router.sdk.okhttpniubility.JsonRequest;
import cloud.RequestFactory;
import cloud.ApiRequest;
import model.PreviewInfo;
import app.preview.PreviewLoader;

/** 把链接的预览信息收藏为笔记 **/
public final class SaveCollectCallback implements PreviewLoader.PreviewCallback {
    public final DialogCollect dialog;
    public final String folderId;
    public final ReadFragmentRef holder;

    public SaveCollectCallback(ReadFragmentRef readFragmentRef, String str, DialogCollect dialogCollect) {
        this.holder = readFragmentRef;
        this.folderId = str;
        this.dialog = dialogCollect;
    }

    @Override
    public final void onPreviewReady(PreviewInfo info) {
        AddNotesRequestBean addNotesRequestBean = new AddNotesRequestBean();
        LoginSession.init(this.holder.fragment.activity);
        addNotesRequestBean.objectId_userBean = LoginSession.getLoginBean().getUser().getObjectId();
        addNotesRequestBean.objectId_notesFolder = this.folderId;
        // The link is read from the fragment now, not when the dialog opened, so a resume that
        // finds a new clipboard link in between changes what is saved.
        addNotesRequestBean.urlHtml = this.holder.fragment.pastedUrl;
        addNotesRequestBean.title = info.title;
        addNotesRequestBean.desc = info.description;
        // defaultImage becomes the avatar and image becomes the picture, matching the urlAvatar
        // and urlPic that list rows load.
        addNotesRequestBean.urlAvatar = info.defaultImage;
        addNotesRequestBean.urlPic = info.image;
        // The list rows read this flag to show the collected marker.
        addNotesRequestBean.collect = true;
        JsonRequest request = RequestFactory.create(this.holder.fragment.activity, "collect_url");
        request.body = new Gson().toJson(addNotesRequestBean);
        request.enqueue(this, new ApiRequest<ResponseBean>(this.holder.fragment.activity, ResponseBean.class) {

            @Override
            public final void onError(int i, String str) {
                SaveCollectCallback.this.holder.fragment.getLoadingDialog().dismiss();
                // The code and message are appended directly after the save_fail text. For
                // example, code 500 and message timeout give that text followed by 500timeout.
                SaveCollectCallback.this.holder.fragment.showToast(SaveCollectCallback.this.holder.fragment.getString(R.string.save_fail) + i + str);
            }

            @Override
            public final void onSuccess(ResponseBean responseBean) {
                // This key makes ReadNotesFragment call loadNotes with type 1. The new Object is
                // only a placeholder payload.
                SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(new Object(), "dg-r-34-5-fgfdg4");
                SaveCollectCallback.this.dialog.dismiss();
                AdManager.ManagerHolder.instance.showAdIfDue(SaveCollectCallback.this.holder.fragment.activity);
                SaveCollectCallback.this.holder.fragment.getLoadingDialog().dismiss();
                SaveCollectCallback.this.holder.fragment.showToastRes(R.string.save_success);
            }
        });
    }
}
