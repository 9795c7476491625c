/*
 * Collects tagged log text into a local cache and uploads it when the network and quota rules
 * allow. Callers first run init, which builds the single instance with its UploadStrategy and
 * RemoteAlogUploader and registers a broadcast receiver. writeLog and writeEncoded both pass
 * through storeLog, which checks the strategy's write switch and queues the formatted record for
 * LocalLogCache. Uploads start from upload, scheduleUpload or a Wi-Fi connected broadcast, and all
 * of them reach uploadInBackground, where the uploading flag lets only one upload task be pending
 * at a time. Each method first asks PatchProxy whether a replacement is registered and, if so,
 * dispatches to it and returns.
 */
package com.meituan.mars.android.libmain.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import com.meituan.mars.android.libmain.log.model.AlogRecord;
import com.meituan.mars.android.libmain.log.model.DeviceLogInfo;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.BackgroundTaskRunner;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.mars.android.libmain.utils.SerialTaskRunner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the process-wide logger; instance stays null until init assigns it, so init must run
 * before any write or upload call.
 */
public class Alog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Alog instance;
    private Context context;
    /**
     * Built with the same strategy object as this class, so both refer to one set of counters and
     * limits.
     */
    private RemoteAlogUploader uploadManager;
    private UploadStrategy strategy;
    /**
     * True from the moment an upload task is launched until its completion runnable clears it;
     * volatile so that clear, made from a BackgroundExecutor task, is seen by later callers on
     * other threads.
     */
    private volatile boolean uploading = false;

    static {
        // The instance starts out null; getInstance returns null until init replaces it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "564ccefa7f21990e8e0cc4c076b66684", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "564ccefa7f21990e8e0cc4c076b66684", new Class[0], Void.TYPE);
        } else {
            instance = null;
        }
    }

    public Alog(Context context, NetworkRequester requester) {
        if (PatchProxy.isSupport(new Object[]{context, requester}, this, changeQuickRedirect, false, "3df50a64f0f5d277850f6f3308f32539", 6917529027641081856L, new Class[]{Context.class, NetworkRequester.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, requester}, this, changeQuickRedirect, false, "3df50a64f0f5d277850f6f3308f32539", new Class[]{Context.class, NetworkRequester.class}, Void.TYPE);
            return;
        }
        this.context = context;
        DeviceLogInfo.init(context);
        // The strategy is created before the uploader because the uploader's constructor receives
        // it.
        this.strategy = new UploadStrategy(context);
        this.uploadManager = new RemoteAlogUploader(context, requester, this.strategy);
        // Registering here means every constructed Alog adds its own receiver on the given
        // context.
        registerWifiReceiver(context);
    }

    public static void init(Context context, NetworkRequester requester) {
        if (PatchProxy.isSupport(new Object[]{context, requester}, null, changeQuickRedirect, true, "c2ebf3ddebdbe9edbf8e35e19fcb5281", 4611686018427387904L, new Class[]{Context.class, NetworkRequester.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, requester}, null, changeQuickRedirect, true, "c2ebf3ddebdbe9edbf8e35e19fcb5281", new Class[]{Context.class, NetworkRequester.class}, Void.TYPE);
            return;
        }
        // Calling init again replaces the earlier instance with a new strategy and uploader, and
        // registers another receiver.
        instance = new Alog(context, requester);
        LogUtils.d("Alog  init ok");
    }

    public static Alog getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dec83022b58b23541e2a23f52eeddf8a", 4611686018427387904L, new Class[0], Alog.class) ? (Alog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dec83022b58b23541e2a23f52eeddf8a", new Class[0], Alog.class) : instance;
    }

    /**
     * Wraps the text in an AlogRecord.TimedEntry and stores that entry's JSON instead of the raw
     * text; it reaches the same storeLog path as writeLog.
     */
    public static void writeEncoded(String tag, String log) {
        if (PatchProxy.isSupport(new Object[]{tag, log}, null, changeQuickRedirect, true, "0072c2d5144f72a43e02f714ac1b7395", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, log}, null, changeQuickRedirect, true, "0072c2d5144f72a43e02f714ac1b7395", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        AlogRecord.TimedEntry entry = new AlogRecord.TimedEntry(log);
        String logStr = entry.toJson();
        Alog.getInstance().storeLog(tag, logStr);
    }

    /**
     * Stores the text exactly as given under the tag, with no TimedEntry wrapping.
     */
    public static void writeLog(String tag, String log) {
        if (PatchProxy.isSupport(new Object[]{tag, log}, null, changeQuickRedirect, true, "f420502307fe36a3916aa2aa220c3621", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, log}, null, changeQuickRedirect, true, "f420502307fe36a3916aa2aa220c3621", new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            Alog.getInstance().storeLog(tag, log);
        }
    }

    private void storeLog(String tag, String log) {
        if (PatchProxy.isSupport(new Object[]{tag, log}, this, changeQuickRedirect, false, "7299c9cbade44a3a8e07f510e47f8149", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, log}, this, changeQuickRedirect, false, "7299c9cbade44a3a8e07f510e47f8149", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // isWriteEnabled re-reads the preference on every call, so turning enable_alog_write on or
        // off affects the next record without rebuilding the instance.
        if (!this.strategy.isWriteEnabled()) {
            LogUtils.d(tag + "not write because config:");
            return;
        }
        // The record is formatted on the caller's thread and captured in a final string, so the
        // queued task only has to append it to the cache.
        AlogRecord record = new AlogRecord(tag, log, null);
        final String recordStr = record.format();
        LogUtils.d("Alog store str:" + recordStr);
        // Every record is handed to the same SerialTaskRunner instance, together with this
        // instance's context, for the LocalLogCache write.
        SerialTaskRunner.getInstance().execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21f3abd7889dba6ab33f3360ad1ac4e4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21f3abd7889dba6ab33f3360ad1ac4e4", new Class[0], Void.TYPE);
                } else {
                    LocalLogCache.writeLog(Alog.this.context, recordStr);
                }
            }
        });
    }

    /**
     * Posts a delayed call to upload; timeFromNow goes unchanged to
     * BackgroundExecutor.postDelayed, and the network, switch and count checks run only when the
     * call fires, not at scheduling time.
     */
    public static void scheduleUpload(final long timeFromNow) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeFromNow)}, null, changeQuickRedirect, true, "857fdc2a6b12ddd7d6ce8f187608fa04", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeFromNow)}, null, changeQuickRedirect, true, "857fdc2a6b12ddd7d6ce8f187608fa04", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            BackgroundExecutor.getInstance().postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aee560d3228b449b203765ff1ad9de06", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aee560d3228b449b203765ff1ad9de06", new Class[0], Void.TYPE);
                    } else {
                        Alog.upload();
                    }
                }
            }, timeFromNow);
        }
    }

    /**
     * Common entry for manual, scheduled and broadcast-triggered uploads; needs init to have run.
     */
    public static void upload() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b1e4331e9f755d7e11ea48a7c2380399", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b1e4331e9f755d7e11ea48a7c2380399", new Class[0], Void.TYPE);
        } else {
            Alog.getInstance().uploadInBackground();
        }
    }

    /**
     * Synchronized together with the uploading flag so two concurrent triggers cannot both pass
     * the check; a call made while a task is pending returns at once and does not queue a second
     * run.
     */
    private synchronized void uploadInBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4657adb6fe3400e749d21e70dcab869b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4657adb6fe3400e749d21e70dcab869b", new Class[0], Void.TYPE);
        } else if (!this.uploading) {
            this.uploading = true;
            // All three must hold: a usable network (Wi-Fi, or fast mobile data with quota left),
            // the write switch on, and the daily file count within the limit. Example: on Wi-Fi
            // with writes enabled and 100 files reported against the default limit of 100, this
            // still passes because the count test uses <=.
            if (isUploadAllowed() && this.strategy.isWriteEnabled() && this.strategy.isUploadCountWithinLimit()) {
                BackgroundTaskRunner.getInstance().execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d4ecf77cfa5e5b2f2b889676a2b9c53", 4611686018427387904L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d4ecf77cfa5e5b2f2b889676a2b9c53", new Class[0], Void.TYPE);
                            return;
                        }
                        LogUtils.d("Alog doInBackground");
                        try {
                            // uploadAll runs only when more than two hours have passed since the
                            // last successful report; uploadBatch below runs on every pass either
                            // way.
                            if (Alog.this.strategy.isUploadReady()) {
                                LogUtils.d("Alog will upload all");
                                Alog.this.uploadManager.uploadAll();
                            }
                            LogUtils.d("Alog will upload file reached limited");
                            Alog.this.uploadManager.uploadBatch();
                        } catch (Throwable e) {
                            LogUtils.log(this.getClass(), e);
                        }
                        // The flag is cleared by a task posted to BackgroundExecutor only after
                        // both upload calls have returned, so a new upload can start only after
                        // this one has finished.
                        BackgroundExecutor.getInstance().post(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbf86fa80fd3b6b84716d0922525f0ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbf86fa80fd3b6b84716d0922525f0ae", new Class[0], Void.TYPE);
                                } else {
                                    LogUtils.d("Alog onPostExecute");
                                    Alog.this.uploading = false;
                                }
                            }
                        });
                    }
                });
            } else {
                // no task was started, so let a later attempt run
                this.uploading = false;
            }
        }
    }

    /**
     * Wi-Fi returns true at once without consulting the mobile quota; otherwise the mobile-data
     * rules decide.
     */
    private boolean isUploadAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ca67928a604a598980c2f15802f0f97", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ca67928a604a598980c2f15802f0f97", new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (WifiInfoProvider.getInstance(context).isWifiConnected()) {
            return true;
        }
        boolean res = isMobileDataAllowed();
        LogUtils.d("Alog is mobile data:" + res);
        return res;
    }

    private boolean isMobileDataAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "254c8b5e12ba570c1d2a1f75ac9b94f0", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "254c8b5e12ba570c1d2a1f75ac9b94f0", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Needs both a connection that LocationUtils counts as high speed and consumed mobile
        // bytes still below the configured volume; when the volume preference is unset the budget
        // is 0, so this returns false.
        return LocationUtils.isHighSpeedNetworkConnected(context) && this.strategy.hasMobileDataQuota();
    }

    private void registerWifiReceiver(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2bc0f7d037aec47b5a17e06c40737af4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2bc0f7d037aec47b5a17e06c40737af4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Any registration failure is swallowed, so construction still completes and uploads can
        // still be started through upload or scheduleUpload.
        try {
            // Both Wi-Fi state and connectivity changes are delivered, though the receiver acts
            // only on the Wi-Fi one.
            IntentFilter intent = new IntentFilter();
            intent.addAction("android.net.wifi.STATE_CHANGE");
            intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(new WifiConnStateReceiver(), intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Non-static inner receiver, so it holds the Alog instance that registered it.
     */
    public class WifiConnStateReceiver extends BroadcastReceiver {
        public ChangeQuickRedirect changeQuickRedirect;
        private static final String TAG = "wifiReceiver";

        public WifiConnStateReceiver() {
            if (PatchProxy.isSupport(new Object[]{Alog.this}, this, changeQuickRedirect, false, "16a88a25aae49585229c0e30cb235d82", 6917529027641081856L, new Class[]{Alog.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Alog.this}, this, changeQuickRedirect, false, "16a88a25aae49585229c0e30cb235d82", new Class[]{Alog.class}, Void.TYPE);
            }
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "d95123c52b3bd83fcfb394264805515f", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "d95123c52b3bd83fcfb394264805515f", new Class[]{Context.class, Intent.class}, Void.TYPE);
                return;
            }
            // The intent check and the upload call run on BackgroundTaskRunner rather than inside
            // onReceive.
            BackgroundTaskRunner.getInstance().execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1d3ca0314b1263907fe92e7fea16b76e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1d3ca0314b1263907fe92e7fea16b76e", new Class[0], Void.TYPE);
                    } else if (intent.getAction().equals("android.net.wifi.STATE_CHANGE") && ((NetworkInfo) intent.getParcelableExtra("networkInfo")).getState().equals(NetworkInfo.State.CONNECTED)) {
                        Alog.upload();
                    }
                }
            });
        }
    }
}
