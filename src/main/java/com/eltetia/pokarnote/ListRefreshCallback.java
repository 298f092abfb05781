/*
 * Applies one page of a note-list reply to the reading fragment's adapter. The shimmer layout then
 * picks which method runs.
 */
package com.eltetia.pokarnote;

import com.cy.router.view.ShimmerLayoutSimple;

import java.util.List;

import model.NoteListResponse;

public final class ListRefreshCallback implements ShimmerLayoutSimple.RefreshListener {
    public final NotesListCallback owner;
    public final NoteListResponse result;

    public ListRefreshCallback(NotesListCallback callback, NoteListResponse listResponse) {
        owner = callback;
        result = listResponse;
    }

    @Override
    public final void onRefresh() {
        // A refresh replaces the whole list, dropping rows from earlier pages.
        owner.host.notesAdapter.setData((List) result.getData());
    }

    @Override
    public final void onLoadMore() {
        // Loading more appends the page after the rows already shown.
        owner.host.notesAdapter.addData((List) result.getData());
    }
}
