/*
 * A plain holder filled by MonthView.info. strG holds the day number as text, such as "7", and is
 * compared as text when the picked day is drawn.
 */
package com.calbefen.view.calendar.entity;

/**
 * One day of the calendar: its year, month (1 to 12) and day of the month as text, whether it is
 * today, and whether it can be picked (today and the days after it).
 */
public class DPInfo {
    public int year;
    public int month;
    public String strG;
    public boolean isToday;
    public boolean canSelect;
}
