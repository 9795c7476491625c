package com.drarevel.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the movie pages show them: yyyy-MM-dd, MM-dd in the current year, release times.
 */
public class DateUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * A release date is kept as the server's text; its first ten characters are the date.
     */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    public static String formatShortDate(long time) {
        return format("MM-dd", time);
    }

    public static String formatLongDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String currentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * Whole calendar years between now and the given time, positive when it lies in the past.
     */
    public static int getYearDifference(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return Calendar.getInstance().get(Calendar.YEAR) - then.get(Calendar.YEAR);
    }

    /**
     * A fuzzy release time (a month or a season that the server gives as text) wins over the date.
     */
    public static String formatReleaseTime(String releaseTime, String fuzzyTime) {
        if (fuzzyTime != null && fuzzyTime.trim().length() > 0) {
            return fuzzyTime;
        }
        return formatDate(releaseTime);
    }

    /**
     * Counts of ten thousand and more read as 1.2万.
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
