/*
 * Always returns the constant Locale.CHINA, whatever the device's own locale is.
 */
package com.meituan.android.movie.tradebase.util;

import java.util.Locale;

/**
 * The locale that the movie module formats dates and times in: Chinese, as its date formatter.
 */
public class MovieLocaleUtils {
    public static Locale getLocale() {
        return Locale.CHINA;
    }
}
