/*
 * Opens the note's menu dialog just below the tapped view when the debounced click fires.
 */
package com.eltetia.pokarnote;

import android.graphics.RectF;
import android.view.View;

import com.cy.router.utils.ScreenUtils;
import com.eltetia.pokarnote.dialog.DialogMenuNotesList;

import ui.clicks.DebouncedClickListener;
import model.NoteListResponse;

public final class ItemMenuClickListener extends DebouncedClickListener {

    public final NotesListActivity.NotesListAdapter outer;
    public final NoteListResponse.NoteItem item;

    public ItemMenuClickListener(NotesListActivity.NotesListAdapter outer, NotesListActivity.NotesListAdapter holder, NoteListResponse.NoteItem item) {
        super(holder);
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void onDebouncedClick(View view) {
        RectF position = ScreenUtils.getViewRect(view);
        final NotesListActivity activity = this.outer.activity;
        // The dialog's y offset is the view's screen bottom, truncated to int, minus the status
        // bar height, e.g. bottom 820.7 with a 60 px bar gives 760.
        new DialogMenuNotesList(activity, (int) position.bottom - ScreenUtils.getStatusBarHeight(activity), this.item).show();
    }
}
