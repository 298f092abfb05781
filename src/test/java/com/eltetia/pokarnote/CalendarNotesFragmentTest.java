/*
 * Drives the calendar tab end to end against a local AppServer: notes are written straight into
 * the server's store with chosen dates, the fragment is hosted in a bare activity and given a
 * fixed size, and the calendar is then touched with synthetic motion events and read back by
 * recording what it draws. cell() maps a day to its pixel centre and is shared by the tap helper
 * and the mark reader, so both depend on the size set in startFragment. Each test waits for the
 * shimmer to go before reading marks or lists, because the notes load asynchronously.
 */
package com.eltetia.pokarnote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import appserver.AppServer;
import appserver.AppStore;

import calendar.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import testsupport.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class CalendarNotesFragmentTest {
    private AppServer server;
    private String userId;
    /**
     * Read once per test instance; note() and the header check take the year and month from it,
     * while cell() reads the clock anew.
     */
    private final Calendar today = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The objectId from the data object of the login reply; notes written by note() belong to
        // this user.
        userId = AppTestSupport.login(server, RuntimeEnvironment.getApplication(), "cal-user")
                .getAsJsonObject("data").get("objectId").getAsString();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer(server);
    }

    /** A note of the user written on the given day; monthStep counts from this month. */
    private void note(String title, int monthStep, int day) {
        Calendar written = Calendar.getInstance();
        // Starts from the 1st at noon so that adding months can never clamp the day, as it would
        // going from the 31st into a 30-day month; MILLISECOND is not reset and keeps the current
        // clock's value.
        written.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1, 12, 0, 0);
        written.add(Calendar.MONTH, monthStep);
        // The day is set only after the month step; Calendar is lenient by default, so a day past
        // the month's end would roll into the next month.
        written.set(Calendar.DAY_OF_MONTH, day);
        AppStore.Note note = new AppStore.Note();
        // The title doubles as the id and the store key, so two notes with one title leave only
        // the later one.
        note.objectId = title;
        note.userId = userId;
        note.title = title;
        // Adds the number of notes already stored, in milliseconds, which spreads notes of one day
        // apart in insertion order; the 23rd note gets +22 ms and stays well inside its day.
        note.createdAt = written.getTimeInMillis() + server.store.notes.size();
        note.updatedAt = note.createdAt;
        server.store.notes.put(title, note);
    }

    private CalendarNotesFragment startFragment() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CalendarNotesFragment fragment = new CalendarNotesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // cell() and markedDays() compute positions from the view's width and height, so the
        // calendar is sized 700 by 600 before any touch or draw, making each cell 100 px wide and
        // 100 px tall.
        fragment.calendarView.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        fragment.calendarView.layout(0, 0, 700, 600);
        return fragment;
    }

    /** Touches the calendar as a finger does, from (x1, y) to (x2, y). */
    private static void swipe(View view, float x1, float x2, float y) {
        // All events share the down time t, and a tap is a swipe with x1 equal to x2. From 600 to
        // 100, the four moves land at 475, 350, 225 and 100, and the up comes 50 ms after the
        // down.
        long t = 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y, 0));
    }

    /** The cell of day in the month shown monthStep months from this one (weeks from Sunday). */
    private static float[] cell(View view, int monthStep, int day) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, monthStep);
        // Weeks start on Sunday, so DAY_OF_WEEK minus one is the column of the 1st. If the 1st is
        // a Wednesday (4), day 10 has index 3 + 9 = 12, which is column 5 of row 1, with its
        // centre at (550, 150) in a 700 by 600 view.
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        return new float[]{(index % 7 + 0.5f) * view.getWidth() / 7f, (index / 7 + 0.5f) * view.getHeight() / 6f};
    }

    private static void tapDay(CalendarView view, int monthStep, int day) {
        float[] xy = cell(view, monthStep, day);
        swipe(view, xy[0], xy[0], xy[1]);
    }

    /** The days drawn with a mark: the small dots under the day numbers. */
    private static TreeSet<Integer> markedDays(CalendarView view, int monthStep) {
        // Drawing into a bitmap-backed canvas lets Robolectric's ShadowCanvas record each
        // drawCircle call with its centre and radius.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        TreeSet<Integer> days = new TreeSet<>();
        for (int i = 0; i < shadow.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = shadow.getDrawnCircle(i);
            // Only circles smaller than a tenth of a row count as marks, which is 10 px at a
            // height of 600; larger circles are ignored.
            if (circle.radius < view.getHeight() / 6f * 0.1f) {
                for (int day = 1; day <= 31; day++) {
                    float[] xy = cell(view, monthStep, day);
                    // A mark must lie within 1 px of the day's column centre and within half a row
                    // (50 px) of its row centre. The TreeSet keeps the days sorted and unique, so
                    // its toString can be compared directly.
                    if (Math.abs(xy[0] - circle.centerX) < 1 && Math.abs(xy[1] - circle.centerY) < view.getHeight() / 12f) {
                        days.add(day);
                    }
                }
            }
        }
        return days;
    }

    private static List<String> listedTitles(CalendarNotesFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(Id.VerticalRecyclerView);
        // A 5000 px tall list lets the RecyclerView lay out every item at once; only laid-out
        // children are read, so a shorter list would drop titles.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 700, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(Id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void choosingADayListsItsNotesOrNoneAndTheDaysWithNotesAreMarked() throws Exception {
        // 20 notes of the 5th fill the first page; the notes of the 10th come on the second.
        for (int i = 0; i < 20; i++) {
            note("n" + i, 0, 5);
        }
        note("Plan", 0, 10);
        note("Shopping", 0, 10);
        note("Next month", 1, 10);
        CalendarNotesFragment fragment = startFragment();
        AppTestSupport.await(() -> fragment.shimmerLayout.getVisibility() == View.GONE);
        // Both the 5th and the 10th are marked even though the 10th's notes lie beyond the first
        // page, and the next month's note adds no mark here.
        assertEquals("[5, 10]", markedDays(fragment.calendarView, 0).toString());

        tapDay(fragment.calendarView, 0, 10);
        assertEquals("[Plan, Shopping]", listedTitles(fragment).toString());
        TextView header = fragment.getView().findViewById(Id.tv_month_day);
        // Calendar.MONTH is zero-based, hence the +1; in March the header reads 3月10日.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月10日", header.getText().toString());

        tapDay(fragment.calendarView, 0, 11);
        // A day with no notes empties the list instead of keeping the titles from the 10th.
        assertEquals(0, listedTitles(fragment).size());
    }

    @Test
    public void aLateReplyForTheMonthLeftIsDropped() throws Exception {
        note("This month", 0, 10);
        note("Next month", 1, 20);
        CalendarNotesFragment fragment = startFragment();
        CalendarView calendarView = fragment.calendarView;
        // The server answers nothing while the test holds its store: the reply for this month
        // comes only after the user has swiped to the next one.
        synchronized (server.store) {
            // Idling inside the lock runs the fragment's load for this month, and its reply then
            // waits on the store. The right-to-left swipe moves the calendar to the next month
            // before any reply is sent.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            swipe(calendarView, 600, 100, 300);
        }
        AppTestSupport.await(() -> fragment.shimmerLayout.getVisibility() == View.GONE);

        // Only the 20th is marked: the late reply for this month adds no mark for the 10th and
        // puts no note in the 10th's list.
        assertEquals("[20]", markedDays(calendarView, 1).toString());
        tapDay(calendarView, 1, 10);
        assertEquals(0, listedTitles(fragment).size());
        tapDay(calendarView, 1, 20);
        assertEquals("[Next month]", listedTitles(fragment).toString());
    }
}
