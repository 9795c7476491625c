/*
 * Collects logs and sends them to an uploader, keeping unsent ones in a FlyConfig store for a
 * later batch upload. A log either goes straight out through reportQuickly, which falls back to
 * cacheLog when the upload fails, or passes along the nextProcessor chain through reportLog and
 * reportLogs. A single shared executor runs the background work in order. On first construction it
 * uploads cached logs and queues a one-time common info log. When the last started activity stops,
 * it moves pendingLogs into the store and retries the cached upload. A file recording the time of
 * the last successful cached upload lets clearDbInner skip uploads that start within
 * clearIntervalSeconds of it.
 */
package com.meituan.android.common.kitefly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.kitefly.utils.AppInfoUtils;
import com.meituan.android.common.kitefly.utils.ApkHashUtils;
import com.meituan.android.common.kitefly.utils.DbSession;
import com.meituan.android.common.kitefly.utils.KiteflyFileMarker;
import com.meituan.android.common.kitefly.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Session 粒度的日志处理器。
 *
 * 主要特点：
 *  1、Log 在运行时缓存到 memory，单次 session 结束后，落盘到 disk 中。
 *
 */
public class DealContract {

    /**
     * One worker thread is shared by all instances, so clearing, flushing and the common info
     * report run one at a time in the order they were submitted.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    protected FlyConfig logStore;

    private LogUploader sender;

    /**
     * Minimum gap, in seconds, that clearDbInner requires since the last recorded successful
     * cached upload; it is multiplied by 1000 to compare with milliseconds.
     */
    @SuppressWarnings("unused")
    public static int clearIntervalSeconds = 5;

    public static int maxLogCount = 20;

    public static int maxLogSize = 200;

    /**
     * Together with a Wi-Fi connection, this enables the upload ratio log built in reportInputLog;
     * it is off by default.
     */
    @SuppressWarnings("unused")
    public static boolean createdTimeEnabled = false;

    /**
     * Static, so only the first instance created in the process schedules the startup clear and
     * the common info report.
     */
    private static volatile boolean initialized = false;

    public Context appContext;

    /**
     * Next handler in the reportLog/reportLogs chain; null marks the end of the chain, where those
     * calls return false.
     */
    public DealContract nextProcessor;

    /**
     * Holds one serialized long, the time in milliseconds of the last successful cached upload,
     * under the cache directory's kitefly folder.
     */
    private File lastRequestTimeFile;

    public DealContract(Context context, FlyConfig flyConfig, LogUploader sender) {
        this.appContext = context;
        this.logStore = flyConfig;
        this.sender = sender;
        this.lastRequestTimeFile = new File(appContext.getCacheDir() + "/kitefly", "last_notrealtime_request_time");
        // These calls only queue tasks; the work runs later on the executor thread, in order:
        // clear first, then the common info log.
        if (!initialized) {
            this.scheduleClearDb();
            this.scheduleReportCommonInfo(context);
            initialized = true;
        }
    }

    /**
     * Static, so the activity callbacks are registered once per process, whichever instance calls
     * initLifecycle first.
     */
    private static boolean lifecycleRegistered = false;

    public void initLifecycle(Context context) {
        if (lifecycleRegistered) {
            return;
        }
        if (context instanceof Application) {
            registerActivityCallbacks((Application) context);
            lifecycleRegistered = true;
        } else {
            // Falls back to the application context; if neither context is an Application, the
            // flag stays false and a later call tries again.
            Context app = context.getApplicationContext();
            if (app != null && app instanceof Application) {
                registerActivityCallbacks((Application) app);
                lifecycleRegistered = true;
            }
        }
    }

    private void registerActivityCallbacks(Application context) {
        if (context == null) {
            return;
        }
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts started minus stopped activities; reaching zero means no activity is visible.
            private AtomicInteger activityCount = new AtomicInteger(0);
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity != null) {
                    try {
                        activityCount.incrementAndGet();
                    } catch (Throwable e) {
                        //ignore
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                try {
                    if (activity != null) {
                        activityCount.decrementAndGet();
                    }
                    // Uses <= 0 so that a stop without a matching start still triggers the work.
                    // The flush task is queued before the clear task, so pending logs reach the
                    // store before clearDbInner uploads the store's contents.
                    if (activityCount.get() <= 0) {
                        DealContract.this.scheduleFlush();
                        DealContract.this.scheduleClearDb();
                    }
                } catch (Throwable e) {
                    //ignore
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }


    private void reportCommonInfo(Context context) {
        // Adds the APK hash log only when createMarkerFile returns true; the log is written to the
        // store rather than uploaded directly.
        if (KiteflyFileMarker.createMarkerFile(context)) {
            Map<String, Object> map = new HashMap<>();
            map.put("apkhash", ApkHashUtils.getApkHash(context));
            Log commonLog = new Log.Builder("").tag("common_info").value(1).details(map).timestamp(System.currentTimeMillis()).build();
            this.cacheLog(commonLog);
        }
    }

    private void scheduleClearDb() {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    clearDbInner();
                }
            });
        }
    }

    private void scheduleReportCommonInfo(final Context context) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    reportCommonInfo(context);
                }
            });
        }
    }

    public static final Object clearLock = new Object();

    private void scheduleFlush(){
        if (executor != null){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (clearLock) {
                        DealContract.this.flushPendingLogs();
                    }
                }
            });
        }
    }

    /**
     * Static, so reportCachedLogs runs for one instance at a time across all instances, and two
     * calls cannot query and upload the same stored rows together.
     */
    private static final Object cacheLock = new Object();

    /**
     * Shared in-memory buffer of logs waiting to be written to the store; copy-on-write lets other
     * threads add entries while a flush copies a snapshot.
     */
    public static List<Log> pendingLogs = new CopyOnWriteArrayList<>();

    /**
     * Returns true only if there was something to save and saveLogs succeeded; an empty buffer
     * returns false.
     */
    public boolean flushPendingLogs(){
        boolean isFlush = false;
        if(pendingLogs != null && logStore != null && pendingLogs.size() != 0){
            // The snapshot means only the copied logs are removed afterwards. For example, with
            // three logs copied and a fourth added during the save, the fourth stays for the next
            // flush.
            List<Log> tempList = new ArrayList<>(pendingLogs);
            isFlush = logStore.saveLogs(tempList);
            // The saved logs are removed only after a successful save. On failure the logs stay for the
            // next flush.
            if(isFlush){
                for (Log saved : tempList) {
                    pendingLogs.remove(saved);
                }
            }
        }
        return  isFlush;
    }


    private void clearDbInner() {
        DbSession session = null;
        try {
            // Holds a DbSession for the whole check-and-upload and releases it in finally, even
            // when the upload throws.
            session = DbSession.obtain(appContext);
            long lastReqTime = readLastRequestTime();
            long now = System.currentTimeMillis();
            // A missing or unreadable file reads as -1, so the check passes and the upload runs.
            // Example: last upload at 10,000 ms and now 13,000 ms gives 3,000, which is below
            // 5,000 with the default interval, so nothing is sent.
            if ((now - lastReqTime) >= (clearIntervalSeconds * 1000)) {
                Logger.debug("FLY_DEBUG", "clearDBInner~");
                if (reportCachedLogs()) {
                    saveLastRequestTime(now);
                }
            }
        } catch (Throwable e) {
            //ignore
        } finally {
            if (session != null) {
                try {
                    session.release();
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Returns -1 when the file is absent or cannot be read.
     */
    private long readLastRequestTime() {
        DbSession session = null;
        File file = this.lastRequestTimeFile;
        try {
            session = DbSession.obtain(appContext);
            if (file.exists()) {
                FileInputStream inFile = new FileInputStream(file);
                ObjectInputStream oin = new ObjectInputStream(inFile);
                long result = oin.readLong();
                oin.close();
                return result;
            } else {
                return -1L;
            }
        } catch (Throwable e) {
            //ignore
            return -1L;
        } finally {
            if (session != null) {
                try {
                    session.release();
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
    }

    private void saveLastRequestTime(long lastRequestTime) {
        DbSession session = null;
        File file = this.lastRequestTimeFile;
        try {
            session = DbSession.obtain(appContext);
            if (file.exists()) {
                // Deletes and recreates the file so that it holds only the new value.
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeLong(lastRequestTime);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (Throwable throwable) {
            //ignore
            try {
                // On any failure the partial file is removed, so the next read returns -1 and the
                // next clearDbInner uploads without waiting.
                if (file != null && file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                //ignore

            }
        } finally {
            if (session != null) {
                try {
                    session.release();
                } catch (Throwable e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Passes the log to nextProcessor and returns its result; a throwable is turned into a crash
     * log through reportError, and the call returns false.
     */
    public boolean reportLog(Log log) {
        boolean result = false;
        try {

            if (nextProcessor == null) {
                Logger.debug("FLY_DEBUG", "BaseProcessor end request~");
            } else {
                result = nextProcessor.reportLog(log);
            }
        } catch (Throwable e) {
            reportError(e);
        }
        return result;
    }

    /**
     * Same delegation as reportLog, applied to a batch.
     */
    public boolean reportLogs(List<Log> logs) {
        boolean result = false;
        try {

            if (nextProcessor == null) {
                Logger.debug("FLY_DEBUG", "BaseProcessor end request~");
            } else {
                result = nextProcessor.reportLogs(logs);
            }
        } catch (Throwable e) {
            reportError(e);
        }
        return result;
    }

    public boolean cacheLog(Log log) {
        boolean result = false;
        if (log != null) {
            result = logStore.saveLog(log);
        }
        return result;
    }

    /**
     * Records the throwable as a crash log in the store; any failure while doing so is swallowed,
     * so this method does not throw.
     */
    public void reportError(Throwable e) {
        if (e != null) {
            try {
                cacheLog(ReportLogs.buildCrashLog(e));
            } catch (Throwable throwable) {
                //ignore
            }
        }
    }

    // Average of the "ts" values found in the content, in seconds
    private long averageTimestamp(String data) {
        try {
            List<Long> timestampList = new ArrayList<>();
            // Matches a quoted digit string after "ts":, allowing whitespace after the colon;
            // group 2 holds the digits.
            Pattern tsPattern = Pattern.compile("\"ts\":(\\s)*\"(\\d+)\"");
            Matcher matcher = tsPattern.matcher(data);
            while (matcher.find()) {
                String ts = matcher.group(2).trim();
                long tsLong = Long.valueOf(ts);
                timestampList.add(tsLong);
            }
            if (timestampList.size() == 0) {
                // With no ts values, or when parsing throws (for example on a number too large for
                // a long), the current time in seconds is used instead.
                return System.currentTimeMillis() / 1000;
            } else {
                long total = 0L;
                for (long item : timestampList) {
                    total += item;
                }
                // ROUND_UP at the dividend's scale of zero gives a whole number rounded away from
                // zero. For example, ts values 10 and 11 sum to 21, and 21/2 = 10.5 becomes 11.
                BigDecimal average = new BigDecimal(total).divide(new BigDecimal(timestampList.size()), BigDecimal.ROUND_UP);
                return average.longValue();
            }
        } catch (Throwable e) {
            return System.currentTimeMillis() / 1000;
        }
    }

    public boolean reportInputLog(String content) {
        Logger.debug("FLY_DEBUG", "reportInputLog content:" + content);
        // Records the attempt with ReportStats before uploading; a null SendResult counts as
        // failure and skips the loss-ratio update.
        ReportStats.recordReport(appContext, content);
        SendResult sendResult = sender.upload(content);
        if (sendResult != null) {
            Logger.debug("FLY_DEBUG", "reportInputLog result:" + sendResult.success);
            ReportStats.updateLossRatio(appContext);
            if (AppInfoUtils.isWifiConnected(appContext) && createdTimeEnabled) {
                long createdTime = averageTimestamp(content);
                Logger.debug("FLY_DEBUG", "reportInputLog createdTime:" + createdTime);
                // The ratio log is cached rather than sent, so it goes out with a later cached
                // upload.
                cacheLog(ReportLogs.buildRatioLog(sendResult.success, sendResult.reqLen, createdTime));
            }
            return sendResult.success;
        }
        return false;
    }

    /**
     * Formats and sends the log at once. If the upload fails, the log is cached for a later
     * reportCachedLogs. If formatting or sending throws, the log itself is not cached, but a crash
     * log is.
     */
    public boolean reportQuickly(Log log) {
        boolean isReported = false;
        try {
            String content = LogFormatter.formatLog(appContext, log);

            isReported = reportInputLog(content);
            if (!isReported) {
                this.cacheLog(log);
            }
        } catch (Throwable e) {
            Logger.debug("FLY_DEBUG", "LogProcessor reportQuickly", e);
            reportError(e);
        }
        return isReported;
    }

    /**
     * Uploads stored logs grouped by formatted payload: each map key is the content that gets
     * sent, and its value lists the stored rows that content covers.
     */
    public boolean reportCachedLogs() {
        boolean isUploaded = true;
        synchronized (cacheLock) {
            try {
                Map<String, List<CachedLog>> cachedLogs = logStore.queryCachedLogs();
                Map<String, List<CachedLog>> result = LogFormatter.formatCachedLogs(appContext, cachedLogs);
                Iterator<Map.Entry<String, List<CachedLog>>> iterable = result.entrySet().iterator();
                while (iterable.hasNext()) {
                    Map.Entry<String, List<CachedLog>> entry = iterable.next();
                    boolean reportCode = reportInputLog(entry.getKey());
                    // The non-short-circuit & keeps the result false after any failed group while
                    // still trying every remaining group. Only groups whose upload succeeded have
                    // their rows deleted, so failed ones are retried later.
                    isUploaded = isUploaded & reportCode;
                    if (reportCode) {
                        List<CachedLog> removeList = entry.getValue();
                        for (CachedLog removeItem : removeList) {
                            logStore.deleteLog(String.valueOf(removeItem.id));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.debug("FLY_DEBUG", "LogProcessor reportCachedLog", e);
                reportError(e);
                isUploaded = false;
            }
            // An empty store also counts as success and updates the timestamp.
            if (isUploaded) {
                saveLastRequestTime(System.currentTimeMillis());
            }
        }
        return isUploaded;
    }

}
