package com.eltetia.pokarnote.bean;

/**
 * A day of the calendar; its JSON is the key of that day's notes.
 */
public class MapNotesBean {
    /**
     * Equal dates give equal JSON, so the same day always maps to the same key.
     */
    public int year;
    public int month;
    public int day;
}
