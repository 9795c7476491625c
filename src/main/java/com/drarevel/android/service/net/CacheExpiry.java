/*
 * Cache lifetimes in seconds, written as decimal strings, e.g. SIX_HOURS is 6 * 60 * 60 = 21600,
 * giving "21600", and ZERO is "0".
 */
package com.drarevel.android.service.net;

public class CacheExpiry {
    public static final String SIX_HOURS = String.valueOf(6 * 60 * 60);
    public static final String THREE_HOURS = String.valueOf(3 * 60 * 60);
    public static final String ONE_HOUR = String.valueOf(1 * 60 * 60);
    public static final String HALF_HOUR = String.valueOf(30 * 60);
    public static final String FIVE_MINUTES = String.valueOf(5 * 60);
    public static final String TEN_MINUTES = String.valueOf(10 * 60);
    public static final String FIFTEEN_MINUTES = String.valueOf(15 * 60);
    public static final String ZERO = String.valueOf(0);
}
