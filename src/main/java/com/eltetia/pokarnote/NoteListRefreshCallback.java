/*
 * Applies one loaded page of notes to the list adapter. onRefresh replaces the adapter's items
 * with the page's data, and onLoadMore appends them.
 */
package com.eltetia.pokarnote;

import com.cy.router.view.ShimmerLayoutSimple;

import java.util.List;

import model.NoteListResponse;

public final class NoteListRefreshCallback implements ShimmerLayoutSimple.RefreshListener {

    public final LoadNotesCallback owner;
    /**
     * The response whose data either method passes to the adapter.
     */
    public final NoteListResponse result;

    public NoteListRefreshCallback(LoadNotesCallback owner, NoteListResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onRefresh() {
        owner.activity.adapter.setItems((List) result.getData());
    }

    @Override
    public final void onLoadMore() {
        owner.activity.adapter.addItems((List) result.getData());
    }
}
