/*
 * Draws one month as a grid on a plain View, unlike the library's CalendarView, which is a
 * FrameLayout that pages months in a ViewPager. Here a horizontal fling steps one month, and the
 * week always starts on Sunday.
 */
package calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.haibin:calendarview's CalendarView (not served), with the members the app
 * calls: a month grid (weeks from Sunday) whose marked days carry a dot, a tap selects a day, a
 * horizontal fling shows the next or previous month. Months count from 1; a mark whose colour is
 * -1 is drawn in the default colour.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(DayMark day, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Map<String, DayMark> markedDays = new HashMap<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private OnDateSelectedListener dateListener;
    private OnMonthChangeListener monthListener;
    private int year;
    private int month;
    private int selectedDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    selectDay(day, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    showMonth(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /**
     * The days drawn with a mark, keyed by DayMark.toString().
     */
    public void setMarkedDays(Map<String, DayMark> days) {
        markedDays.clear();
        markedDays.putAll(days);
        invalidate();
    }

    /**
     * Shows today's month and selects today.
     */
    public void scrollToCurrent() {
        boolean otherMonth = year != getCurYear() || month != getCurMonth();
        year = getCurYear();
        month = getCurMonth();
        if (otherMonth && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        selectDay(getCurDay(), false);
    }

    public void update() {
        invalidate();
    }

    private void showMonth(int step) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, step);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        selectDay(1, false);
    }

    private void selectDay(int day, boolean isClick) {
        selectedDay = Math.min(day, daysInMonth());
        invalidate();
        if (dateListener != null) {
            DayMark mark = new DayMark();
            mark.year = year;
            mark.month = month;
            mark.day = selectedDay;
            // Only days of the shown month are drawn or can be tapped, so currentMonth is always
            // true here. The library also fills the leading and trailing cells with days of the
            // neighbouring months, and reports false when one of those is picked.
            mark.currentMonth = true;
            dateListener.onDateSelected(mark, isClick);
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column of the month's first day, Sunday being 0. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int dayAt(float x, float y) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        int index = (int) (y / cellHeight) * 7 + (int) (x / cellWidth) - firstColumn();
        return index >= 0 && index < daysInMonth() ? index + 1 : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / 6f;
        int first = firstColumn();
        boolean shownIsCurrent = year == getCurYear() && month == getCurMonth();
        for (int day = 1; day <= daysInMonth(); day++) {
            int index = first + day - 1;
            float cx = (index % 7 + 0.5f) * cellWidth;
            float cy = (index / 7 + 0.5f) * cellHeight;
            if (day == selectedDay) {
                markPaint.setColor(0xFF4EB107);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, markPaint);
            }
            textPaint.setColor(day == selectedDay ? Color.WHITE
                    : shownIsCurrent && day == getCurDay() ? 0xFF4EB107 : 0xFF2B2B2B);
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            DayMark key = new DayMark();
            key.year = year;
            key.month = month;
            key.day = day;
            DayMark mark = markedDays.get(key.toString());
            if (mark != null) {
                markPaint.setColor(mark.schemeColor == -1 ? 0xFF4EB107 : mark.schemeColor);
                canvas.drawCircle(cx, cy + cellHeight * 0.3f, cellHeight * 0.05f, markPaint);
            }
        }
    }
}
