/*
 * Provider giving the current time in milliseconds, the time zone to read it in, and a Calendar
 * for today.
 */
package com.meituan.android.movie.tradebase.bridge;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The time of the servers, as the host app knows it.
 */
public interface MovieTimeProvider extends IProvider {
    long currentTimeMillis();

    TimeZone timeZone();

    Calendar today();
}
