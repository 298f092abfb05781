/*
 * Final step of the local-cover chain. On success it creates the folder with the returned URL, its
 * spaceCover and the upload flag set to true. On failure it shows a toast with the error message
 * appended to the upload-failed text.
 */
package com.eltetia.pokarnote.dialog;

import androidx.annotation.NonNull;

import cloud.RequestFactory;

import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.StringIds;

public final class PicUploadCallback implements RequestFactory.FileUploadCallback {
    public final LocalPicCheckCallback checkCallback;

    public PicUploadCallback(LocalPicCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogAddFolder folder = checkCallback.confirmListener.folder;
        ContextUtils.showToast(checkCallback.confirmListener.activity, folder.getContext().getResources().getString(StringIds.pic_upload_fail) + errorMsg);
    }

    @Override
    public void onUploaded(@NonNull String picUrl, long spaceCover) {
        DialogAddFolder folder = checkCallback.confirmListener.folder;
        // The name is read again at upload time, so it reflects the input's current text rather
        // than the text checked on confirm.
        String name = folder.nameInput.getText().toString().trim();
        boolean isUpload = true;
        // This is the only path that passes isUpload true and a non-zero-capable spaceCover into
        // createFolder.
        DialogAddFolder.createFolder(folder, name, picUrl, spaceCover, isUpload);
    }

}
