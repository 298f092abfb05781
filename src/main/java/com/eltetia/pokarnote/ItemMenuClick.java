/*
 * Opens the menu dialog for one note from the menu icon on a reading-list row, and places the
 * dialog level with the bottom of the tapped icon.
 */
package com.eltetia.pokarnote;

import android.graphics.RectF;
import android.view.View;

import com.cy.router.utils.ScreenUtils;
import com.eltetia.pokarnote.dialog.DialogMenuNotesList;

import ui.clicks.DebouncedClickListener;
import model.NoteListResponse;

/**
 * 菜单列表处理
 */
public final class ItemMenuClick extends DebouncedClickListener {
    public final ReadNotesFragment host;
    public final NoteListResponse.NoteItem note;

    public ItemMenuClick(ReadNotesFragment fragment, Object owner, NoteListResponse.NoteItem item) {
        super(owner);
        host = fragment;
        note = item;
    }

    @Override
    public final void onDebouncedClick(View view) {
        RectF rect = ScreenUtils.getViewRect(view);
        // The vertical position is the view's bottom edge minus the status bar height. For
        // example, a bottom of 600.0 px with a 72 px bar gives 528.
        DialogMenuNotesList dialog = new DialogMenuNotesList(host.activity,
                (int) rect.bottom - ScreenUtils.getStatusBarHeight(host.activity), note);
        dialog.show();
    }
}
