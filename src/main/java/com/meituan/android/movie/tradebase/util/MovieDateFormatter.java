/*
 * Turns yyyy-MM-dd date strings and epoch-millisecond values into Chinese display text: month and
 * day forms, full dates, weekday names, and labels such as 今天, 明天, 后天 or 周X relative to the
 * current day. Most parsing and formatting goes through getFormat, which keeps one
 * SimpleDateFormat per pattern per thread in a shared map; a few methods build a fresh formatter
 * and pin it to GMT+8 or to a given calendar's zone. getRelativeDateLabel sends past dates to
 * formatSameYearOrFull and other dates to formatRelativeDate, which picks formatNearDate,
 * formatWithinWeek or a plain form with help from isSameWeek. Bad input gives an empty string in
 * some methods and today's date in those built on parseDate.
 */
package com.meituan.android.movie.tradebase.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class MovieDateFormatter {

    /**
     * Keyed by pattern text; each value hands every thread its own SimpleDateFormat, because one
     * SimpleDateFormat instance keeps mutable state while parsing and formatting.
     */
    public static final Map<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new ConcurrentHashMap<>();

    /**
     * On the first request for a pattern it creates and stores a ThreadLocal whose formatter uses
     * Locale.CHINA and the device default time zone; later calls reuse the stored ThreadLocal, so
     * each thread builds a formatter at most once per stored ThreadLocal.
     */
    private static SimpleDateFormat getFormat(final String pattern) {
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {

                @Override
                public SimpleDateFormat initialValue() {
                    return new SimpleDateFormat(pattern, Locale.CHINA);
                }
            };
            formatCache.put(pattern, threadLocal);
        }
        return threadLocal.get();
    }

    public static String formatChineseYearMonthDayWeek(String date) {
        String formatted = "";
        try {
            // A ParseException from text that is not yyyy-MM-dd leaves the result as the empty
            // string.
            Date d = getFormat("yyyy-MM-dd").parse(date);
            formatted = getFormat("yyyy年M月d日 E").format(d);
        } catch (ParseException ignored) {
        }
        return formatted;
    }

    public static String formatMonthDayWeek(String date) {
        String formatted = "";
        try {
            Date d = getFormat("yyyy-MM-dd").parse(date);
            formatted = getFormat("M月d日 E").format(d);
        } catch (ParseException ignored) {
        }
        return formatted;
    }

    @Deprecated
    public static String formatDateFromMillis(long millis) {
        // Uses the cached formatter, so the day is taken in the device default time zone.
        SimpleDateFormat format = getFormat("yyyy-MM-dd");
        Date tmp = new Date();
        tmp.setTime(millis);
        return format.format(tmp);
    }

    public static String formatHourMinute(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // A fresh formatter pinned to GMT+8 gives the wall-clock hour and minute in that zone
        // whatever the device zone is.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date tmp = new Date();
        tmp.setTime(millis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(tmp);
        return format.format(tmp);
    }

    public static String formatCalendarDate(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Uses the calendar's own zone, so the result is the calendar's day even when the device
        // zone differs.
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    public static String formatChineseDate(String date) {
        SimpleDateFormat dateFormat = getFormat("yyyy年M月d日");
        // Because parseDate falls back to the current time, unparseable input is shown as today's
        // date rather than failing.
        return dateFormat.format(parseDate(date));
    }

    /**
     * Never returns null: text that fails to parse yields a new Date for the current moment.
     */
    public static Date parseDate(String date) {
        Date dster;
        try {
            dster = getFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e1) {
            dster = new Date();
        }
        return dster;
    }

    public static String getChineseWeekday(String date) {
        String weekday = "";
        try {
            Date dster = getFormat("yyyy-MM-dd").parse(date);
            final Calendar instance = Calendar.getInstance(Locale.CHINA);
            instance.setTime(dster);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
            // WEEK_DAY_NAMES, where index 0 is 日.
            weekday = "周" + WEEK_DAY_NAMES[instance.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
        }
        return weekday;
    }

    public static String formatMonthDayTime(long millis) {
        // The parentheses, 月, 日, 周 and the asterisk are not pattern letters, so they are printed
        // as they are; the asterisk is then swapped for the weekday name.
        SimpleDateFormat format = new SimpleDateFormat("M月d日 (周*) HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date tmp = new Date();
        tmp.setTime(millis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(tmp);
        // The weekday comes from a Calendar in the device default zone, while the formatted text
        // uses GMT+8.
        String week = WEEK_DAY_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1];
        return format.format(tmp).replace("*", week);
    }

    @Deprecated
    public static String getToday() {
        // The zero-padded yyyy-MM-dd form lets getRelativeDateLabel order dates by plain string
        // comparison.
        return getFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Indexed by the number of days after today: 0 for today, 1 for tomorrow, 2 for the day after.
     */
    public static final String[] RELATIVE_DAY_NAMES = new String[]{"今天", "明天", "后天"};

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    public static String formatDateWithPrefix(String inputDate) {
        String prefix = getRelativeDayPrefix(inputDate);
        // A past date has an empty prefix, so only the month and day are shown; a date one day
        // ahead becomes 明天 in front of the month and day.
        StringBuilder builder = new StringBuilder(formatMonthDay(inputDate));
        if (!TextUtils.isEmpty(prefix)) {
            builder.insert(0, prefix);
        }
        return builder.toString();
    }

    private static String getRelativeDayPrefix(String inputDate) {
        String relativeDayPrefix = "";
        try {
            SimpleDateFormat sdf = getFormat("yyyy-MM-dd");
            Date date = sdf.parse(inputDate);
            // Both the parsed date and the truncated today are local midnights, so dividing by one
            // day's millis gives whole days; for example, two days ahead gives 2 and the prefix
            // 后天, and a past date gives a negative value that matches no branch.
            long interval = (date.getTime() - getTodayCalendar().getTimeInMillis()) / DAY_MILLIS;
            final int len = 3;
            if (interval >= 0 && interval <= len - 1) {
                relativeDayPrefix = RELATIVE_DAY_NAMES[(int) interval];
            } else if (interval > len - 1) {
                // Three or more days ahead gives 周 plus the weekday instead of a relative name.
                relativeDayPrefix = "周" + getWeekdayOfDate(inputDate);
            }
        } catch (ParseException e) {
        }
        return relativeDayPrefix;
    }

    /**
     * Past dates get a plain date; today and later dates get a relative label.
     */
    public static String getRelativeDateLabel(String inputDate) {
        String relativeDate = "";

        Calendar freshness = Calendar.getInstance(Locale.CHINA);
        try {
            Date date = getFormat("yyyy-MM-dd").parse(inputDate);
            freshness.setTime(date);
        } catch (ParseException e) {
            // Text that cannot be parsed returns the empty label before any comparison runs.
            return relativeDate;
        }
        // The string comparison orders dates correctly only because both sides are zero-padded
        // yyyy-MM-dd.
        if (inputDate.compareTo(getToday()) < 0) {
            relativeDate = formatSameYearOrFull(inputDate, freshness);
        } else {
            relativeDate = formatRelativeDate(inputDate, freshness, true);
        }
        return relativeDate;
    }

    public static String formatMonthDay(String inputDate) {
        return getFormat("M月d日").format(parseDate(inputDate));
    }

    /**
     * return_weekday only decides whether a space separates the weekday or relative label from the
     * month and day.
     */
    private static String formatRelativeDate(String inputDate, Calendar dateToCheckCalendar, boolean return_weekday) {
        String relativeDate;

        Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
        if (dateToCheckCalendar.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR)) {
            relativeDate = formatChineseDate(inputDate);
        } else {
            // Day-of-year numbers are comparable only within one year, which is why a different
            // year was sent to the full Chinese date first; for example, today on day 100 and the
            // input on day 104 gives 4, which goes to formatWithinWeek.
            int interval = dateToCheckCalendar.get(Calendar.DAY_OF_YEAR) - todayCalendar.get(Calendar.DAY_OF_YEAR);
            final int len = 7; //长度
            if (interval >= 0 && interval <= len - 1) {
                final int NEAR_DATE_LEN = 3;
                final int TODAY_INDEX = 0;
                if (interval == TODAY_INDEX) {
                    // Today's label has no separating space, unlike the near-date and within-week
                    // labels when return_weekday is true.
                    relativeDate = RELATIVE_DAY_NAMES[interval] + formatMonthDay(inputDate);
                } else if (interval <= NEAR_DATE_LEN - 1) {
                    relativeDate = formatNearDate(inputDate, dateToCheckCalendar, interval, return_weekday);
                } else {
                    relativeDate = formatWithinWeek(inputDate, dateToCheckCalendar, return_weekday);
                }
            } else {
                if (dateToCheckCalendar.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR)) {
                    relativeDate = formatChineseDate(inputDate);
                } else {
                    relativeDate = formatMonthDay(inputDate);
                }
            }
        }
        return relativeDate;
    }

    private static String formatNearDate(String inputDate, Calendar dateToCheckCalendar, int interval, boolean return_weekday) {
        String dateDesc;
        // Reached for intervals 1 and 2, so interval is a valid index into RELATIVE_DAY_NAMES.
        Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
        // 如果是周六或者周日，则显示 周X M月d日；平日显示 今天(明天) + M月d日
        if (dateToCheckCalendar.get(Calendar.DAY_OF_WEEK) - 1 == 0 || dateToCheckCalendar.get(Calendar.DAY_OF_WEEK) - 1 == 6) {
            if (return_weekday) {
                dateDesc = "周" + WEEK_DAY_NAMES[dateToCheckCalendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + formatMonthDay(inputDate);
            } else {
                dateDesc = "周" + WEEK_DAY_NAMES[dateToCheckCalendar.get(Calendar.DAY_OF_WEEK) - 1] + formatMonthDay(inputDate);
            }
        } else if (isSameWeek(dateToCheckCalendar, todayCalendar)) {
            //如果是本周, 不用显示“周X”,直接显示(今天,明天，后天等)
            if (return_weekday) {
                dateDesc = RELATIVE_DAY_NAMES[interval] + " " + formatMonthDay(inputDate);
            } else {
                dateDesc = RELATIVE_DAY_NAMES[interval] + formatMonthDay(inputDate);
            }

        } else {
            dateDesc = formatMonthDay(inputDate);
        }
        return dateDesc;
    }

    /**
     * 判断是否同一周
     */
    public static boolean isSameWeek(Calendar calendar, Calendar todayCalendar) {
        boolean issameweek = false;
        if (calendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)
                && Math.abs(calendar.get(Calendar.DAY_OF_YEAR) - todayCalendar.get(Calendar.DAY_OF_YEAR)) < 7) {
            // week of month, with Sunday counted in the week before it
            int week1 = calendar.get(Calendar.WEEK_OF_MONTH);
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                week1 = week1 - 1;
            }
            int week2 = todayCalendar.get(Calendar.WEEK_OF_MONTH);
            if (todayCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
                week2 = week2 - 1;
            }
            if (calendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH)) {
                issameweek = week1 == week2;
            } else {
                // Ordering by instant lets the weekday rule read from the earlier day to the later
                // one.
                Calendar earlier = calendar.compareTo(todayCalendar) < 0 ? calendar : todayCalendar;
                Calendar later = calendar.compareTo(todayCalendar) < 0 ? todayCalendar : calendar;
                int weekdays1 = earlier.get(Calendar.DAY_OF_WEEK);
                if (weekdays1 == 1) {
                    // Moving Sunday from 1 to 8 numbers the days Monday 2 to Sunday 8, so with a
                    // gap under seven days both fall in one Monday-start week exactly when the
                    // earlier number is not larger; for example, a Friday (6) then the next Monday
                    // (2) gives false.
                    weekdays1 += 7;
                }
                int weekdays2 = later.get(Calendar.DAY_OF_WEEK);
                if (weekdays2 == 1) {
                    weekdays2 += 7;
                }
                issameweek = weekdays1 <= weekdays2;
            }
        }
        return issameweek;
    }

    /**
     * Used for dates three to six days ahead: inside the current week it shows 周X with the month
     * and day; otherwise it shows the month and day, or the full date when the year differs.
     */
    private static String formatWithinWeek(String inputDate, Calendar dateToCheckCalendar, boolean return_weekday) {
        String weekString;
        Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
        if (isSameWeek(dateToCheckCalendar, todayCalendar)) {
            if (return_weekday) {
                weekString = "周" + WEEK_DAY_NAMES[dateToCheckCalendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + formatMonthDay(inputDate);
            } else {
                weekString = "周" + WEEK_DAY_NAMES[dateToCheckCalendar.get(Calendar.DAY_OF_WEEK) - 1] + formatMonthDay(inputDate);
            }
        } else {
            // 如果能落在本周之后,返回简化日期格式
            if (dateToCheckCalendar.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR)) {
                weekString = formatChineseDate(inputDate);
            } else {
                weekString = formatMonthDay(inputDate);
            }
        }
        return weekString;
    }

    /**
     * Used for past dates: a date in the current year shows only its month and day, and an older
     * one also shows the year.
     */
    private static String formatSameYearOrFull(String inputDate, Calendar dateToCheckCalendar) {
        String fullDate;
        Calendar todayCalendar = Calendar.getInstance(Locale.CHINA);
        if (dateToCheckCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR)) {
            fullDate = formatMonthDay(inputDate);
        } else {
            fullDate = formatChineseDate(inputDate);
        }
        return fullDate;
    }

    /**
     * Index 0 is Sunday, matching DAY_OF_WEEK minus one.
     */
    public static final String[] WEEK_DAY_NAMES = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    public static String getWeekdayOfDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Non-empty text that fails to parse falls back to the current time, so today's weekday is
        // returned.
        Date d = parseDate(date);
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int i = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return WEEK_DAY_NAMES[i];
    }

    @Deprecated
    public static boolean isInCurrentWeek(String date) {
        boolean b = true;
        Calendar cal = getTodayCalendar();
        int week = cal.get(Calendar.DAY_OF_WEEK);
        // Turns Sunday-first numbering into Monday-first numbering: Monday (2) becomes 1 and
        // Sunday (1) becomes (1 + 5) % 7 + 1 = 7.
        week = (week + 5) % 7 + 1;
        // Counting back week minus one days and forward seven minus week days from now gives the
        // Monday and Sunday that bound the current week.
        long endMill = System.currentTimeMillis() + (7 - week) * 24 * 60 * 60 * 1000L;
        long startMill = System.currentTimeMillis() - (week - 1) * 24 * 60 * 60 * 1000L;
        // The unpadded pattern is re-padded by formatYearMonthDay so the bounds compare as strings
        // against a yyyy-MM-dd input; the input must use that form for the result to hold.
        SimpleDateFormat sdf = getFormat("yyyy-M-d");
        String endDate = sdf.format(endMill);
        String startDate = sdf.format(startMill);
        String[] startStr = startDate.split("-");
        String[] endStr = endDate.split("-");
        endDate = formatYearMonthDay(endStr);
        startDate = formatYearMonthDay(startStr);
        if (date.compareTo(startDate) < 0 || date.compareTo(endDate) > 0) {
            b = false;
        }
        return b;
    }

    /**
     * Pads month and day to two digits in place, changing the caller's array; the array must have
     * at least three elements.
     */
    private static String formatYearMonthDay(String[] date) {
        String formatDate;
        if (date[1].length() == 1) {
            date[1] = "0" + date[1];
        }
        if (date[2].length() == 1) {
            date[2] = "0" + date[2];
        }
        StringBuilder builder = new StringBuilder();
        formatDate = builder.append(date[0]).append('-').append(date[1]).append('-').append(date[2]).toString();
        return formatDate;
    }

    public static boolean isCurrentYear(String year) {
        if (TextUtils.isEmpty(year)) {
            return false;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The year must match the exact decimal text, so a value with leading zeros or spaces
        // returns false.
        return year.equals(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    public static String formatDateWithWeekday(long timeMillis, Calendar today) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis);
        date.setFirstDayOfWeek(Calendar.MONDAY);

        int dateYear = date.get(Calendar.YEAR);
        int todayYear = today.get(Calendar.YEAR);
        String dayPrefix = "";
        // Only a date at or after the today instant gets a prefix; a past date shows only the
        // month, day and time.
        if (!date.before(today)) {
            int interval;
            if (dateYear == todayYear) {
                interval = date.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
            } else {
                // Counts across a year boundary as the days left in today's year plus the date's
                // day of year; for example, today as the last day of its year and the date on day
                // 1 gives 0 + 1 = 1, shown as 明天.
                interval = today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
                        + date.get(Calendar.DAY_OF_YEAR);
            }

            // Gaps from 0 to 2 get a relative name; larger gaps get 周 plus the weekday.
            if (interval < RELATIVE_DAY_NAMES.length && interval >= 0) {
                dayPrefix = String.format("%s ", RELATIVE_DAY_NAMES[interval]);
            } else {
                dayPrefix = String.format("周%s ", WEEK_DAY_NAMES[date.get(Calendar.DAY_OF_WEEK) - 1]);
            }
        }

        // A fresh formatter in the device default locale and zone renders the month, day and
        // 24-hour time.
        String timeString = new SimpleDateFormat("M月d日 HH:mm").format(date.getTime());
        String format = String.format("%s%s", dayPrefix, timeString);

        return format;
    }

    @Deprecated
    private static Calendar getTodayCalendar() {
        // Returns midnight at the start of today in the device default zone.
        return truncateToDay(new Date());
    }

    @Deprecated
    private static Calendar truncateToDay(Date date) {
        Calendar today = Calendar.getInstance();
        today.setTime(date);
        // Year, month and day are read before clear() wipes every field, and set() then rebuilds
        // the date with its time at 00:00:00.000.
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        today.clear();
        today.set(year, month, day);
        return today;
    }
}
