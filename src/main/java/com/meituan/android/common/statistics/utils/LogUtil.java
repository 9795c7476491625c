/*
 * Sends tagged messages to android.util.Log and, when asked, appends them as timestamped lines to
 * one text file per day. The v, d, i, w, e and printDebugInfo entry points all end in log(), which
 * drops everything until enable(true) sets the shared switch. It then filters by LOG_TYPE and
 * hands the line to writeLogToFile if writeToFile(true) was called. Settings sit in static fields
 * filled once by the static block, and only the two toggles change afterwards. delFile removes the
 * file dated SDCARD_LOG_FILE_SAVE_DAYS days back. Each method first offers the call to PatchProxy
 * and runs its body only when that declines.
 */
package com.meituan.android.common.statistics.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class LogUtil {
    /**
     * Hook checked by PatchProxy at the top of every method and in the static block. It is never
     * assigned here, so it stays null unless other code sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Age in days of the file delFile removes. At 0, getDateBefore returns the current time and
     * delFile targets today's file.
     */
    private static int SDCARD_LOG_FILE_SAVE_DAYS;
    /**
     * Full timestamp written at the start of each file line.
     */
    private static SimpleDateFormat logSdf;
    /**
     * Day-only format whose output is placed before MYLOGFILEName, so each calendar day gets its
     * own file.
     */
    private static SimpleDateFormat logfile;
    /**
     * Master switch read first in log(). While it is false, nothing reaches the console or the
     * file.
     */
    private static boolean LOG_SWITCH;
    /**
     * Boxed, and unboxed in log(), so it must be non-null whenever LOG_SWITCH is true.
     */
    private static Boolean LOG_WRITE_TO_FILE;
    /**
     * Level filter used in log(). The value 'v' lets every level through to its own Log method.
     */
    private static char LOG_TYPE;
    private static String LOG_PATH_SDCARD_DIR;
    /**
     * Appended after the date, giving names of the form yyyy-MM-ddanalyse-log.txt under
     * LOG_PATH_SDCARD_DIR.
     */
    private static String MYLOGFILEName;

    static {
        // If PatchProxy takes this call, the assignments below are skipped and every field keeps
        // its Java default, with LOG_WRITE_TO_FILE and both formats null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "83700a74037a518b40298073a8541b24", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "83700a74037a518b40298073a8541b24", new Class[0], Void.TYPE);
        } else {
        LOG_SWITCH = false;
        LOG_WRITE_TO_FILE = false;
        LOG_TYPE = 'v';
        LOG_PATH_SDCARD_DIR = "/sdcard/";
        SDCARD_LOG_FILE_SAVE_DAYS = 0;
        MYLOGFILEName = "analyse-log.txt";
        logSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        logfile = new SimpleDateFormat("yyyy-MM-dd");
        }
    }

    public static void delFile() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "85227145fd030f057dfe096ef04b70df", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "85227145fd030f057dfe096ef04b70df", new Class[0], Void.TYPE);
            return;
        }
        // Builds the same name writeLogToFile uses, but for the date getDateBefore gives, so both
        // methods must keep the same directory, format and suffix.
        File file = new File(LOG_PATH_SDCARD_DIR, logfile.format(getDateBefore()) + MYLOGFILEName);
        if (!file.exists()) {
            return;
        }
        // The result of delete is not checked, so a failed delete passes without notice.
        file.delete();
    }

    private static Date getDateBefore() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "52bb4f9767b11006039016ae88951ffc", 6917529027641081856L, new Class[0], Date.class)) {
            return (Date) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "52bb4f9767b11006039016ae88951ffc", new Class[0], Date.class);
        }
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Field 5 is Calendar.DATE, the day of the month. A result below 1 is accepted because
        // Calendar is lenient by default and rolls back into the previous month: day 3 minus 5
        // days gives day -2, which is normalized to a day near the end of the month before.
        instance.set(5, instance.get(5) - SDCARD_LOG_FILE_SAVE_DAYS);
        return instance.getTime();
    }

    public static void v(String tag, Object message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "0bb916fc7aa12c78f9b3c384a063b5cd", 6917529027641081856L, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "0bb916fc7aa12c78f9b3c384a063b5cd", new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            // message.toString() throws if message is null. Only i() checks for null first.
            log(tag, message.toString(), 'v', null);
        }
    }

    public static void d(String tag, Object message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "a19438409754aa6cdbb09f70c328f991", 6917529027641081856L, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "a19438409754aa6cdbb09f70c328f991", new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            log(tag, message.toString(), 'd', null);
        }
    }

    public static void i(String tag, Object message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "5ec5f69e8ca84d5d6a5c7313ba074615", 6917529027641081856L, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "5ec5f69e8ca84d5d6a5c7313ba074615", new Class[]{String.class, Object.class}, Void.TYPE);
        } else if (tag == null || message == null) {
        } else {
            log(tag, message.toString(), 'i', null);
        }
    }

    /**
     * The throwable reaches Log.w only. The file line carries the message text without it.
     */
    public static void w(String tag, Object message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, changeQuickRedirect, true, "889497b8e719abf007f274621221ff1b", 6917529027641081856L, new Class[]{String.class, Object.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, changeQuickRedirect, true, "889497b8e719abf007f274621221ff1b", new Class[]{String.class, Object.class, Throwable.class}, Void.TYPE);
        } else {
            log(tag, message.toString(), 'w', throwable);
        }
    }

    /**
     * As with w, the throwable is passed to Log.e but left out of the file line.
     */
    public static void e(String tag, Object message, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{tag, message, throwable}, null, changeQuickRedirect, true, "e3b700d581b6c7e33ef7381ac17dc6c6", 6917529027641081856L, new Class[]{String.class, Object.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, throwable}, null, changeQuickRedirect, true, "e3b700d581b6c7e33ef7381ac17dc6c6", new Class[]{String.class, Object.class, Throwable.class}, Void.TYPE);
        } else {
            log(tag, message.toString(), 'e', throwable);
        }
    }

    /**
     * Example: tag "T" with "a" and "b" logs "[a, b]" through d, so it passes the same 'd' level
     * filter. A null array logs the text "null".
     */
    public static void printDebugInfo(String tag, String... messages) {
        if (PatchProxy.isSupport(new Object[]{tag, messages}, null, changeQuickRedirect, true, "da984c8ab593e87c526a41489e1ddcb8", 6917529027641081856L, new Class[]{String.class, String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, messages}, null, changeQuickRedirect, true, "da984c8ab593e87c526a41489e1ddcb8", new Class[]{String.class, String[].class}, Void.TYPE);
        } else {
            // The strings are joined into one text, so d() logs their contents.
            d(tag, Arrays.toString(messages));
        }
    }

    /**
     * All public logging ends here. Tag and message are passed unchanged, and the level letter
     * picks both the console method and the letter written to the file.
     */
    private static void log(String tag, String message, char level, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{tag, message, new Character(level), throwable}, null, changeQuickRedirect, true, "119f36465436232dd7f914fd5b2b968a", 6917529027641081856L, new Class[]{String.class, String.class, Character.TYPE, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, new Character(level), throwable}, null, changeQuickRedirect, true, "119f36465436232dd7f914fd5b2b968a", new Class[]{String.class, String.class, Character.TYPE, Throwable.class}, Void.TYPE);
        } else if (!LOG_SWITCH) {
        } else {
            // Each level goes to its own Log method only when LOG_TYPE allows it: 'e' and 'w' need
            // a matching type, 'd' and 'i' both pass when the type is 'd', and 'v' passes all.
            // Anything that fails its check falls to Log.v instead of being dropped. For example,
            // level 'd' with type 'e' fails every test and is logged with Log.v.
            if ('e' == level && ('e' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.e(tag, message, throwable);
            } else if ('w' == level && ('w' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.w(tag, message, throwable);
            } else if ('d' == level && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.d(tag, message);
            } else if ('i' == level && ('d' == LOG_TYPE || 'v' == LOG_TYPE)) {
                Log.i(tag, message);
            } else {
                Log.v(tag, message);
            }
            // File output follows console output whichever branch ran, and it is still gated by
            // LOG_SWITCH above.
            if (!LOG_WRITE_TO_FILE.booleanValue()) {
                return;
            }
            // The level char becomes a one-letter string, so 'w' gives "w".
            writeLogToFile(String.valueOf(level), tag, message);
        }
    }

    private static void writeLogToFile(String level, String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{level, tag, message}, null, changeQuickRedirect, true, "cdc05026aef247c964ddd974edd2dc5b", 6917529027641081856L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{level, tag, message}, null, changeQuickRedirect, true, "cdc05026aef247c964ddd974edd2dc5b", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // One Date serves both the file name and the timestamp, so a line written at midnight
        // lands in the file whose date matches its own timestamp.
        Date date = new Date();
        String format = logfile.format(date);
        // Timestamp, level letter, tag and message are joined with four spaces between each.
        String line = logSdf.format(date) + "    " + level + "    " + tag + "    " + message;
        File file = new File(LOG_PATH_SDCARD_DIR, format + MYLOGFILEName);
        try {
            // The true flag opens the file in append mode, so earlier lines from that day are
            // kept. The file is created if absent, but a missing directory makes this throw.
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(line);
            bufferedWriter.newLine();
            // Closing the BufferedWriter flushes the buffered line to disk. Without this, the line
            // could stay in memory.
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException e) {
            // Write failures are only printed, and the caller's log call still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Turns console and file logging on or off together, without changing the file toggle itself.
     */
    public static void enable(boolean enabled) {
        // The flag is boxed as a Byte in the argument array handed to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e380931688b2b03d38bbb25283268b39", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "e380931688b2b03d38bbb25283268b39", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            LOG_SWITCH = enabled;
        }
    }

    /**
     * Reports LOG_SWITCH, or the dispatched result when PatchProxy takes the call.
     */
    public static boolean isLogEnabled() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ef0ee0a2e18e6640ef2ea57bb39a769f", 6917529027641081856L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ef0ee0a2e18e6640ef2ea57bb39a769f", new Class[0], Boolean.TYPE)).booleanValue() : LOG_SWITCH;
    }

    /**
     * Has no visible effect while logging is disabled, because log() checks LOG_SWITCH before this
     * flag.
     */
    public static void writeToFile(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "cdd234a48b4113a84f6ff890d3636372", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "cdd234a48b4113a84f6ff890d3636372", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            LOG_WRITE_TO_FILE = Boolean.valueOf(enabled);
        }
    }

    public LogUtil() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81f8b09e0cd958ba872968f76c6f0c8f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81f8b09e0cd958ba872968f76c6f0c8f", new Class[0], Void.TYPE);
        }
    }
}
