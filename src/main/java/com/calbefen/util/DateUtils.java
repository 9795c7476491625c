/*
 * Converts between Date values, formatted strings and epoch milliseconds, and splits a count of
 * seconds into day, hour, minute and second strings. Each method builds a fresh SimpleDateFormat
 * per call, so no formatter is shared between calls or threads. Failures are mostly caught, logged
 * at info level under the class name and turned into a sentinel: null for most methods, but an
 * empty string, "0" or 0L for others, so callers must check the one each method uses.
 */
package com.calbefen.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Patch hook for PatchProxy; most methods check it first and forward to accessDispatch when a
     * redirect is reported, but formatDateTime and formatFileTimestamp do not.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String logTag = DateUtils.class.getSimpleName();

    public DateUtils() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "07cf5280c96cdf9fc8458cbb6e960fdd", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "07cf5280c96cdf9fc8458cbb6e960fdd", new Class[0], Void.TYPE);
        }
    }

    public static final Date parseDate(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, quickRedirect, true, "8b4d5061a68351275515369f6529ebd3", 4611686018427387904L, new Class[]{String.class}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{value}, null, quickRedirect, true, "8b4d5061a68351275515369f6529ebd3", new Class[]{String.class}, Date.class);
        }
        try {
            // Year-month-day with no time, so the resulting Date is midnight of that day in the
            // default time zone; unparseable or null text returns null instead of throwing.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.parse(value);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
            return null;
        }
    }

    public static final <T extends Date> String formatDate(T value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, quickRedirect, true, "59faf2f913635bf341da644c45ba2543", 4611686018427387904L, new Class[]{Date.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, null, quickRedirect, true, "59faf2f913635bf341da644c45ba2543", new Class[]{Date.class}, String.class);
        }
        // Null input returns null before any formatter is built.
        if (value == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(value);
    }

    public static final <T extends Date> String formatDateTime(T value) {
        if (value == null) {
            return null;
        }
        // Same null handling as formatDate, with 24-hour hours and minutes appended and no
        // seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(value);
    }

    public static final <T extends Date> String formatFileTimestamp(T value) {
        if (value == null) {
            return null;
        }
        // Digits only apart from one underscore, so the result has no spaces or colons.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return formatter.format(value);
    }

    public static final <T extends Date> String formatDateWithPattern(T value, String pattern) {
        if (PatchProxy.isSupport(new Object[]{value, pattern}, null, quickRedirect, true, "89fcdb5f6dc6c01e2a36f1249b51f655", 4611686018427387904L, new Class[]{Date.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value, pattern}, null, quickRedirect, true, "89fcdb5f6dc6c01e2a36f1249b51f655", new Class[]{Date.class, String.class}, String.class);
        }
        if (value == null) {
            return null;
        }
        // A malformed pattern makes the SimpleDateFormat constructor throw inside the try, so it
        // also ends in null.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            return formatter.format(value);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
            return null;
        }
    }

    public static Date parseDateWithPattern(String value, String pattern) {
        if (PatchProxy.isSupport(new Object[]{value, pattern}, null, quickRedirect, true, "291d6933844c19b159d420d407e3e993", 4611686018427387904L, new Class[]{String.class, String.class}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{value, pattern}, null, quickRedirect, true, "291d6933844c19b159d420d407e3e993", new Class[]{String.class, String.class}, Date.class);
        }
        // The formatter is built outside the try, so a malformed or null pattern throws out of
        // this method; only parse failures return null.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        try {
            return formatter.parse(value);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
            return null;
        }
    }

    public static String formatDateLocale(Date date, String pattern) {
        if (PatchProxy.isSupport(new Object[]{date, pattern}, null, quickRedirect, true, "882e04a9d6f7c05f24efd0ad0d60afea", 4611686018427387904L, new Class[]{Date.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{date, pattern}, null, quickRedirect, true, "882e04a9d6f7c05f24efd0ad0d60afea", new Class[]{Date.class, String.class}, String.class);
        }
        // A null date gives an empty string, not null; a malformed pattern is not caught.
        // Locale.getDefault decides the language of text fields such as month names.
        String retValue = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            retValue = format.format(date);
        }
        return retValue;
    }

    public static String formatDateSimple(Date date) {
        if (PatchProxy.isSupport(new Object[]{date}, null, quickRedirect, true, "44459084560aaf3bd6e7095b1caa6e65", 4611686018427387904L, new Class[]{Date.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{date}, null, quickRedirect, true, "44459084560aaf3bd6e7095b1caa6e65", new Class[]{Date.class}, String.class);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Fixed year-month-day pattern; any exception from format is logged and turned into
            // null.
            return formatter.format(date);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
            return null;
        }
    }

    public static final String formatMonthDayTime(String dateTimestamp) {
        if (PatchProxy.isSupport(new Object[]{dateTimestamp}, null, quickRedirect, true, "43aff9e54d4ef8ec68d1b6f6e2300fd3", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateTimestamp}, null, quickRedirect, true, "43aff9e54d4ef8ec68d1b6f6e2300fd3", new Class[]{String.class}, String.class);
        }
        try {
            // Input is epoch milliseconds as decimal text; non-numeric or null text makes
            // parseLong throw, and the method returns the string "0". Example: "0" formats the
            // epoch instant in the default time zone.
            Date date = new Date(Long.parseLong(dateTimestamp));
            // Month and day are each followed by a literal character embedded in the pattern, then
            // 24-hour time; the year is left out.
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
            return formatter.format(date);
        } catch (Exception ex) {
            Log.i(logTag, ex.toString(), ex);
            return "0";
        }
    }

    public static final long parseDateToMillis(String value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, quickRedirect, true, "6f6528536ccf4ffb394cf824a8dd37df", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{value}, null, quickRedirect, true, "6f6528536ccf4ffb394cf824a8dd37df", new Class[]{String.class}, Long.TYPE)).longValue();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Milliseconds for midnight of the parsed day in the default time zone; both catch
            // branches give 0L, so 0 marks failure.
            Date date = formatter.parse(value);
            return date.getTime();
        } catch (ParseException ex) {
            Log.i(logTag, ex.toString(), ex);
            return 0L;
        } catch (Exception ex2) {
            Log.i(logTag, ex2.toString(), ex2);
            return 0L;
        }
    }

    public static String[] splitDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, null, quickRedirect, true, "c86fa8a1cd77b6bd7e4873be85990ad8", 4611686018427387904L, new Class[]{Long.TYPE}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{new Long(duration)}, null, quickRedirect, true, "c86fa8a1cd77b6bd7e4873be85990ad8", new Class[]{Long.TYPE}, String[].class);
        }
        // Duration is read as seconds, as the divisors show. Trace for 90061: day 1, hour
        // 3661/3600 = 1, minute 61/60 = 1, second 1, giving "01", "01", "01", "01".
        String[] arrays = new String[4];
        long day = duration / 86400;
        long hour = (duration % 86400) / 3600;
        long minute = (duration % 3600) / 60;
        long second = duration % 60;
        // Days under 10 get a leading zero and days over 99 become "99" (9000000 seconds is 104
        // days, shown as "99"). Hours, minutes and seconds come from remainders, so for
        // non-negative input they stay below 24, 60 and 60 and only need padding.
        if (day < 10) {
            arrays[0] = "0" + day;
        } else if (day > 99) {
            arrays[0] = Integer.toString(99);
        } else {
            arrays[0] = Long.toString(day);
        }
        if (hour < 10) {
            arrays[1] = "0" + hour;
        } else {
            arrays[1] = Long.toString(hour);
        }
        if (minute < 10) {
            arrays[2] = "0" + minute;
        } else {
            arrays[2] = Long.toString(minute);
        }
        if (second < 10) {
            arrays[3] = "0" + second;
        } else {
            arrays[3] = Long.toString(second);
        }
        return arrays;
    }
}
