package com.eltetia.pokarnote;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ImageRequest;

import java.util.ArrayList;

import app.nsfw.NsfwClassifier;

/**
 * The album request of the editor's media button: pictures, videos and audio, up to 9 at a time.
 * The picked pictures are checked by the content filter first (UploadFilterListener), then
 * everything that passes is uploaded and inserted at the caret.
 */
public final class UploadRequest extends ImageRequest {
    public final MediaClickListener.AlbumPermission owner;

    public UploadRequest(MediaClickListener.AlbumPermission owner) {
        this.owner = owner;
    }

    @Override
    public String getModeName() {
        // The mode name is passed as it stands to the album request.
        return "MODE_VIDEO_PIC_AUDIO";
    }

    @Override
    public int getMode() {
        return 9;
    }

    /**
     * items holds ImageVideoItems (those with isVideo set are videos) and TrackItems (audio).
     */
    @Override
    public void onListLoaded(ArrayList items) {
        WriteActivity activity = owner.request.helper.activity;
        // Shown before the filter and upload start; this class does not close it.
        activity.getLoadingDialog().show();
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : items) {
            // Only pictures go to the filter; videos and audio are skipped here but stay in items,
            // which the listener also gets.
            if (item instanceof ImageVideoItem && !((ImageVideoItem) item).isVideo) {
                paths.add(((ImageVideoItem) item).path);
            }
        }
        // An empty paths list still reaches the filter, e.g. when only videos or audio were
        // picked.
        NsfwClassifier.InstanceHolder.INSTANCE.loadModels(activity, paths, new UploadFilterListener(this, paths, items));
    }
}
