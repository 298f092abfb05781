package com.eltetia.pokarnote;

import android.view.View;

import com.cy.router.utils.LifecycleUtils;

import album.MediaStoreQuery;
import album.OpenSelectorAction;
import permission.PermissionCallback;
import permission.PermissionHelper;
import ui.clicks.DebouncedClickListener;

/**
 * Toolbar button that inserts pictures, videos or audio: asks for the album permission, opens the
 * album, and hands the picked files to an UploadRequest.
 */
public final class MediaClickListener extends DebouncedClickListener {
    public final WriteMenuPagerAdapter helper;

    public MediaClickListener(WriteMenuPagerAdapter helper, WriteMenuPagerAdapter owner) {
        // owner goes to the debounced base class; only helper is used later, to reach the
        // activity.
        super(owner);
        this.helper = helper;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Nothing opens here. The album opens only from AlbumPermission.onGranted.
        PermissionHelper.requestPermission(helper.activity, new AlbumPermission(this));
    }

    /**
     * Opens the album once the permission is granted; the shared query reports the picks to the
     * UploadRequest set here.
     */
    public static final class AlbumPermission extends PermissionCallback {
        public final MediaClickListener request;

        public AlbumPermission(MediaClickListener request) {
            super(request.helper.activity);
            this.request = request;
        }

        @Override
        public void onGranted() {
            WriteActivity activity = request.helper.activity;
            MediaStoreQuery query = MediaStoreQuery.Holder.INSTANCE;
            // The query is a single shared instance, so each grant replaces its request and only
            // the latest UploadRequest receives the picks.
            query.request = new UploadRequest(this);
            // The selector is opened through the activity's lifecycle, not called directly.
            LifecycleUtils.observeLifecycle(activity, new OpenSelectorAction(query, activity));
        }
    }
}
