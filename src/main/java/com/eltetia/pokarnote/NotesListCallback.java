/*
 * Receives the server's note-list reply for the reading fragment. A failure marks the shimmer
 * layout as failed. A success hands the layout the load type plus a ListRefreshCallback, which
 * replaces or appends the page.
 */
package com.eltetia.pokarnote;

import android.content.Context;

import com.cy.router.bean.ResponseBean;

import cloud.ApiRequest;
import model.NoteListResponse;

public final class NotesListCallback extends ApiRequest {
    public final ReadNotesFragment host;
    public final int loadType;

    public NotesListCallback(ReadNotesFragment fragment, Context context, int loadType) {
        super(context, NoteListResponse.class);
        host = fragment;
        this.loadType = loadType;
    }

    @Override
    public final void onError(int i, String str) {
        host.shimmerLayout.loadFailed();
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        NoteListResponse result = (NoteListResponse) bean;
        // loadType is the value loadNotes was called with, so the layout completes the same kind
        // of load that started the request.
        host.shimmerLayout.loadSuccess(loadType, new ListRefreshCallback(this, result));
    }
}
