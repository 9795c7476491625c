/*
 * Static date helpers built on SimpleDateFormat. getYear, getMonth and getDay format a Date with a
 * one-field pattern through formatDate and parse the text back to an Integer. parseDateToMillis
 * and formatMillisToDate convert between "yyyy-MM-dd" text and epoch milliseconds in the default
 * time zone. isDateNotInFuture joins its three numbers into such text, parses it with
 * parseDateToMillis and compares the result with ServerTime. Each method except getDateTimePattern
 * first gives PatchProxy a chance to handle the call through changeQuickRedirect, and a new
 * formatter is built on every call, so no formatter state is shared between calls.
 */
package com.calrevex.base.util;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
{
    /**
     * Patch target passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG;
    private static String DATE_PATTERN;
    /**
     * Year, month and day marked with 年, 月 and 日, then 24-hour hours and minutes; it is read only
     * through getDateTimePattern.
     */
    private static String CHINESE_DATETIME_PATTERN;

    private static long initTime;
    private static long loadTime;

    public static String getDateTimePattern()
    {
        return CHINESE_DATETIME_PATTERN;
    }

    static
    {
        // The fields below are assigned only in the else branch, so when a patch handles the
        // static initializer they keep their default null or zero values unless the patch sets
        // them.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0281cc1d7e2fa600326cacef105adc02", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0281cc1d7e2fa600326cacef105adc02", new Class[0], Void.TYPE);
        }
        else
        {
            TAG = DateUtils.class.getSimpleName();
            DATE_PATTERN = "yyyy-MM-dd";
            CHINESE_DATETIME_PATTERN = "yyyy年MM月dd日 HH:mm";
            // initTime and loadTime both capture the wall clock at class initialization, through
            // two separate clock reads.
            initTime = System.currentTimeMillis();
            loadTime = System.currentTimeMillis();
        }
    }

    public DateUtils()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eedec5a75ef4880cad98a8121e49dd20", 6917529027641081856L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eedec5a75ef4880cad98a8121e49dd20", new Class[0], Void.TYPE);
        }
    }

    public static Integer getMonth(Date date)
    {
        if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, "541c98dbe250b1517629a5b27799ecb7", 4611686018427387904L, new Class[]{Date.class}, Integer.class))
        {
            return (Integer) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, "541c98dbe250b1517629a5b27799ecb7", new Class[]{Date.class}, Integer.class);
        }
        else if (date == null)
        {
            return null;
        }
        else
        {
            // "M" formats the month without padding, 1 to 12, so parseInt gets text like "7"
            // rather than "07"; a null date has already returned null above.
            return Integer.valueOf(Integer.parseInt(formatDate(date, "M")));
        }
    }

    public static Integer getYear(Date date)
    {
        if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, "1163dd32792bf628629d283e9e2286eb", 4611686018427387904L, new Class[]{Date.class}, Integer.class))
        {
            return (Integer) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, "1163dd32792bf628629d283e9e2286eb", new Class[]{Date.class}, Integer.class);
        }
        else if (date == null)
        {
            return null;
        }
        else
        {
            // "yyyy" yields the year digits, which parseInt turns back into a number.
            return Integer.valueOf(Integer.parseInt(formatDate(date, "yyyy")));
        }
    }

    public static Integer getDay(Date date)
    {
        if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, "e2d8c1c40576262ef0c2a504c4e10cae", 4611686018427387904L, new Class[]{Date.class}, Integer.class))
        {
            return (Integer) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, "e2d8c1c40576262ef0c2a504c4e10cae", new Class[]{Date.class}, Integer.class);
        }
        else if (date == null)
        {
            return null;
        }
        else
        {
            // "d" yields the day of month, 1 to 31, without padding.
            return Integer.valueOf(Integer.parseInt(formatDate(date, "d")));
        }
    }

    /**
     * 日期格式化，失败时返回 null
     */
    public static final <T extends Date> String formatDate(T d, String format)
    {
        // ret stays null when d is null or formatting throws, and that null is the failure signal
        // for callers.
        String ret = null;
        if (PatchProxy.isSupport(new Object[]{d, format}, null, changeQuickRedirect, true, "4ba4a15f62ecfcc1e05987023544b189", 4611686018427387904L, new Class[]{Date.class, String.class}, String.class))
        {
            ret = (String) PatchProxy.accessDispatch(new Object[]{d, format}, null, changeQuickRedirect, true, "4ba4a15f62ecfcc1e05987023544b189", new Class[]{Date.class, String.class}, String.class);
        }
        else
        {
            try
            {
                if (d != null)
                {
                    // The formatter uses the default locale and time zone. A malformed pattern
                    // makes the constructor throw IllegalArgumentException, which the catch logs
                    // and turns into a null result.
                    SimpleDateFormat sdf = new SimpleDateFormat(format);
                    ret = sdf.format(d);
                }
            }
            catch (Exception e)
            {
                Log.i(TAG, e.toString(), e);
            }
        }
        return ret;
    }

    /**
     * 将 "年-月-日" 形式的字符串拆分为最多三个整数，缺少的部分为 -1
     */
    public static int[] parseDateParts(String date)
    {
        if (PatchProxy.isSupport(new Object[]{date}, null, changeQuickRedirect, true, "fd5d3a764dd64142243cecb82c3b5a50", 4611686018427387904L, new Class[]{String.class}, int[].class))
        {
            return (int[]) PatchProxy.accessDispatch(new Object[]{date}, null, changeQuickRedirect, true, "fd5d3a764dd64142243cecb82c3b5a50", new Class[]{String.class}, int[].class);
        }
        else
        {
            // -1 marks a missing part; for example "7-15" splits into two parts and yields [7, 15,
            // -1].
            int[] strs = new int[]{-1, -1, -1};
            if (StringUtils.isNotBlank(date))
            {
                // String.split drops trailing empty strings, so "7-15-" still counts as two parts.
                // More than three parts match no case and leave all three entries at -1.
                String[] intStrs = date.split("-");
                switch (intStrs.length)
                {
                    case 1:
                        // A part that is not a decimal integer makes Integer.valueOf throw
                        // NumberFormatException, which is not caught here.
                        strs[0] = Integer.valueOf(intStrs[0]);
                        break;
                    case 2:
                        strs[0] = Integer.valueOf(intStrs[0]);
                        strs[1] = Integer.valueOf(intStrs[1]);
                        break;
                    case 3:
                        strs[0] = Integer.valueOf(intStrs[0]);
                        strs[1] = Integer.valueOf(intStrs[1]);
                        strs[2] = Integer.valueOf(intStrs[2]);
                        break;
                }
            }
            return strs;
        }
    }

    /**
     * 获取当前时间 (HH:mm)
     */
    public static String getCurrentTime()
    {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e9009aa938de41dd636090996a53b4ef", 4611686018427387904L, new Class[0], String.class))
        {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e9009aa938de41dd636090996a53b4ef", new Class[0], String.class);
        }
        else
        {
            // Stays empty if formatting throws.
            String temp = "";
            try
            {
                Date date = new Date();
                // HH is the 24-hour clock, so the result runs from 00:00 to 23:59, read from the
                // device clock in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                temp = sdf.format(date);
            }
            catch (Exception e)
            {
                Log.i(TAG, e.toString(), e);
            }
            return temp;
        }
    }

    /**
     * 判断传入日期是否不晚于当前服务器时间
     */
    public static boolean isDateNotInFuture(int year, int month, int day)
    {
        if (PatchProxy.isSupport(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, null, changeQuickRedirect, true, "cddb9cf59ff30f541a509004515b212c", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE))
        {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(year), new Integer(month), new Integer(day)}, null, changeQuickRedirect, true, "cddb9cf59ff30f541a509004515b212c", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        }
        else
        {

            // The fields are joined without padding, so month 3 and day 5 end in "-3-5". The
            // yyyy-MM-dd parser still accepts this because it reads numbers regardless of digit
            // count, and being lenient by default it rolls a month of 13 into the next year. Text
            // that fails to parse yields 0, the epoch, so such input counts as not in the future.
            long selectedDate = parseDateToMillis(year + "-" + month + "-" + day);
            // now comes from ServerTime, not from System.currentTimeMillis as the other clock
            // reads in this class do.
            long now = com.meituan.android.time.ServerTime.currentTimeMillis();
            // A date equal to now counts as not in the future. The parsed value is midnight at the
            // start of that day, so today's date passes once now is past that midnight.
            if (selectedDate > now)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }


    /**
     * 将一个特定格式的日期文本字符串 转换成毫秒时间戳
     */
    public static final long parseDateToMillis(String dateString)
    {
        if (PatchProxy.isSupport(new Object[]{dateString}, null, changeQuickRedirect, true, "8c10a10fb2bb36142098d9f298cfca37", 4611686018427387904L, new Class[]{String.class}, Long.TYPE))
        {
            return (long) PatchProxy.accessDispatch(new Object[]{dateString}, null, changeQuickRedirect, true, "8c10a10fb2bb36142098d9f298cfca37", new Class[]{String.class}, Long.TYPE);
        }
        else
        {
            // Stays 0 on ParseException, so 0 doubles as the failure value.
            long millis = 0;
            // Parsing uses the default time zone, giving the millis of midnight at the start of
            // that day in that zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try
            {
                Date date = sdf.parse(dateString);
                millis = date.getTime();
            }
            catch (ParseException e)
            {
                Log.i(TAG, e.toString(), e);
            }
            return millis;
        }
    }

    /**
     * 格式化毫秒时间 按照yyyy-MM-dd格式
     *
     * @return yyyy-MM-dd
     */
    public static String formatMillisToDate(String millis)
    {
        if (PatchProxy.isSupport(new Object[]{millis}, null, changeQuickRedirect, true, "d3ecc03967cf2cf67c1b4898efb588e3", 4611686018427387904L, new Class[]{String.class}, String.class))
        {
            return (String) PatchProxy.accessDispatch(new Object[]{millis}, null, changeQuickRedirect, true, "d3ecc03967cf2cf67c1b4898efb588e3", new Class[]{String.class}, String.class);
        }
        else
        {
            String datetime = "";
            // Formatting uses the default time zone, so the same millis can land on different days
            // on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Text that is not a decimal long throws NumberFormatException, which is not caught
            // here.
            long time = Long.parseLong(millis);
            Date date = new Date(time);
            datetime = sdf.format(date);
            return datetime;
        }
    }

}
