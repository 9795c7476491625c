/*
 * Static facade over NetworkLogger: init stores the application context, app id, build id and
 * environment callback, then starts NetworkLogger. write, flush and the upload methods forward to
 * it. The public volatile fields are settings shared across threads. Task ids are kept separately
 * in the "logan_task_ids" preferences, keyed by file date.
 */
package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The network log (Logan) as the app uses it: set up once, write lines of a log type, flush, and
 * upload the files of given days to the log server.
 */
public class LogConfig {
    public static volatile int appId;
    /**
     * True sends to the log server's test address; keep false.
     */
    public static volatile boolean debug = false;
    /**
     * Whether upload results go to the result listener.
     */
    public static volatile boolean enabled = true;
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    public static volatile long expireMillis = 7L * 24 * 60 * 60 * 1000;
    public static volatile int maxQueueSize = 1000;
    /**
     * The native writer is not part of this build, so the Java writer is used.
     */
    public static volatile boolean isUseCLogan = false;
    /**
     * The log server; a setting, so that a run can point it at a server of its choice.
     */
    public static volatile String uploadHost = "https://log-upload.example";

    private static volatile Context context;
    private static volatile String buildId = "";
    private static volatile ResultListener resultListener;
    private static volatile SendCallback sendCallback;

    /**
     * Hears how an upload of a day's file went: -101/-102 announced or not, -103 uploaded, -104
     * failed.
     */
    public interface ResultListener {
        void onUploadResult(String fileDate, int resultCode);
    }

    /**
     * All settings are stored before NetworkLogger.getInstance().init() runs, so that call sees
     * the context, ids, callback and upload host. A null build becomes an empty string.
     */
    public static void init(Context ctx, int id, String build, SendCallback environment) {
        context = ctx.getApplicationContext();
        appId = id;
        buildId = build == null ? "" : build;
        sendCallback = environment;
        String standIn = com.dianping.util.ServerStandIn.baseUrl(context);
        // When the lookup above returns an address, it replaces uploadHost; null keeps the current
        // value.
        if (standIn != null) {
            uploadHost = standIn;
        }
        NetworkLogger.getInstance().init();
    }

    public static Context getContext() {
        return context;
    }

    public static String getBuildId() {
        return buildId;
    }

    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    static ResultListener getResultListener() {
        return resultListener;
    }

    /**
     * Writes a line of the log type.
     */
    public static void write(String msg, int type) {
        NetworkLogger.getInstance().enqueueWrite(msg, 0, type, null, null);
    }

    public static void log(String msg, int type) {
        write(msg, type);
    }

    public static void flush() {
        NetworkLogger.getInstance().flush();
    }

    /**
     * Uploads the files of the days ("yyyy-MM-dd") under the server's task id.
     */
    public static void upload(String[] dates, String logId, boolean isRealtime) {
        // Uses the debug setting and the callback given to init, and passes 0 for both netType and
        // limit.
        NetworkLogger.getInstance().enqueueSend(dates, logId, isRealtime, 0, 0, false, debug, sendCallback);
    }

    public static void sendPendingRecord(String[] files, String logId, boolean isRealtime, int netType, int limit,
                                         boolean persisted, boolean isDebug) {
        NetworkLogger.getInstance().enqueueSend(files, logId, isRealtime, netType, limit, false, isDebug, sendCallback);
    }

    /**
     * Uploads one day's file again (the writer asks for it when the file was written to while it
     * was being sent).
     */
    public static void sendPendingFile(String fileDate, int uploadType) {
        // uploadType 2 means not realtime and any other value means realtime; LogWriter.send maps
        // realtime back to 1 and not realtime to 2. The log id "pending" is the same default that
        // ConfigLoader uses.
        NetworkLogger.getInstance().enqueueSend(new String[]{fileDate}, "pending", uploadType != 2, 0, 0, false, debug, sendCallback);
    }

    /**
     * The server's task id of a day's upload; null forgets it.
     */
    public static void saveTaskId(String fileDate, String taskId) {
        // Before init there is no context, so nothing is saved and getTaskId returns null.
        if (context == null || fileDate == null) {
            return;
        }
        // There is one entry per file date, and a later call for the same date replaces the id.
        SharedPreferences.Editor editor = context.getSharedPreferences("logan_task_ids", 0).edit();
        if (taskId == null) {
            editor.remove(fileDate);
        } else {
            editor.putString(fileDate, taskId);
        }
        editor.apply();
    }

    public static String getTaskId(String fileDate) {
        return context == null ? null : context.getSharedPreferences("logan_task_ids", 0).getString(fileDate, null);
    }
}
