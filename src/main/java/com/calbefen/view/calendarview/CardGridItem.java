/*
 * Holds the state of one day cell as plain fields that a caller sets. The day number is fixed when
 * the cell is made. The text state starts as NOMAL, while the date, the sale state and the row
 * stay null or 0 until they are set.
 */
package com.calbefen.view.calendarview;

import java.util.Calendar;

/**
 * One day cell of a CalendarCard: its day of month and date, its row in the grid, the colour
 * state of its text (DATE_STATE) and the sale state shown below it (DAY_STATE). A cell of the
 * next month carries the month flag.
 */
public class CardGridItem {

    public enum DATE_STATE {
        NOMAL, COLOR, SELECT
    }

    public enum DAY_STATE {
        NOMAL, CLOSE, UNOPEN, NULL
    }

    private final int day;
    private Calendar date;
    /**
     * Starts as NOMAL, so a cell that no caller marks keeps the plain text state.
     */
    private DATE_STATE state = DATE_STATE.NOMAL;
    /**
     * Has only a setter here and no default, so it stays null until setDayState is called.
     */
    private DAY_STATE dayState;
    private int rowIndex;
    private boolean monthFlag;

    public CardGridItem(int day) {
        this.day = day;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public DATE_STATE getState() {
        return state;
    }

    public void setState(DATE_STATE state) {
        this.state = state;
    }

    public void setDayState(DAY_STATE dayState) {
        this.dayState = dayState;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public boolean isMonthFlag() {
        return monthFlag;
    }

    public void setMonthFlag(boolean monthFlag) {
        this.monthFlag = monthFlag;
    }
}
