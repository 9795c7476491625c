/*
 * Formats dates, times and prices as Chinese display text. formatRelativeDate is the main path: it
 * parses a yyyy-MM-dd string, sends past dates to formatDateByYear and today or later to
 * formatDateWithWeekOption. That method picks a today label, a 周 weekday prefix, a relative-day
 * label, a month-day or a full year-month-day, using isSameWeek, formatDayOffset and
 * formatWeekdayDate. The formatters are static fields built once in the static initializer;
 * per-thread copies come from ThreadLocal, while shared SimpleDateFormat and DecimalFormat
 * instances are used inside synchronized blocks. Every method first asks PatchProxy whether a
 * patch replaces it.
 */
package com.calrevex.trade.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TradeFormatUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each thread gets its own yyyy-MM-dd formatter in the default time zone, since
     * SimpleDateFormat keeps mutable state and must not be shared between threads without a lock.
     */
    public static ThreadLocal<DateFormat> dateFormat;
    /**
     * Same pattern but fixed to GMT+08:00, so formatGmt8Date gives the same day string whatever
     * the device's zone.
     */
    public static ThreadLocal<DateFormat> gmt8DateFormat;
    /**
     * Per-thread HH:mm formatter fixed to GMT+08:00, used by formatTime.
     */
    private static ThreadLocal<DateFormat> timeFormat;
    /**
     * Shared by all threads, so formatMonthDay locks on it while formatting; yearMonthDayFormat
     * below is handled the same way.
     */
    private static SimpleDateFormat monthDayFormat;
    private static SimpleDateFormat yearMonthDayFormat;
    /**
     * Indexed by the day offset from today: 0 today, 1 tomorrow, 2 the day after.
     */
    private static String[] relativeDayNames;
    /**
     * Indexed by Calendar DAY_OF_WEEK minus one, so index 0 is Sunday and 6 is Saturday.
     */
    private static String[] weekdayNames;
    /**
     * Pattern 0.## keeps at most two decimals and drops trailing zeros: 12.50 becomes 12.5 and
     * 8.00 becomes 8.
     */
    private static DecimalFormat priceFormat;
    private static DecimalFormat shortPriceFormat;

    static {
        // The fields are built here unless PatchProxy reports a patch for the static initializer,
        // in which case accessDispatch runs instead.
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab1fb4af0fe3a59a201d2557be68f7b0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            dateFormat = new ThreadLocal<DateFormat>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public DateFormat initialValue() {
                    // ThreadLocal calls this on a thread's first get, so each thread builds its
                    // own formatter once and reuses it.
                    return createDateFormat();
                }

                public DateFormat createDateFormat() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a1b64d54debb111cfc4f5b02dcee898", 4611686018427387904L, new Class[0], DateFormat.class)) {
                        return new SimpleDateFormat("yyyy-MM-dd");
                    }
                    return (DateFormat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a1b64d54debb111cfc4f5b02dcee898", new Class[0], DateFormat.class);
                }
            };
            gmt8DateFormat = new ThreadLocal<DateFormat>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public DateFormat initialValue() {
                    return createGmt8DateFormat();
                }

                public DateFormat createGmt8DateFormat() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72c2da034ea72c548cc975f011b8f883", 4611686018427387904L, new Class[0], DateFormat.class)) {
                        return (DateFormat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72c2da034ea72c548cc975f011b8f883", new Class[0], DateFormat.class);
                    } else {
                        // Pinning the zone makes the output independent of the device's default
                        // time zone.
                        TimeZone gmt8TimeZone = TimeZone.getTimeZone("GMT+08:00");
                        SimpleDateFormat gmt8SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        gmt8SimpleDateFormat.setTimeZone(gmt8TimeZone);
                        return gmt8SimpleDateFormat;
                    }
                }
            };
            timeFormat = new ThreadLocal<DateFormat>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public DateFormat initialValue() {
                    return createDateFormat();
                }

                public DateFormat createDateFormat() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a20f5b5032b2bc94da10821833c67d7f", 4611686018427387904L, new Class[0], DateFormat.class)) {
                        return (DateFormat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a20f5b5032b2bc94da10821833c67d7f", new Class[0], DateFormat.class);
                    } else {
                        TimeZone gmt8TimeZone = TimeZone.getTimeZone("GMT+08:00");
                        SimpleDateFormat tempSimpleDateFormat = new SimpleDateFormat("HH:mm");
                        tempSimpleDateFormat.setTimeZone(gmt8TimeZone);
                        return tempSimpleDateFormat;
                    }
                }
            };
            monthDayFormat = new SimpleDateFormat("M月d日");
            yearMonthDayFormat = new SimpleDateFormat("yyyy年M月d日");
            relativeDayNames = new String[]{"今天", "明天", "后天"};
            weekdayNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
            priceFormat = new DecimalFormat("0.##");
            shortPriceFormat = new DecimalFormat("0.#");
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab1fb4af0fe3a59a201d2557be68f7b0", new Class[0], Void.TYPE);
        }
    }

    public static String withBeijingTimeSuffix(String timeText) {
        if (PatchProxy.isSupport(new Object[]{timeText}, null, changeQuickRedirect, true, "c05948a14ed4f774d4061d2d92ad7d71", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{timeText}, null, changeQuickRedirect, true, "c05948a14ed4f774d4061d2d92ad7d71", new Class[]{String.class}, String.class);
        } else if (!isNotBeijingTimeZone()) {
            return timeText;
        } else {
            return timeText + "（北京时间）";
        }
    }

    public static boolean isNotBeijingTimeZone() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "127f314a2eda9bfe326d764d765c8fc2", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "127f314a2eda9bfe326d764d765c8fc2", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("GMT+08:00").getRawOffset()) {
            return false;
        } else {
            return true;
        }
    }

    public static String formatRelativeDate(String dateText) {
        if (PatchProxy.isSupport(new Object[]{dateText}, null, changeQuickRedirect, true, "835b19300c1e60ff42498a5f35c68f34", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText}, null, changeQuickRedirect, true, "835b19300c1e60ff42498a5f35c68f34", new Class[]{String.class}, String.class);
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        try {
            // Malformed text throws ParseException and yields an empty string; valid text fills
            // calendar for the branch below, whose plain string comparison with today is sound
            // because zero-padded yyyy-MM-dd sorts in calendar order (month 09 before 10).
            calendar.setTime(dateFormat.get().parse(dateText));
            // Past dates show only the date; today and later may get a relative label
            String formatted = dateText.compareTo(currentDateString()) < 0 ? formatDateByYear(dateText, calendar) : formatNearDate(dateText, calendar);
            return formatted;
        } catch (ParseException e) {
            return "";
        }
    }

    private static String formatDateByYear(String dateText, Calendar calendar) {
        if (PatchProxy.isSupport(new Object[]{dateText, calendar}, null, changeQuickRedirect, true, "3595fcdc598a82287ea5ee1237f98de0", 4611686018427387904L, new Class[]{String.class, Calendar.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText, calendar}, null, changeQuickRedirect, true, "3595fcdc598a82287ea5ee1237f98de0", new Class[]{String.class, Calendar.class}, String.class);
        }
        Calendar CurrentCal = Calendar.getInstance(Locale.CHINA);
        // Field 1 is YEAR: a date from another year keeps the year in yyyy年M月d日 form, while one
        // from the current year drops it to M月d日.
        if (calendar.get(1) != CurrentCal.get(1)) {
            return formatYearMonthDay(dateText);
        }
        return formatMonthDay(dateText);
    }

    public static String formatYearMonthDay(String dateText) {
        if (PatchProxy.isSupport(new Object[]{dateText}, null, changeQuickRedirect, true, "14f167cfbffa583de379967accd50458", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText}, null, changeQuickRedirect, true, "14f167cfbffa583de379967accd50458", new Class[]{String.class}, String.class);
        } else {
            // parseDate falls back to the current date on bad input, so a malformed string formats
            // as today instead of failing.
            Date date = parseDate(dateText);
            // The shared SimpleDateFormat is not thread-safe, hence the lock around each format
            // call.
            synchronized (yearMonthDayFormat) {
                return yearMonthDayFormat.format(date);
            }
        }
    }

    public static String formatMonthDay(String dateText) {
        if (PatchProxy.isSupport(new Object[]{dateText}, null, changeQuickRedirect, true, "8ebfd6c42853aa2cddc5cab35faf7ee1", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText}, null, changeQuickRedirect, true, "8ebfd6c42853aa2cddc5cab35faf7ee1", new Class[]{String.class}, String.class);
        } else {
            Date date = parseDate(dateText);
            synchronized (monthDayFormat) {
                return monthDayFormat.format(date);
            }
        }
    }

    public static String currentDateString() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "56591cf429bd6acf3c984b550acddf07", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "56591cf429bd6acf3c984b550acddf07", new Class[0], String.class);
        } else {
            // Uses the default-zone formatter, so today is taken from the device's clock and zone,
            // the same way dateText is parsed.
            return dateFormat.get().format(new Date());
        }
    }

    public static String formatTime(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "0288236ca05183d646d37f070620f525", 4611686018427387904L, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "0288236ca05183d646d37f070620f525", new Class[]{Long.TYPE}, String.class);
        } else {
            // The result is GMT+08:00 wall-clock time whatever the device zone; epoch millisecond
            // 0, for instance, gives 08:00.
            return timeFormat.get().format(new Date(time));
        }
    }

    public static String formatGmt8Date(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "a10461de7c65bc0c10624c3bc79dc68f", 4611686018427387904L, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true, "a10461de7c65bc0c10624c3bc79dc68f", new Class[]{Long.TYPE}, String.class);
        } else {
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed Long
            // is formatted as if it were a Date.
            return gmt8DateFormat.get().format(Long.valueOf(time));
        }
    }

    private static String formatNearDate(String dateText, Calendar calendar) {
        if (PatchProxy.isSupport(new Object[]{dateText, calendar}, null, changeQuickRedirect, true, "473b12f54d48b9c2c1c0ca27af30333d", 4611686018427387904L, new Class[]{String.class, Calendar.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText, calendar}, null, changeQuickRedirect, true, "473b12f54d48b9c2c1c0ca27af30333d", new Class[]{String.class, Calendar.class}, String.class);
        } else {
            // The near-date path renders labels with no space between label and date.
            return formatDateWithWeekOption(dateText, calendar, false);
        }
    }

    private static String formatDateWithWeekOption(String dateText, Calendar calendar, boolean withSpace) {
        if (PatchProxy.isSupport(new Object[]{dateText, calendar, new Byte(withSpace ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "c3facf53f4fa6438e1b63606549a36f1", 4611686018427387904L, new Class[]{String.class, Calendar.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText, calendar, new Byte(withSpace ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "c3facf53f4fa6438e1b63606549a36f1", new Class[]{String.class, Calendar.class, Boolean.TYPE}, String.class);
        }
        Calendar CurrentCal = Calendar.getInstance(Locale.CHINA);
        // Checked first so the day-of-year difference below is only taken between dates in the
        // same year.
        if (calendar.get(1) != CurrentCal.get(1)) {
            return formatYearMonthDay(dateText);
        }
        // Field 6 is DAY_OF_YEAR, so the value is the number of days from today: 0 for today, 1
        // for tomorrow, and negative for an earlier date.
        int dayOfWeek = calendar.get(6) - CurrentCal.get(6);
        // Dates before today or more than six days ahead get no label, only the date.
        if (dayOfWeek < 0 || dayOfWeek > 6) {
            if (calendar.get(1) != CurrentCal.get(1)) {
                return formatYearMonthDay(dateText);
            }
            return formatMonthDay(dateText);
        } else if (dayOfWeek == 0) {
            // Offset 0 picks 今天, giving 今天M月d日.
            return relativeDayNames[dayOfWeek] + formatMonthDay(dateText);
        } else {
            // Offsets 1 and 2 may get 明天 or 后天; offsets 3 to 6 may get a 周 weekday prefix.
            if (dayOfWeek <= 2) {
                return formatDayOffset(dateText, calendar, dayOfWeek, withSpace);
            }
            return formatWeekdayDate(dateText, calendar, withSpace);
        }
    }

    public static Date parseDate(String dateStr) {
        if (PatchProxy.isSupport(new Object[]{dateStr}, null, changeQuickRedirect, true, "4ba552c1536f0a35c0c738e63b72ae67", 4611686018427387904L, new Class[]{String.class}, Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[]{dateStr}, null, changeQuickRedirect, true, "4ba552c1536f0a35c0c738e63b72ae67", new Class[]{String.class}, Date.class);
        }
        try {
            return dateFormat.get().parse(dateStr);
        } catch (ParseException e) {
            // Unparsable input gives the current moment, so callers always get a Date to format.
            return new Date();
        }
    }

    private static String formatDayOffset(String dateText, Calendar calendar, int dayOfWeek, boolean withSpace) {
        if (PatchProxy.isSupport(new Object[]{dateText, calendar, new Integer(dayOfWeek), new Byte(withSpace ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "1c190e2fd9fbe486b2302640408cd92a", 4611686018427387904L, new Class[]{String.class, Calendar.class, Integer.TYPE, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText, calendar, new Integer(dayOfWeek), new Byte(withSpace ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "1c190e2fd9fbe486b2302640408cd92a", new Class[]{String.class, Calendar.class, Integer.TYPE, Boolean.TYPE}, String.class);
        }
        Calendar CurrentCal = Calendar.getInstance(Locale.CHINA);
        // Field 7 is DAY_OF_WEEK, 1 for Sunday to 7 for Saturday; minus one, 0 and 6 mark a
        // weekend, which shows its weekday name in place of the relative label, e.g. 周六M月d日.
        if (calendar.get(7) - 1 == 0 || calendar.get(7) - 1 == 6) {
            if (withSpace) {
                return "周" + weekdayNames[calendar.get(7) - 1] + " " + formatMonthDay(dateText);
            }
            return "周" + weekdayNames[calendar.get(7) - 1] + formatMonthDay(dateText);
        } else if (!isSameWeek(calendar, CurrentCal)) {
            return formatMonthDay(dateText);
        } else {
            if (withSpace) {
                // Offset 1 or 2 picks 明天 or 后天; with withSpace, tomorrow gives 明天 followed by a
                // space and M月d日.
                return relativeDayNames[dayOfWeek] + " " + formatMonthDay(dateText);
            }
            return relativeDayNames[dayOfWeek] + formatMonthDay(dateText);
        }
    }

    /**
     * Handles offsets 3 to 6 from today, where a weekday name is more useful than a relative word.
     */
    private static String formatWeekdayDate(String dateText, Calendar calendar, boolean withSpace) {
        if (PatchProxy.isSupport(new Object[]{dateText, calendar, new Byte(withSpace ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "13ed5e56a3e48bd7b9f33d081301a321", 4611686018427387904L, new Class[]{String.class, Calendar.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dateText, calendar, new Byte(withSpace ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "13ed5e56a3e48bd7b9f33d081301a321", new Class[]{String.class, Calendar.class, Boolean.TYPE}, String.class);
        }
        Calendar CurrentCal = Calendar.getInstance(Locale.CHINA);
        // Dates in the current week show their weekday, e.g. 周五M月d日; others show only the date,
        // with the year when it differs.
        if (isSameWeek(calendar, CurrentCal)) {
            if (withSpace) {
                return "周" + weekdayNames[calendar.get(7) - 1] + " " + formatMonthDay(dateText);
            }
            return "周" + weekdayNames[calendar.get(7) - 1] + formatMonthDay(dateText);
        } else if (calendar.get(1) != CurrentCal.get(1)) {
            return formatYearMonthDay(dateText);
        } else {
            return formatMonthDay(dateText);
        }
    }

    /**
     * Decides whether two calendars fall in the same Monday-to-Sunday week, by comparing
     * week-of-month numbers or, across a month boundary, weekday order.
     */
    public static boolean isSameWeek(Calendar firstCal, Calendar secondCal) {
        if (PatchProxy.isSupport(new Object[]{firstCal, secondCal}, null, changeQuickRedirect, true, "1c98740554a6d7f1655db84c99a227ed", 4611686018427387904L, new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{firstCal, secondCal}, null, changeQuickRedirect, true, "1c98740554a6d7f1655db84c99a227ed", new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE)).booleanValue();
        } else if (firstCal.get(1) != secondCal.get(1) || Math.abs(firstCal.get(6) - secondCal.get(6)) >= 7) {
            return false;
        } else {
            // Sunday is treated as the last day of the week
            int mWeek1 = firstCal.get(4);
            int mWeek2 = secondCal.get(4);
            // Field 4 is WEEK_OF_MONTH; the decrement applies the Sunday rule to the week number.
            if (firstCal.get(7) == 1) {
                mWeek1--;
            }
            if (secondCal.get(7) == 1) {
                mWeek2--;
            }
            // Field 2 is MONTH: within one month the adjusted week numbers decide directly.
            if (firstCal.get(2) == secondCal.get(2)) {
                return mWeek1 == mWeek2;
            }
            // Across a month boundary the dates are under seven days apart, so they share a week
            // only if the earlier date's weekday does not come after the later one's.
            Calendar preCal = firstCal.compareTo(secondCal) < 0 ? firstCal : secondCal;
            Calendar nextCal = firstCal.compareTo(secondCal) >= 0 ? firstCal : secondCal;
            // Sunday maps to 8 so it ranks after Saturday's 7. In a 31-day month, Friday the 30th
            // (6) against the next Monday the 2nd (2) gives 6 > 2, different weeks; Monday the
            // 29th (2) against Sunday the 4th (8) shares a week.
            int preIndex = preCal.get(7) == 1 ? 8 : preCal.get(7);
            int nextIndex = nextCal.get(7) == 1 ? 8 : nextCal.get(7);
            if (preIndex > nextIndex) {
                return false;
            }
            return true;
        }
    }

    public static String formatPrice(double price) {
        if (PatchProxy.isSupport(new Object[]{new Double(price)}, null, changeQuickRedirect, true, "efec8ec2948b7585f2952b31235c48fb", 4611686018427387904L, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(price)}, null, changeQuickRedirect, true, "efec8ec2948b7585f2952b31235c48fb", new Class[]{Double.TYPE}, String.class);
        } else {
            // Appends the 元 unit: 12.5 becomes 12.5元 and 8.0 becomes 8元.
            return formatPriceNumber(price) + "元";
        }
    }

    public static String formatPriceNumber(double price) {
        if (PatchProxy.isSupport(new Object[]{new Double(price)}, null, changeQuickRedirect, true, "63455d8c20986106af63aa37614db682", 4611686018427387904L, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(price)}, null, changeQuickRedirect, true, "63455d8c20986106af63aa37614db682", new Class[]{Double.TYPE}, String.class);
        } else {
            // The shared DecimalFormat is not thread-safe, so formatting is done under its lock;
            // extra decimals are rounded away, so 3.456 becomes 3.46.
            synchronized (priceFormat) {
                return priceFormat.format(price);
            }
        }
    }
}
