/*
 * Null-tolerant length check on any CharSequence; text made only of spaces counts as not empty.
 */
package com.meituan.android.movie.tradebase.util;

/**
 * Text checks of the movie module.
 */
public class MovieTextUtils {
    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
