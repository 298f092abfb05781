package com.eltetia.pokarnote;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;

import cloud.ApiRequest;
import model.NoteListResponse;

/**
 * Loads one page of notes for display and passes its load mode, with a callback that replaces or
 * appends items, to the shimmer layout.
 */
public final class LoadNotesCallback extends ApiRequest {

    public final NotesListActivity activity;

    public final int mode;

    public LoadNotesCallback(NotesListActivity activity, NotesListActivity context, int mode) {
        super(context, 0);
        this.activity = activity;
        this.mode = mode;
        responseClass = NoteListResponse.class;
    }

    @Override
    public final void onSuccess(ResponseBean responseBean) {
        final NoteListResponse result = (NoteListResponse) responseBean;
        final ShimmerLayoutSimple layout = this.activity.shimmerLayout;
        final NoteListRefreshCallback callback = new NoteListRefreshCallback(this, result);
        final int mode = this.mode;
        layout.loadSuccess(mode, callback);
    }

    @Override
    public final void onRequestError(int errorCode, String message) {
        // A failed load only notifies the layout; no toast is shown here.
        this.activity.shimmerLayout.loadFailed();
    }
}
