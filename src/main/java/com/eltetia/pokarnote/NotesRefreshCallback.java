/*
 * Each notesMap key is parsed back into a bean to read its day. A mark for that day is stored
 * under the mark's string form, so several notes on one day give one mark. Load-more does nothing
 * here.
 */
package com.eltetia.pokarnote;

import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.pokarnote.bean.MapNotesBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import calendar.DayMark;

/** 当月笔记加载完后更新日历标记和当天的笔记列表 **/
public final class NotesRefreshCallback implements ShimmerLayoutSimple.RefreshListener {
    public final NotesPageCallback owner;

    public NotesRefreshCallback(NotesPageCallback notesPageCallback) {
        this.owner = notesPageCallback;
    }

    @Override
    public final void onRefresh() {
        HashMap hashMap = new HashMap<>();
        Iterator iterator = this.owner.host.notesMap.keySet().iterator();
        while (iterator.hasNext()) {
            int day = this.owner.host.gson.fromJson((String) iterator.next(), MapNotesBean.class).day;
            // The year and month come from the request that finished, not from the key. Only the
            // day is taken from the map.
            DayMark mark = CalendarNotesFragment.createDayMark(this.owner.year, this.owner.month, day, -1, "", true);
            hashMap.put(mark.toString(), mark);
        }
        CalendarNotesFragment host = this.owner.host;
        host.calendarView.setMarkedDays(hashMap);
        host.refreshCalendar();
        // The selected day's key is built the same way NotesPageCallback builds it, through gson
        // on a fresh bean, so the lookup finds the list stored for that date.
        MapNotesBean mapNotesBean = new MapNotesBean();
        mapNotesBean.year = host.year;
        mapNotesBean.month = host.month;
        mapNotesBean.day = host.day;
        List list = (List) host.notesMap.get(host.gson.toJson(mapNotesBean));
        // A missing list means the selected day has no notes, and the adapter keeps the rows it
        // already had.
        if (list != null) {
            host.notesAdapter.setData(list);
        }
    }

    @Override
    public final void onLoadMore() {
    }
}
