/*
 * Second step of the album chain. Once permission is granted, it installs an image-list callback
 * on the shared MediaStoreQuery singleton. It then opens the selector under the activity's
 * lifecycle.
 */
package com.eltetia.pokarnote.dialog;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.cy.router.utils.LifecycleUtils;

import permission.PermissionCallback;
import album.OpenSelectorAction;
import album.MediaStoreQuery;

public final class AlbumPermissionCallback extends PermissionCallback {
    public final AlbumClickListener clickListener;

    public AlbumPermissionCallback(AlbumClickListener listener, Context context) {
        super(context);
        this.clickListener = listener;
    }

    @Override
    public void onGranted() {
        MediaStoreQuery selector = MediaStoreQuery.Holder.INSTANCE;
        // This field is set before the selector action is created, so the singleton already holds
        // this chain's callback when the selector opens.
        selector.request = new AlbumPicsRequestCallback(this);
        ComponentActivity activity = clickListener.activity;
        LifecycleUtils.observeLifecycle(activity, new OpenSelectorAction(selector, activity));
    }

}
