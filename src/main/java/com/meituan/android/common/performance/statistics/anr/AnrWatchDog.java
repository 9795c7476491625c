/*
 * Detects a stalled main thread and turns each confirmed stall into an AnrEntity for a listener.
 * The watchdog thread posts a counter-increment runnable to the main looper, sleeps one interval,
 * and calls notifyAnr(null) if the counter has not moved and no debugger is attached, unless
 * ignoreDebugger is set. notifyAnr can also be called from outside with a trace file name. It
 * queues handleAnr on a serial task, which polls ActivityManager for a not-responding entry naming
 * this package, gathers environment data and thread stacks, drops repeats and may parse a trace
 * file under /data/anr. start() must have run, since it sets the running flag that both the loop
 * and notifyAnr require.
 */
package com.meituan.android.common.performance.statistics.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.serialize.BaseEnvironment;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.ActivityTracker;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class AnrWatchDog extends Thread {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * No-op listener installed whenever no listener, or null, is set, so listener.onAnr can always
     * be called without a null check.
     */
    private static AnrListener emptyListener;
    private Context context;
    /**
     * Live main-thread stack text joined with the short message of the last reported ANR; the
     * one-hour repeat filter in handleAnr compares new reports against it.
     */
    private String lastAnrKey;
    private AnrListener listener;
    private long lastAnrTime;
    /**
     * Whether the last reported ANR came with a trace name; lets one later trace-bearing report
     * for the same key through the repeat filter.
     */
    private boolean lastHadTrace;
    private Handler mainHandler;
    private int intervalMillis;
    private boolean ignoreDebugger;
    private boolean running;
    /**
     * Set by notifyAnr when it gets a trace name and cleared when handleAnr begins; a poll in
     * getProcessErrorStates that sees it true gives up so the newer queued report can proceed.
     * Volatile because it is written and read on different threads.
     */
    private volatile boolean newAnrPending;
    /**
     * Written only on the main thread by tickRunnable and read by the watchdog thread; volatile so
     * the watchdog sees the main thread's increments.
     */
    private volatile int tickCount;
    private Runnable tickRunnable;

    static {
        // Each method here opens with this check: when PatchProxy reports a redirect,
        // accessDispatch handles the call and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], (Object) null, quickRedirect, true, "a6b09027eccc5dc7e67c521365c21743", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object) null, quickRedirect, true, "a6b09027eccc5dc7e67c521365c21743", new Class[0], Void.TYPE);
        } else {
            emptyListener = new AnrListener() {
                public void onAnr(AnrEntity anrInfo) {
                }
            };
        }
    }

    public AnrWatchDog(int intervalMillis, Context context) {
        // On a redirect none of the initialisers below run, so listener, handler and tickRunnable
        // stay null.
        if (PatchProxy.isSupport(new Object[]{new Integer(intervalMillis), context}, this, quickRedirect, false, "182612384e4baf82735e1571a2724262", 6917529027641081856L, new Class[]{Integer.TYPE, Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(intervalMillis), context}, this, quickRedirect, false, "182612384e4baf82735e1571a2724262", new Class[]{Integer.TYPE, Context.class}, Void.TYPE);
            return;
        }
        this.listener = emptyListener;
        // Bound to the main looper, so posted ticks run on the main thread whatever thread builds
        // the watchdog.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.ignoreDebugger = false;
        this.running = false;
        this.newAnrPending = false;
        this.tickCount = 0;
        this.tickRunnable = new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53fca53f00868e857eb79d101a3524a6", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53fca53f00868e857eb79d101a3524a6", new Class[0], Void.TYPE);
                } else {
                    // Wraps at Integer.MAX_VALUE: from MAX_VALUE - 1 the next tick gives 0. Any
                    // change is enough, since run() only tests for equality.
                    AnrWatchDog.this.tickCount = (AnrWatchDog.this.tickCount + 1) % Integer.MAX_VALUE;
                }
            }
        };
        this.intervalMillis = intervalMillis;
        this.context = context;
    }

    public AnrWatchDog setListener(AnrListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, quickRedirect, false, "09e95987d22303a618f6fb2c4965d7c3", 6917529027641081856L, new Class[]{AnrListener.class}, AnrWatchDog.class)) {
            return (AnrWatchDog) PatchProxy.accessDispatch(new Object[]{listener}, this, quickRedirect, false, "09e95987d22303a618f6fb2c4965d7c3", new Class[]{AnrListener.class}, AnrWatchDog.class);
        }
        // Null restores the no-op listener; returning this allows chained calls.
        if (listener == null) {
            this.listener = emptyListener;
        } else {
            this.listener = listener;
        }
        return this;
    }

    public synchronized void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eaaf9276a45fd04a1f6dee2e637196c6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eaaf9276a45fd04a1f6dee2e637196c6", new Class[0], Void.TYPE);
            return;
        }
        // Set before super.start() so the loop's first check in run() sees true; notifyAnr also
        // refuses to report until this is set.
        this.running = true;
        super.start();
    }

    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "801f5acdda9d262825a1888f6516706e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "801f5acdda9d262825a1888f6516706e", new Class[0], Void.TYPE);
            return;
        }
        LogUtils.logDebug("AnrWatchDog", "anr is running!!!!!");
        // Tick value at which the debugger warning was last logged, so a stall that lasts several
        // intervals is logged once.
        int lastIgnored = -1;
        while (this.running && !isInterrupted()) {
            // Example with intervalMillis 5000: the tick is posted at t=0, the main thread is
            // stuck until t=7000, and at t=5000 the counter still equals lastTick, so a stall is
            // reported.
            int lastTick = this.tickCount;
            this.mainHandler.post(this.tickRunnable);
            try {
                Thread.sleep((long) this.intervalMillis);
                if (this.tickCount == lastTick) {
                    if (this.ignoreDebugger || !Debug.isDebuggerConnected()) {
                        // A null trace name makes handleAnr skip readTraceFile and record
                        // lastHadTrace as false.
                        notifyAnr((String) null);
                    } else {
                        if (this.tickCount != lastIgnored) {
                            LogUtils.logError("ANRWatchdog", "An ANR was detected but ignored because the debugger is connected (you can prevent this with setIgnoreDebugger(true))");
                        }
                        lastIgnored = this.tickCount;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the watchdog thread for good.
                return;
            }
        }
    }

    /**
     * Retries every 200 ms until ActivityManager returns a non-null list, because
     * getProcessesInErrorState returns null while no process is in an error state. Returns null
     * once the elapsed time passes intervalMillis, when a newer trace-bearing report is pending,
     * or when the call throws anything but an interrupt.
     */
    private List<ActivityManager.ProcessErrorStateInfo> getProcessErrorStates() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "17fd5ddb3a1fb0488ff7c0bad5f7b79e", 6917529027641081856L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "17fd5ddb3a1fb0488ff7c0bad5f7b79e", new Class[0], List.class);
        } else if (this.context == null) {
            return null;
        } else {
            ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
            if (activityManager == null) {
                LogUtils.logDebug("AnrWatchDog", "failed to get ActivityManager");
                return null;
            }
            List<ActivityManager.ProcessErrorStateInfo> result = null;
            long start = System.currentTimeMillis();
            while (result == null) {
                // Checked before every attempt, so a newer trace-bearing notifyAnr stops this poll
                // within about one 200 ms step.
                if (this.newAnrPending) {
                    LogUtils.logDebug("AnrWatchDog", "新的anr来了，处理新的！！");
                    return null;
                }
                try {
                    Thread.sleep(200);
                    result = activityManager.getProcessesInErrorState();
                } catch (InterruptedException e) {
                    LogUtils.logDebug("AnrWatchDog", "InterruptedException" + e.getMessage());
                } catch (Throwable th) {
                    return null;
                }
                // With intervalMillis 5000, this allows roughly 25 attempts before giving up.
                if (System.currentTimeMillis() - start > ((long) this.intervalMillis)) {
                    LogUtils.logDebug("AnrWatchDog", "get processInfo 超时");
                    return null;
                }
            }
            return result;
        }
    }

    public void notifyAnr(final String traceString) {
        if (PatchProxy.isSupport(new Object[]{traceString}, this, quickRedirect, false, "fd3dc564e9f321ff8fd06e78bc0de142", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{traceString}, this, quickRedirect, false, "fd3dc564e9f321ff8fd06e78bc0de142", new Class[]{String.class}, Void.TYPE);
        } else if (this.running && (this.ignoreDebugger || !Debug.isDebuggerConnected())) {
            // A trace-bearing call raises the flag; a call without a trace sets it back to false.
            this.newAnrPending = !TextUtils.isEmpty(traceString);
            // The serial task runs handleAnr off the caller's thread, one report at a time; the
            // timestamp is taken when the task runs, not when notifyAnr is called.
            ThreadManager.getInstance().runSerialTask(new SafeRunnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void doWork() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6d5882bdc10a8408c63fa50abb6443f", 6917529027641081856L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6d5882bdc10a8408c63fa50abb6443f", new Class[0], Void.TYPE);
                    } else {
                        AnrWatchDog.this.handleAnr(System.currentTimeMillis(), traceString);
                    }
                }
            });
        }
    }

    private void handleAnr(long timestamp, String traceName) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp), traceName}, this, quickRedirect, false, "de3b791e13b5f34f53161f85f5cc1703", 6917529027641081856L, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timestamp), traceName}, this, quickRedirect, false, "de3b791e13b5f34f53161f85f5cc1703", new Class[]{Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Cleared before polling, so only a notifyAnr that arrives after this task has begun can
        // abort its poll.
        this.newAnrPending = false;
        List<ActivityManager.ProcessErrorStateInfo> errors = getProcessErrorStates();
        if (errors != null && errors.size() > 0) {
            Iterator<ActivityManager.ProcessErrorStateInfo> iterator = errors.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    ActivityManager.ProcessErrorStateInfo info = iterator.next();
                    // Condition 2 is ProcessErrorStateInfo.NOT_RESPONDING, so crash entries are
                    // passed over.
                    if (info != null && info.condition == 2) {
                        if (this.context == null) {
                            return;
                        }
                        String packageName = this.context.getPackageName();
                        // The system's long message must report "ANR in" followed by this app's
                        // own package name, or nothing is reported.
                        if (TextUtils.isEmpty(info.longMsg) || TextUtils.isEmpty(packageName) || !info.longMsg.contains("ANR in " + packageName)) {
                            return;
                        }
                        // Without the environment there is no version, key or network data, so no
                        // entity is built.
                        BaseEnvironment env = PerformanceMonitor.getEnvironment();
                        if (env == null) {
                            return;
                        }
                        AnrEntity entity = new AnrEntity();
                        entity.setGuid(UUID.randomUUID().toString());
                        entity.setAnrVersion(env.getAppVersion());
                        entity.setActivity(info.tag);
                        entity.setTimestamp(timestamp);
                        entity.setExtraInfo(ActivityTracker.getEventLog());
                        entity.setErrorInfo(info.longMsg);
                        entity.setDesc(info.shortMsg);
                        entity.setProcessName(env.getAppKey());
                        entity.setInfo(env.getNetworkType());
                        entity.setDuration(env.getTimeOffset());
                        // Runs before the key is built, because the key uses the main-thread text
                        // captured here from the live stack.
                        collectStackTraces(entity);
                        // the same ANR within one hour is reported only once
                        if (timestamp - this.lastAnrTime < 3600000L && TextUtils.equals(this.lastAnrKey, entity.getMainThread() + entity.getDesc()) && (this.lastHadTrace || TextUtils.isEmpty(traceName))) {
                            LogUtils.logDebug("AnrWatchDog", "相同anr，过滤");
                            // A filtered repeat still moves lastAnrTime forward, so the hour is
                            // counted from the latest repeat: the same ANR every 30 minutes stays
                            // suppressed.
                            this.lastAnrTime = timestamp;
                            return;
                        }
                        // Example: a watchdog report at t, then a trace-bearing one with the same
                        // key at t+1 min, passes because lastHadTrace is false and traceName is
                        // non-empty. A third trace-bearing one at t+2 min is then filtered.
                        this.lastAnrKey = entity.getMainThread() + entity.getDesc();
                        this.lastAnrTime = timestamp;
                        if (!TextUtils.isEmpty(traceName)) {
                            this.lastHadTrace = true;
                            // readTraceFile may replace mainThread with the trace's main block;
                            // the key was already stored from the live stack.
                            readTraceFile(traceName, entity, packageName);
                        } else {
                            this.lastHadTrace = false;
                        }
                        // An empty string stands in when the unique id is null.
                        entity.setCpuInfo(env.getUniqueId() == null ? "" : env.getUniqueId());
                        this.listener.onAnr(entity);
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Writes the main looper thread's frames as "at <frame>" lines into mainThread. Every other
     * thread with a non-empty stack follows in otherThread, under a "#Thread<id>" header. Any
     * Throwable is swallowed, leaving the matching field unset.
     */
    private void collectStackTraces(AnrEntity anrEntity) {
        if (PatchProxy.isSupport(new Object[]{anrEntity}, this, quickRedirect, false, "0aeac954c87649fc93b79daea67963d4", 6917529027641081856L, new Class[]{AnrEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{anrEntity}, this, quickRedirect, false, "0aeac954c87649fc93b79daea67963d4", new Class[]{AnrEntity.class}, Void.TYPE);
            return;
        }
        Thread main = Looper.getMainLooper().getThread();
        if (main != null) {
            try {
                StackTraceElement[] mainTrace = main.getStackTrace();
                if (mainTrace != null && mainTrace.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mainTrace.length; i++) {
                        sb.append("at ").append(mainTrace[i].toString()).append('\n');
                    }
                    anrEntity.setMainThread(sb.toString());
                }
            } catch (Throwable th) {
            }
        }
        StringBuilder otherThreads = new StringBuilder();
        try {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                Thread thread = entry.getKey();
                // Reference comparison excludes the main thread already written above.
                if (thread != main) {
                    StackTraceElement[] stackTrace = entry.getValue();
                    if (stackTrace.length > 0) {
                        otherThreads.append("#Thread").append(thread.getId()).append('\n');
                        if (stackTrace != null && stackTrace.length > 0) {
                            for (int i = 0; i < stackTrace.length; i++) {
                                StackTraceElement ste = stackTrace[i];
                                if (ste != null) {
                                    otherThreads.append("at ").append(ste.toString()).append('\n');
                                }
                            }
                        }
                    }
                }
            }
            anrEntity.setOtherThread(otherThreads.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * Opens only files directly under /data/anr. It rejects names containing "..", then rechecks
     * the absolute path prefix, existence and readability before reading. It stores the trace's
     * main-thread block in tracesInfo and that block's frames in mainThread.
     */
    private void readTraceFile(String traceName, AnrEntity anrEntity, String packageName) {
        if (PatchProxy.isSupport(new Object[]{traceName, anrEntity, packageName}, this, quickRedirect, false, "51e4dc3f7dd08dc332d41e866aa762bb", 6917529027641081856L, new Class[]{String.class, AnrEntity.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{traceName, anrEntity, packageName}, this, quickRedirect, false, "51e4dc3f7dd08dc332d41e866aa762bb", new Class[]{String.class, AnrEntity.class, String.class}, Void.TYPE);
            return;
        }
        BufferedReader br = null;
        try {
            if (traceName.indexOf("..") != -1) {
                LogUtils.logDebug("AnrWatchDog", "invalid path:" + traceName);
                return;
            }
            String filePath = "/data/anr/" + traceName;
            File file = new File(filePath);
            if (!file.getAbsolutePath().startsWith("/data/anr/") || !file.exists() || !file.canRead()) {
                LogUtils.logDebug("AnrWatchDog", "invalid path:" + traceName);
                return;
            }
            br = new BufferedReader(new FileReader(file));
            // Matches the header line of the main thread's block, which starts with "main" in
            // double quotes and a space.
            Pattern mainRegEx = Pattern.compile("^\"main\" .*$");
            StringBuilder info = null;
            boolean parseMainName = true;
            while (true) {
                String line = br.readLine();
                // stop at the end of file, at another process's section or at the end marker
                if (line != null && ((!line.toLowerCase().contains("cmd line: ") || line.toLowerCase().contains("cmd line: " + packageName)) && !line.contains("----- end"))) {
                    // Lines before the main header are skipped; after it, each non-blank line is
                    // appended. The first blank line marks the end of the main block's frames, but
                    // appending continues until a stop condition, so tracesInfo can hold later
                    // blocks too.
                    if (info == null) {
                        if (mainRegEx.matcher(line).matches()) {
                            StringBuilder newInfo = new StringBuilder();
                            newInfo.append(line).append('\n');
                            info = newInfo;
                        }
                    } else if (!"".equals(line)) {
                        info.append(line).append('\n');
                    } else if (parseMainName) {
                        String text = info.toString();
                        // Keeps the text from the first "at " onward, dropping the header and
                        // thread-state lines.
                        anrEntity.setMainThread(text.substring(text.indexOf("at ")));
                        parseMainName = false;
                    }
                } else {
                    break;
                }
            }
            if (info != null) {
                anrEntity.setTracesInfo(info.toString().trim());
            }
        } catch (Throwable tr) {
            // Any failure is logged and the entity keeps whatever was already set.
            LogUtils.logError("AnrWatchDog", tr.getMessage());
        } finally {
            // Closed in finally so the reader is released on both the early-exit and exception
            // paths.
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable tr2) {
                    LogUtils.logError("AnrWatchDog", tr2.getMessage());
                }
            }
        }
    }

    /**
     * Receives each entity that passes every check and the repeat filter, on the serial task
     * thread.
     */
    public static abstract interface AnrListener {
        void onAnr(AnrEntity anrEntity);
    }
}
