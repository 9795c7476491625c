/*
 * Brings up the location SDK's subsystems once per instance. It registers the supplied network
 * requester, starts crash reporting, logging and log upload, remote config updates, the component
 * set up from the provider's config, and the location collector, then queues a geohash load on a
 * background executor. Each method first asks PatchProxy whether a patch handles the call and, if
 * so, delegates to it and skips its own body. The initialized flag is the only state, and it is
 * set only after every step has run.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;

import com.meituan.mars.android.collector.LocationCollector;
import com.meituan.mars.android.libmain.log.Alog;
import com.meituan.mars.android.libmain.megrez.MegrezInit;
import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.provider.NetworkRequester;
import com.meituan.mars.android.libmain.provider.RequesterRegistry;
import com.meituan.mars.android.libmain.updater.RemoteConfigUpdater;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.CrashReporter;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocationSdkInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False until init finishes, and it gates repeat calls. It is per instance, not static, so a
     * second LocationSdkInitializer runs the whole sequence again.
     */
    private boolean initialized;

    public LocationSdkInitializer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6354c82091797ad0568cbe2df1c30d00", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6354c82091797ad0568cbe2df1c30d00", new Class[0], Void.TYPE);
        } else {
            initialized = false;
        }
    }

    public void init(Context context, final NetworkRequester requester) {
        if (PatchProxy.isSupport(new Object[]{context, requester}, this, changeQuickRedirect, false, "cf8636ed4cd2accb904073dbeb55c0f7", 4611686018427387904L, new Class[]{Context.class, NetworkRequester.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, requester}, this, changeQuickRedirect, false, "cf8636ed4cd2accb904073dbeb55c0f7", new Class[]{Context.class, NetworkRequester.class}, Void.TYPE);
        } else if (!initialized) {
            // Registration and crash reporting are outside any try. An exception here propagates
            // and leaves initialized false, so a later init call starts over from this point.
            RequesterRegistry.register(requester);
            CrashReporter.init(context, requester);
            // Each remaining step has its own try, so a Throwable in one is logged and the next
            // still runs. For example, if the config updater throws, the collector is still
            // started.
            try {
                Alog.init(context, requester);
                Alog.scheduleUpload(0L);
            } catch (Throwable t) {
                LogUtils.log(t);
            }
            try {
                RemoteConfigUpdater.getInstance().setNetworkRequester(requester).startUpdate(context);
            } catch (Throwable t) {
                LogUtils.log(t);
            }
            try {
                // Reads the config from the provider right away; nothing here waits for the update
                // started just above.
                MegrezInit.init(context, ConfigProvider.getInstance(context).getConfig());
            } catch (Throwable t) {
                LogUtils.log(t);
            }
            try {
                LocationCollector.start(context, requester);
            } catch (Throwable t) {
                LogUtils.log(t);
            }
            // Runs even if some guarded steps above failed, because their Throwables were caught.
            scheduleGeoHashLoad(context);
            // Set last, so only a run that got past the unguarded steps counts as done.
            initialized = true;
        }
    }

    private void scheduleGeoHashLoad(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "23cb3f48a8ffb83714434711d903f7c1", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "23cb3f48a8ffb83714434711d903f7c1", new Class[]{Context.class}, Void.TYPE);
        } else {
            BackgroundExecutor.getInstance().schedule(new Runnable() {
                // The anonymous Runnable's own patch hook, separate from the outer class's static
                // field.
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b4a9ccabbdf9512dbf41fd3aeeb64c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b4a9ccabbdf9512dbf41fd3aeeb64c2", new Class[0], Void.TYPE);
                    } else {
                        // Uses the context captured when scheduling, so that Context object is
                        // held until the task runs, after a delay argument of 10000 given to the
                        // executor.
                        LocationUtils.loadGeoHash(context);
                    }
                }
            }, 10000L);
        }
    }
}
