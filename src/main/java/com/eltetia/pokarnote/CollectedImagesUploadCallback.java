/*
 * Receives upload events for a batch of images on behalf of an ImageUploadTask. Each uploaded
 * file's size is recorded in the activity's extraMap under its URI. When all uploads finish,
 * owner.uploadedUrls maps activity.imageUrls entries to the uploaded files by position, and
 * WriteActivity.renderContent runs with the task's map and paths. onProgress ignores progress.
 */
package com.eltetia.pokarnote;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import cloud.RequestFactory;

public final class CollectedImagesUploadCallback implements RequestFactory.UploadListener {

    public final ImageUploadTask owner;

    public CollectedImagesUploadCallback(ImageUploadTask owner) {
        this.owner = owner;
    }

    /**
     * On failure the toast is shown and renderContent still runs, with whatever uploadedUrls holds
     * at that point.
     */
    @Override
    public final void onFailure() {
        final ImageUploadTask owner = this.owner;
        owner.activity.showToast(StringIds.pic_upload_fail);
        WriteActivity.renderContent(owner.activity, owner.uploadedUrls, owner.paths);
    }

    @Override
    public final void onFileUploaded(@NonNull String imageUri, long size, int index) {
        owner.activity.extraMap.put(imageUri, size);
    }

    @Override
    public final void onAllUploaded(@NonNull ArrayList<String> uploadedFiles) {
        final ImageUploadTask owner = this.owner;
        int i = 0;
        int length = uploadedFiles.size();
        while (true) {
            if (i >= length) {
                WriteActivity.renderContent(owner.activity, owner.uploadedUrls, owner.paths);
                return;
            }
            // Pairs by index: the i-th entry of activity.imageUrls gets the i-th uploaded file.
            owner.uploadedUrls.put((String) owner.activity.imageUrls.get(i), uploadedFiles.get(i));
            i += 1;
        }
    }

    @Override
    public final void onProgress(int progress) {
    }
}
