/*
 * Receives the NSFW classifier's verdict on the locally picked cover. A banned picture stops the
 * flow with a toast. Otherwise the local file is uploaded by a SingleFileUploadTask bound to the
 * activity's lifecycle, with PicUploadCallback as its only listener.
 */
package com.eltetia.pokarnote.dialog;

import java.util.ArrayList;

import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.LifecycleUtils;
import com.eltetia.pokarnote.StringIds;

import app.nsfw.NsfwClassifier;
import cloud.RequestFactory;
import cloud.SingleFileUploadTask;

public final class LocalPicCheckCallback implements NsfwClassifier.ResultCallback {
    public final ConfirmClickListener confirmListener;

    public LocalPicCheckCallback(ConfirmClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(boolean banned) {
        DialogAddFolder folder = confirmListener.folder;
        if (banned) {
            // Folder creation does not happen on this path; the user must choose another cover and
            // confirm again.
            ContextUtils.showToast(folder.getContext(), folder.getContext().getResources().getString(StringIds.jinzhi_huangse));
        } else {
            // selectedPic is read again when the result arrives, and for a local pick its url
            // field holds the local file path passed to the upload task.
            String localPath = folder.selectedPic.url.url;
            PicUploadCallback callback = new PicUploadCallback(this);
            ArrayList<RequestFactory.FileUploadCallback> listeners = new ArrayList<>();
            listeners.add(callback);
            SingleFileUploadTask uploadRequest = new SingleFileUploadTask(localPath, listeners);
            // Binding the upload to the activity's lifecycle ties it to the screen that started
            // the flow.
            LifecycleUtils.observeLifecycle(confirmListener.activity, uploadRequest);
        }
    }

}
