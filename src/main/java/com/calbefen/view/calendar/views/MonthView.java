/*
 * Everything is worked out from mYear and mMonth when it is needed. days and firstColumn give the
 * cells, and measuring, drawing and hit-testing all lay them out in square cells a seventh of the
 * width wide. A GestureDetector turns taps into picks through dayAt, and horizontal flings into
 * turnMonth. The picked day is stored apart from the shown month, so it stays marked after turning
 * away and back. Subclasses change which days are shown by overriding days and firstColumn.
 */
package com.calbefen.view.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calbefen.view.calendar.entity.DPInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month of days in seven columns, Sunday first. A tap on a day picks it (days before today
 * cannot be picked and are greyed); a swipe to the left or right turns to the next or the previous
 * month and tells the {@link OnDateChangeListener}. Today is marked when today's display is on.
 */
public class MonthView extends View {
    public interface OnDateChangeListener {
        void onDateChange(int year, int month);
    }

    public interface OnDatePickedListener {
        void onDatePicked(DPInfo dateInfo);
    }

    private static final int COLUMNS = 7;
    private static final int COLOR_TEXT = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_PAST = Color.rgb(0xBB, 0xBB, 0xBB);
    private static final int COLOR_PICKED = Color.rgb(0xFF, 0x4D, 0x6A);

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    /**
     * Shown year and month, with the month from 1 to 12; they start at the current month.
     */
    protected int mYear, mMonth;
    /**
     * The picked day of the month as text, compared with DPInfo.strG. It is null until a day is
     * picked, so nothing is marked.
     */
    protected String mPickedDay;
    private int mPickedYear, mPickedMonth;
    private boolean mTodayDisplay;
    private OnDateChangeListener mDateChangeListener;
    private OnDatePickedListener mDatePickedListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPickPaint.setColor(COLOR_PICKED);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        // Calendar counts months from 0, so one is added.
        mMonth = now.get(Calendar.MONTH) + 1;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture; without it the detector would not go on to
                // report the tap or the fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                DPInfo day = dayAt(e.getX(), e.getY());
                if (day != null && day.canSelect) {
                    pick(day);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly horizontal flings turn the month. A left swipe (negative velocity)
                // goes forward one month; a right swipe goes back one.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    turnMonth(velocityX < 0 ? 1 : -1);
                    return true;
                }
                // A mostly vertical fling is left unhandled.
                return false;
            }
        });
    }

    public void setTodayDisplay(boolean todayDisplay) {
        mTodayDisplay = todayDisplay;
        invalidate();
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mDateChangeListener = listener;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mDatePickedListener = listener;
    }

    /** Shows the month of year and month (1 to 12). */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        // The number of rows, and so the height, can change with the month.
        requestLayout();
        invalidate();
    }

    /** Shows the month and marks the day (the day of the month as text) as picked. */
    public void setDay(int year, int month, String day) {
        mPickedDay = day;
        mPickedYear = year;
        mPickedMonth = month;
        // setDate redraws the view, so the new pick is shown.
        setDate(year, month);
    }

    private void turnMonth(int step) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before adding, so moving from a long month never spills into a short
        // one. Month 12 plus one step gives month 1 of the next year.
        calendar.set(mYear, mMonth - 1, 1);
        calendar.add(Calendar.MONTH, step);
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        if (mDateChangeListener != null) {
            // The listener is told only after the new month is set, and gets the month from 1 to
            // 12.
            mDateChangeListener.onDateChange(mYear, mMonth);
        }
    }

    private void pick(DPInfo day) {
        mPickedDay = day.strG;
        mPickedYear = day.year;
        mPickedMonth = day.month;
        invalidate();
        if (mDatePickedListener != null) {
            mDatePickedListener.onDatePicked(day);
        }
    }

    /** The days that this view shows, each in its cell from the first one on. */
    protected List<DPInfo> days() {
        List<DPInfo> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, 1);
        // getActualMaximum gives the month's real length, 28 to 31, with leap years counted.
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            days.add(info(mYear, mMonth, d));
        }
        return days;
    }

    /** The column of the first day shown: its day of the week, Sunday 0. */
    protected int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a Sunday gives column 0 and a Saturday column
        // 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    static DPInfo info(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        // Dates are packed as yyyymmdd numbers so that one integer comparison orders them; day 5
        // of month 3 gives year*10000 + 305.
        int todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        int key = year * 10000 + month * 100 + day;
        DPInfo info = new DPInfo();
        info.year = year;
        info.month = month;
        info.strG = String.valueOf(day);
        info.isToday = key == todayKey;
        // Today and later days can be picked. Today is read afresh on each call, so it follows the
        // clock.
        info.canSelect = key >= todayKey;
        return info;
    }

    private int rows() {
        // The filled cells divided by 7, rounded up. A 31-day month starting in column 5 needs (5
        // + 31 + 6) / 7 = 6 rows.
        return (firstColumn() + days().size() + COLUMNS - 1) / COLUMNS;
    }

    private float cell() {
        return getWidth() / (float) COLUMNS;
    }

    DPInfo dayAt(float x, float y) {
        float cell = cell();
        // Before layout the width is 0; returning null avoids dividing by a zero cell size.
        if (cell <= 0) return null;
        // Row times 7 plus column gives the cell index, less the blank cells before the first day.
        // With 60 px cells, a tap at (130, 70) and first column 3, the index is 1*7 + 2 - 3 = 6,
        // the seventh day.
        int index = (int) (y / cell) * COLUMNS + (int) (x / cell) - firstColumn();
        List<DPInfo> days = days();
        // Taps on the blank cells before the first day or after the last one fall outside the list
        // and give null.
        return index >= 0 && index < days.size() ? days.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height follows the width: square cells times the number of rows. A view 420 px wide
        // with 5 rows is 300 px high.
        setMeasuredDimension(width, (int) (width / (float) COLUMNS * rows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        // The text is a third of the cell's height.
        mTextPaint.setTextSize(cell / 3);
        List<DPInfo> days = days();
        int column = firstColumn();
        for (int i = 0; i < days.size(); i++) {
            DPInfo day = days.get(i);
            int place = column + i;
            // The cell centre: column place % 7 and row place / 7, each plus half a cell.
            float cx = (place % COLUMNS + 0.5f) * cell;
            float cy = (place / COLUMNS + 0.5f) * cell;
            // A day counts as picked only when its text, month and year all match, so the same day
            // number in another month is not marked.
            boolean picked = day.strG.equals(mPickedDay) && day.year == mPickedYear && day.month == mPickedMonth;
            if (picked) {
                canvas.drawCircle(cx, cy, cell / 2.5f, mPickPaint);
            }
            // A picked day is drawn in white on the circle; otherwise past days are greyed.
            mTextPaint.setColor(picked ? Color.WHITE : day.canSelect ? COLOR_TEXT : COLOR_PAST);
            mTextPaint.setFakeBoldText(mTodayDisplay && day.isToday);
            // Shifted down an eighth of a cell, because drawText positions text by its baseline,
            // not its middle.
            canvas.drawText(day.strG, cx, cy + cell / 8, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first; the default handling runs only when the detector
        // returns false.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
