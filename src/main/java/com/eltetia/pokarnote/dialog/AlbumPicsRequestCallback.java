/*
 * Third step of the album chain. It receives the picked image list, stores a crop task for that
 * list on the shared MediaStoreQuery singleton, and opens the crop screen under the activity's
 * lifecycle. It reaches the activity through the permission callback and click listener that
 * created it.
 */
package com.eltetia.pokarnote.dialog;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.LifecycleUtils;

import java.util.ArrayList;

import album.MediaStoreQuery;
import album.OpenCropAction;

public final class AlbumPicsRequestCallback extends ImageRequest {
    public final AlbumPermissionCallback permissionCallback;

    public AlbumPicsRequestCallback(AlbumPermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onListLoaded(ArrayList list) {
        MediaStoreQuery selector = MediaStoreQuery.Holder.INSTANCE;
        // The crop task is stored on the singleton before the crop action is built, in the same
        // order the permission step uses for the selector.
        selector.cropRequest = new AddFolderPicTask(this, list);
        ComponentActivity activity = permissionCallback.clickListener.activity;
        LifecycleUtils.observeLifecycle(activity, new OpenCropAction(selector, activity));
    }

}
