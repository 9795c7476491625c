/*
 * Turns crash text plus a BaseEnvironment snapshot into a CrashRecord and saves it to either
 * CrashCache or CrashStore. startCapture registers a snare handler whose callback feeds caught
 * crashes into reportCrash. report is the entry point for callers that already have crash text,
 * and it lets them pick the destination. All records are built in reportCrash, which then writes
 * on the calling thread or queues the write on ThreadManager's serial runner.
 */
package com.meituan.android.common.performance.statistics.crash;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.serialize.BaseEnvironment;
import com.meituan.android.common.performance.serialize.CrashCache;
import com.meituan.android.common.performance.serialize.CrashStore;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.ActivityTracker;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashInfo;
import com.meituan.snare.SnareCore;
import com.meituan.snare.SnareHandlerEntry;

import java.util.UUID;

import org.json.JSONObject;

public class CrashReporter {

    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * Stays null until startCapture runs. Each later call builds and registers a new client and
     * overwrites this reference.
     */
    private SnareHandlerEntry snareClient;

    public CrashReporter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "d60d590733f14dae91714ab37d5d9678", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "d60d590733f14dae91714ab37d5d9678", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.context = context;
        }
    }

    public boolean startCapture() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "032c32eef9c70c7c90532a9d266ddf61", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "032c32eef9c70c7c90532a9d266ddf61", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // crashes caught by snare are stored right away in the crash cache
        SnareHandlerEntry.Builder builder = new SnareHandlerEntry.Builder(this.context, new com.meituan.snare.CrashReporter() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void report(CrashInfo crashInfo) {
                if (PatchProxy.isSupport(new Object[]{crashInfo}, this, quickRedirect, false, "446827f623290883dacb11b8bdb4b280", 6917529027641081856L, new Class[]{CrashInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{crashInfo}, this, quickRedirect, false, "446827f623290883dacb11b8bdb4b280", new Class[]{CrashInfo.class}, Void.TYPE);
                } else {
                    // Passes page as null, so the path ends with ActivityTracker.currentPage. It
                    // also passes immediately=true and useStore=false, so the save runs on the
                    // thread that delivers the report.
                    CrashReporter.this.reportCrash(crashInfo.getMessage(), PerformanceMonitor.getEnvironment(), null, crashInfo.getStackTrace(), true, false);
                }
            }
        });
        builder.setName("performance");
        builder.setInterceptor(PerformanceMonitor.getSnare());
        // The client has to be built before it is handed on below.
        this.snareClient = builder.build();
        SnareCore.register(this.snareClient);
        return true;
    }

    /**
     * Delegates to reportCrash with a null crashUuid, so every record made here gets a new random
     * UUID. immediately and useStore pass through unchanged.
     */
    public void report(String crashText, BaseEnvironment environment, String page, boolean immediately, boolean useStore) {
        if (PatchProxy.isSupport(new Object[]{crashText, environment, page, new Byte(immediately ? (byte) 1 : (byte) 0), new Byte(useStore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "35fd4c9a4fabc3786ce0adc894d28734", 6917529027641081856L, new Class[]{String.class, BaseEnvironment.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crashText, environment, page, new Byte(immediately ? (byte) 1 : (byte) 0), new Byte(useStore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "35fd4c9a4fabc3786ce0adc894d28734", new Class[]{String.class, BaseEnvironment.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            reportCrash(crashText, environment, page, null, immediately, useStore);
        }
    }

    /**
     * Does nothing when environment is null; the other arguments are not checked. The whole record
     * is built on the calling thread, and only the save moves to the serial runner when
     * immediately is false. The queued Runnable reads the final crashRecord and useStore.
     */
    public void reportCrash(String crashText, BaseEnvironment environment, String page, String crashUuid, boolean immediately, final boolean useStore) {
        if (PatchProxy.isSupport(new Object[]{crashText, environment, page, crashUuid, new Byte(immediately ? (byte) 1 : (byte) 0), new Byte(useStore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "fc7a68a75e581a23aaca881e5d0e1dcf", 6917529027641081856L, new Class[]{String.class, BaseEnvironment.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crashText, environment, page, crashUuid, new Byte(immediately ? (byte) 1 : (byte) 0), new Byte(useStore ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "fc7a68a75e581a23aaca881e5d0e1dcf", new Class[]{String.class, BaseEnvironment.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (environment != null) {
            final CrashRecord crashRecord = new CrashRecord();
            // Whole seconds since the epoch, so 12,345 ms becomes 12 after integer division.
            crashRecord.setTimestamp(System.currentTimeMillis() / 1000);
            crashRecord.setType(crashText);
            // TextUtils.isEmpty treats both null and "" as empty, so either one yields a random
            // UUID.
            if (TextUtils.isEmpty(crashUuid)) {
                crashRecord.setUuid(UUID.randomUUID().toString());
            } else {
                crashRecord.setUuid(crashUuid);
            }
            crashRecord.setAppVersion(environment.getAppVersion());
            // A null environment message is stored as an empty string.
            crashRecord.setMessage(environment.getMessage() == null ? "" : environment.getMessage());
            // An empty or null page falls back to ActivityTracker.currentPage. For example, event
            // log L and page P give path LP.
            StringBuilder sb = new StringBuilder();
            sb.append(ActivityTracker.getEventLog());
            if (TextUtils.isEmpty(page)) {
                sb.append(ActivityTracker.currentPage);
            } else {
                sb.append(page);
            }
            crashRecord.setPath(sb.toString());
            String apkHash = environment.getApkHash();
            // extraJson stays null unless an APK hash is present, and that null is what makes the
            // code below keep the raw extra string.
            JSONObject extraJson = null;
            if (!TextUtils.isEmpty(apkHash)) {
                try {
                    // If the environment's extra fails to parse, an empty object is used instead,
                    // so the old extra is dropped and only apkHash is kept. For example, extra
                    // {"a":1} with hash h gives {"a":1,"apkHash":"h"}.
                    extraJson = new JSONObject(environment.getExtra());
                } catch (Throwable e) {
                    extraJson = new JSONObject();
                }
                try {
                    // JSONObject.put declares a checked JSONException; if it is thrown, extraJson
                    // is still used, just without apkHash.
                    extraJson.put("apkHash", apkHash);
                } catch (Throwable ignored) {
                }
            }
            if (extraJson != null) {
                crashRecord.setExtra(extraJson.toString());
            } else {
                crashRecord.setExtra(environment.getExtra());
            }
            crashRecord.setSummary(environment.getSummary());
            crashRecord.setProcessId(environment.getProcessId());
            crashRecord.setDeviceId(environment.getDeviceId());
            crashRecord.setChannel(environment.getChannel());
            LogUtils.logDebug("CrashStatistics", crashRecord.toString());
            // save on the calling thread, or hand off to the worker thread
            if (immediately) {
                // useStore picks the destination: CrashStore.insertCrash when true,
                // CrashCache.saveCrash otherwise. The queued task repeats the same choice.
                if (useStore) {
                    CrashStore.insertCrash(crashRecord);
                } else {
                    CrashCache.saveCrash(crashRecord);
                }
            } else {
                // On this path the method returns before the record is saved, so callers cannot
                // assume the crash is stored once reportCrash returns.
                ThreadManager.getInstance().runSerially(new Runnable() {
                    public ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2c1ab43f5cb694329742e7a9f1d15a6e", 6917529027641081856L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2c1ab43f5cb694329742e7a9f1d15a6e", new Class[0], Void.TYPE);
                        } else if (useStore) {
                            CrashStore.insertCrash(crashRecord);
                        } else {
                            CrashCache.saveCrash(crashRecord);
                        }
                    }
                });
            }
        }
    }
}
