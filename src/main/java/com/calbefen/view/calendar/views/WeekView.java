/*
 * Reuses MonthView's layout, drawing and picking, and only changes what is shown. days gives seven
 * days in a row starting on a Sunday, and firstColumn 0 puts them from the first cell, so the view
 * is one row high.
 */
package com.calbefen.view.calendar.views;

import android.content.Context;
import android.util.AttributeSet;

import com.calbefen.view.calendar.entity.DPInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The calendar in one row: the week of today when the month shown is this month, else the first
 * week of the month shown. Days are picked as in the {@link MonthView}.
 */
public class WeekView extends MonthView {
    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Calendar weekStart() {
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        if (today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) + 1 == mMonth) {
            start.setTimeInMillis(today.getTimeInMillis());
        } else {
            start.set(mYear, mMonth - 1, 1);
        }
        // Steps back to that week's Sunday. DAY_OF_WEEK is 1 for Sunday, so a Wednesday (4) moves
        // back 3 days, possibly into the previous month.
        start.add(Calendar.DAY_OF_MONTH, 1 - start.get(Calendar.DAY_OF_WEEK));
        return start;
    }

    @Override
    protected List<DPInfo> days() {
        List<DPInfo> days = new ArrayList<>();
        Calendar day = weekStart();
        for (int i = 0; i < 7; i++) {
            // Built with info, so days of the week before today are greyed and cannot be picked.
            days.add(info(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    @Override
    protected int firstColumn() {
        return 0;
    }
}
