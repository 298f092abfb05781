/*
 * Gathers every page of one month's notes into the calendar fragment's notesMap. Each key is the
 * JSON of a year, month and day bean, and each value is that day's note list. Each non-empty page
 * asks loadMonthNotes for the next page. An empty page ends the loop and calls loadSuccess with a
 * NotesRefreshCallback, which marks the calendar.
 */
package com.eltetia.pokarnote;

import android.content.Context;

import com.cy.router.bean.ResponseBean;
import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.pokarnote.bean.MapNotesBean;

import java.util.ArrayList;
import java.util.List;

import cloud.ApiRequest;
import model.NoteListResponse;

public final class NotesPageCallback extends ApiRequest {
    public final CalendarNotesFragment host;
    public final int year;
    public final int month;

    public NotesPageCallback(CalendarNotesFragment calendarNotesFragment, Context context, int year, int month) {
        super(context, NoteListResponse.class);
        this.host = calendarNotesFragment;
        this.year = year;
        this.month = month;
    }

    @Override
    public final void onError(int i, String str) {
        host.shimmerLayout.loadFailed();
    }

    @Override
    public final void onSuccess(ResponseBean bean) {
        ResponseBean result = (NoteListResponse) bean;
        // A reply for a month the user has already left is dropped, so it cannot add notes to the
        // map or keep paging.
        if (this.year != this.host.year || this.month != this.host.month) {
            return;
        }
        MapNotesBean mapNotesBean = new MapNotesBean();
        for (NoteListResponse.NoteItem note : (List<NoteListResponse.NoteItem>) result.getData()) {
            // One bean is reused, and only its day changes between notes. Notes from the same day
            // therefore produce equal JSON keys and share one list.
            mapNotesBean.year = this.year;
            mapNotesBean.month = this.month;
            mapNotesBean.day = note.day;
            List list = (List) this.host.notesMap.get(this.host.gson.toJson(mapNotesBean));
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(note);
            // put matters when the list was just created. For an existing list it stores the same
            // object again.
            this.host.notesMap.put(this.host.gson.toJson(mapNotesBean), list);
        }
        // A non-empty page bumps the page counter and requests the same month again. For example,
        // pages 1 and 2 with notes lead to a request for page 3, and an empty page 3 stops the
        // loop.
        if (((List) result.getData()).size() > 0) {
            ShimmerLayoutSimple shimmerLayout = this.host.shimmerLayout;
            shimmerLayout.setPage(shimmerLayout.getPage() + 1);
            CalendarNotesFragment.loadMonthNotes(this.host, this.year, this.month);
            return;
        }
        // Load type 0 is passed with the callback that rebuilds the calendar marks and the day
        // list.
        this.host.shimmerLayout.loadSuccess(0, new NotesRefreshCallback(this));
    }
}
