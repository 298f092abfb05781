/*
 * Shows a month calendar and the notes of its selected day, filling notesMap from paged
 * get_month_notes requests. onViewCreated wires the calendar, the list and the shimmer loader.
 * Selecting a day refreshes the header and swaps the adapter's data from notesMap. A month change,
 * or any of three router events, calls reload, which clears all loaded state and restarts at page
 * 1. The fields year, month and day are the shared state read by every request and lookup, which
 * is why onMonthChange sets them before calling reload.
 */
package com.eltetia.pokarnote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.router.base.BaseFragment;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.view.ShimmerLayoutSimple;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.bean.MapNotesBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import calendar.CalendarView;
import calendar.DayMark;
import cloud.RequestBuilder;
import cloud.RequestFactory;

/**
 * The calendar tab: a month whose days with notes are marked, and the notes of the selected day.
 * A month's notes are loaded page by page (get_month_notes) into notesMap, keyed by the day's
 * MapNotesBean JSON.
 */
public class CalendarNotesFragment extends BaseFragment {
    public ShimmerLayoutSimple shimmerLayout;
    public CalendarView calendarView;
    public CalendarNotesAdapter notesAdapter;
    public TextView monthDayText;
    public TextView yearText;
    public int year;
    public int month;
    public int day;
    /**
     * Keys come from dayKey. Each value is the raw List the adapter receives as-is when that day
     * is selected.
     */
    public final HashMap<String, List> notesMap = new HashMap<>();
    /**
     * One Gson instance builds every dayKey, so equal dates give identical key strings.
     */
    public final Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = view.findViewById(Id.CalendarView);
        shimmerLayout = view.findViewById(Id.ShimmerLayoutSimple);
        monthDayText = view.findViewById(Id.tv_month_day);
        yearText = view.findViewById(Id.tv_year);
        ((TextView) view.findViewById(Id.tv_current_day)).setText(String.valueOf(calendarView.getCurDay()));
        // The initial selection is today, so the first header and the first load use the current
        // month.
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();

        notesAdapter = new CalendarNotesAdapter(this);
        RecyclerView list = view.findViewById(Id.VerticalRecyclerView);
        list.setAdapter(notesAdapter);

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DayMark selected, boolean isClick) {
                // Only the day is taken from the selection. Year and month stay as the last month
                // change left them, so the lookup combines the selected day with the shown month.
                day = selected.day;
                refreshCalendar();
                List notes = notesMap.get(dayKey(year, month, day));
                // A day without an entry gets an empty list, so the adapter is cleared rather than
                // keeping the previous day's notes.
                notesAdapter.setData(notes == null ? new ArrayList<>() : notes);
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int newYear, int newMonth) {
                year = newYear;
                month = newMonth;
                // A month change discards every note and mark and starts again from page 1 of the
                // new month.
                reload(CalendarNotesFragment.this);
            }
        });
        view.findViewById(Id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });
        // The header is drawn before any load, so it shows the initial date at once.
        refreshCalendar();
        shimmerLayout.setOnLoadListener(new ShimmerLayoutSimple.OnLoadListener() {
            @Override
            public void onLoad(int mode) {
                // The mode is ignored. This loads whatever page the shimmer layout currently
                // holds, for the shown year and month.
                loadMonthNotes(CalendarNotesFragment.this, year, month);
            }
        });

        // Login, logout and any change of the notes reload the month.
        SingleInstanceRouter.ResultCallback<Object> reload = new SingleInstanceRouter.ResultCallback<Object>() {
            @Override
            public void onResult(Object data) {
                reload(CalendarNotesFragment.this);
            }
        };
        SingleInstanceRouter router = SingleInstanceRouter.SingletonHolder.INSTANCE;
        // All three router keys share one callback, registered with this fragment as its owner.
        router.addCallback(this, "D-RG-0900-G", reload);
        router.addCallback(this, "D-RG-46T0G-G", reload);
        router.addCallback(this, "dg-r-34-5-fgfdg4", reload);
    }

    /**
     * Shows the selected day in the header and redraws the month.
     */
    public void refreshCalendar() {
        // The month is used as the calendar reports it, with no padding. For example, month 3 and
        // day 7 give "3", the yue string, "7", then the ri string.
        monthDayText.setText(month + getString(StringIds.yue) + day + getString(StringIds.ri));
        yearText.setText(String.valueOf(year));
        calendarView.update();
    }

    /**
     * Forgets the loaded notes and loads the shown month again from its first page.
     */
    public static void reload(CalendarNotesFragment host) {
        // Notes, list and marks are cleared, and the page is reset to 1, before loadMonthNotes
        // reads the page. Without this, notes of the old month could remain under the new one.
        host.notesMap.clear();
        host.notesAdapter.clear();
        host.calendarView.setMarkedDays(new HashMap<String, DayMark>());
        host.shimmerLayout.setPage(1);
        host.shimmerLayout.showLoading();
        loadMonthNotes(host, host.year, host.month);
    }

    /**
     * Requests the host's current page of the month's notes; NotesPageCallback asks for the next
     * page until an empty one. Without a login nothing is loaded.
     */
    public static void loadMonthNotes(CalendarNotesFragment host, int year, int month) {
        // The session is initialised with the activity before isLoggedIn is asked. When logged
        // out, the shimmer is stopped and hidden, so nothing stays in a loading state.
        LoginSession.init(host.activity);
        if (!LoginSession.isLoggedIn()) {
            host.shimmerLayout.stopShimmer();
            host.shimmerLayout.setVisibility(View.GONE);
            return;
        }
        RequestBuilder request = RequestFactory.create(host.activity, "get_month_notes");
        // This relies on LoginSession having a login bean once isLoggedIn returned true.
        request.params.put("objectId_user", LoginSession.getLoginBean().getData().getObjectId());
        request.params.put("year", year);
        request.params.put("month", month);
        // The page number lives in the shimmer layout. reload resets it to 1; onLoad and this
        // method read it.
        request.params.put("page", host.shimmerLayout.getPage());
        // The callback receives the year and month of this request, not the fields, which a later
        // month change can overwrite.
        request.enqueue(host, new NotesPageCallback(host, host.activity, year, month));
    }

    /**
     * The mark of a day that has notes.
     */
    public static DayMark createDayMark(int year, int month, int day, int color, String text, boolean currentMonth) {
        // The values are copied as given; callers decide whether the day belongs to the shown
        // month.
        DayMark mark = new DayMark();
        mark.year = year;
        mark.month = month;
        mark.day = day;
        mark.schemeColor = color;
        mark.scheme = text;
        mark.currentMonth = currentMonth;
        return mark;
    }

    /**
     * The key is the Gson JSON of a MapNotesBean holding these three ints. The same ints always
     * give the same string, so a key built on selection matches one built when notes were stored.
     */
    public String dayKey(int year, int month, int day) {
        MapNotesBean key = new MapNotesBean();
        key.year = year;
        key.month = month;
        key.day = day;
        return gson.toJson(key);
    }
}
