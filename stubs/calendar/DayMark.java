package calendar;

/**
 * Stand-in for com.haibin:calendarview's Calendar (not served): one day of the calendar, with
 * the scheme (mark) it is drawn with. Months count from 1. toString() is the key of the day in
 * CalendarView.setMarkedDays, as in the library ("yyyyMMdd").
 */
public final class DayMark {
    public int year;
    public int month;
    public int day;
    /** Colour of the mark. */
    public int schemeColor;
    /** Text of the mark. */
    public String scheme = "";
    /** The day belongs to the month shown. */
    public boolean currentMonth;

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
