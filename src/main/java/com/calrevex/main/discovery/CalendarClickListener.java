/*
 * The listener keeps only the holder. On each click it passes the holder and the clicked view to
 * the static DiscoveryTopBarHolder.dispatchOpenCalendar. create returns it typed as a plain
 * View.OnClickListener.
 */
package com.calrevex.main.discovery;

import android.view.View;

/**
 * Click handler for the calendar icon that forwards the clicked view to the holder's calendar
 * handler.
 */
public final class CalendarClickListener implements View.OnClickListener {
    private final DiscoveryTopBarHolder holder;

    public CalendarClickListener(DiscoveryTopBarHolder discoveryTopBarHolder) {
        this.holder = discoveryTopBarHolder;
    }

    public static View.OnClickListener create(DiscoveryTopBarHolder discoveryTopBarHolder) {
        return new CalendarClickListener(discoveryTopBarHolder);
    }

    @Override
    public void onClick(View view) {
        DiscoveryTopBarHolder.dispatchOpenCalendar(this.holder, view);
    }
}
