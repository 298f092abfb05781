/*
 * Callback for one get_notes_folder page request. Failure only tells shimmerLayout the load
 * failed; success hands the event number from loadFolders and the response to loadSuccess, wrapped
 * in a FolderLoadListener that replaces or appends adapter rows.
 */
package com.eltetia.pokarnote;

import android.content.Context;

import cloud.ApiRequest;
import model.FolderPage;

public final class FolderListRequest extends ApiRequest<FolderPage> {
    public final FolderEditFragment fragment;
    public final int refreshMode;

    public FolderListRequest(FolderEditFragment fragment, Context context, int refreshMode) {
        super(context, FolderPage.class);
        this.fragment = fragment;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        fragment.shimmerLayout.loadFailed();
    }

    @Override
    public void onSuccess(FolderPage response) {
        fragment.shimmerLayout.loadSuccess(refreshMode, new FolderLoadListener(this, response));
    }
}
