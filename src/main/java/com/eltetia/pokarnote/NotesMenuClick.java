/*
 * Opens the note menu dialog from a row of the calendar screen's note list, positioned at the
 * bottom of the tapped icon. The host adapter's fragment supplies the activity.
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
public final class NotesMenuClick extends DebouncedClickListener {
    public final CalendarNotesAdapter host;
    public final NoteListResponse.NoteItem note;

    public NotesMenuClick(CalendarNotesAdapter calendarNotesAdapter, CalendarNotesAdapter calendarNotesAdapter2,
            NoteListResponse.NoteItem previewInfoHolder) {
        super(calendarNotesAdapter2);
        this.host = calendarNotesAdapter;
        this.note = previewInfoHolder;
    }

    @Override
    public final void onDebouncedClick(View view) {
        RectF rect = ScreenUtils.getViewRect(view);
        // The position is the view's bottom minus the status bar height. For example, a bottom of
        // 900.0 px with a 72 px bar gives 828.
        new DialogMenuNotesList(this.host.fragment.activity,
                ((int) rect.bottom) - ScreenUtils.getStatusBarHeight(this.host.fragment.activity), this.note).show();
    }
}
