/*
 * Brings up the native megrez locator at most once and wires its output into LocationDispatcher.
 * init registers a MegrezReporter, removes a stale library file and calls initNative. initNative
 * checks the stored config switches and a sensor flag, updates and loads the native library,
 * starts MegrezLocator on the background worker, then records the native version and hooks the
 * engine's log messages. The static flags initialized, sensorSupported and soVersion carry the
 * outcome between calls. init, initNative and isReady are synchronized on the class, so two
 * threads cannot run the setup at once.
 */
package com.meituan.mars.android.libmain.megrez;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.megrez.library.LogInfoProvider;
import com.meituan.android.common.locate.megrez.library.MegrezLocator;
import com.meituan.mars.android.libmain.provider.ConfigProvider;
import com.meituan.mars.android.libmain.updater.UpdaterPrefs;
import com.meituan.mars.android.libmain.utils.BackgroundExecutor;
import com.meituan.mars.android.libmain.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MegrezInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes true only after MegrezLocator.init succeeds, and nothing here resets it, so later
     * initNative calls return false at once.
     */
    private static boolean initialized;
    /**
     * Cleared when MegrezLocator.init throws NotReadyException; from then on initNative fails
     * without trying the load again.
     */
    private static boolean sensorSupported;
    /**
     * Empty until a successful initNative reads a native version other than -1.
     */
    private static String soVersion;
    /**
     * Built once here and shared: registerLogListener hands this same object to the engine on a
     * successful setup.
     */
    private static LogInfoProvider.Listener logInfoListener;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2e0a192debe04111295be311fcde7150", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2e0a192debe04111295be311fcde7150", new Class[0], Void.TYPE);
        } else {
            initialized = false;
            sensorSupported = true;
            soVersion = "";
            logInfoListener = new LogInfoProvider.Listener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNotify(final String message) {
                    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "23032c03bca8c145b9fb0fca7d91492b", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "23032c03bca8c145b9fb0fca7d91492b", new Class[]{String.class}, Void.TYPE);
                    } else {
                        // The message is posted to BackgroundExecutor rather than delivered
                        // inline, so dispatcher listeners run on that executor instead of on the
                        // thread the engine notifies from.
                        BackgroundExecutor.getInstance().execute(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ea6e0b70e224c5faa2d726d9daae326f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ea6e0b70e224c5faa2d726d9daae326f", new Class[0], Void.TYPE);
                                    return;
                                }
                                LocationDispatcher.getInstance().onWarning(message);
                            }
                        });
                    }
                }
            };
        }
    }

    public static synchronized void init(Context context, boolean isDebugable) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isDebugable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f4ef2ac2a5cb56d928001585bd93d45b", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isDebugable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "f4ef2ac2a5cb56d928001585bd93d45b", new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The reporter logs only when isDebugable is true. Each init call registers one more
        // reporter with the shared dispatcher, so calling init twice means two reporters receive
        // every event.
        MegrezReporter reporter = new MegrezReporter();
        reporter.setEnabled(isDebugable);
        LocationDispatcher.getInstance().addListener(reporter);
        // Runs on every init call, even when the module is already initialized or disabled by
        // config.
        MegrezNativeLibManager.deleteStaleSoFile(context);
        initNative(context);
        // onStop is broadcast to every listener, including the reporter just added, whatever
        // initNative returned.
        LocationDispatcher.getInstance().onStop();
    }

    public static synchronized boolean initNative(Context context) {
        boolean isLoad;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b0bfd6ae4bc6db3c74eb28ccd1ea3cb0", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b0bfd6ae4bc6db3c74eb28ccd1ea3cb0", new Class[]{Context.class}, Boolean.TYPE);
        }
        // Stays false on every path except full success, so a call made after setup has already
        // finished also returns false; isReady reports the actual state.
        boolean result = false;
        if (!initialized) {
            if (!isEnabledByConfig(context)) {
                LogUtils.d("MegrezInit config not enable the megrez module,won't init");
            } else if (!sensorSupported) {
                LogUtils.d("MegrezInit sensor not support,init failed");
            } else {
                // Runs before each load attempt; a failed load leaves initialized false, so the
                // next call updates the file and tries again.
                MegrezNativeLibManager.updateSoFile(context);
                try {
                    isLoad = MegrezNativeLibManager.loadNativeLibrary(context);
                    LogUtils.d("MegrezInit loadNativeLibrary state:" + isLoad);
                } catch (Throwable t) {
                    // Any Throwable from loading is swallowed and reported only as false.
                    return false;
                }
                if (isLoad) {
                    // The library is marked as loaded before MegrezLocator.init runs, and this is
                    // not undone if init then throws.
                    MegrezLocator.setSoStatus(true, null);

                    try {
                        MegrezLocator.init(context, BackgroundExecutor.getInstance().getWorker());
                    } catch (MegrezLocator.NotReadyException e) {
                        // Only this failure clears sensorSupported; SoLoadException and other
                        // throwables leave it set, so a later call may retry in those cases.
                        sensorSupported = false;
                        LocationDispatcher.getInstance().onLog("SensorUnComplete");
                        return false;
                    } catch (MegrezLocator.SoLoadException e) {
                        return false;
                    } catch (Throwable t) {
                        return false;
                    }

                    // Reading the version and registering the log listener happen only after init
                    // succeeded, and initialized is set last.
                    int version = MegrezLocator.EngineHelper.getNativeVersion();
                    setSoVersion(version);
                    registerLogListener();
                    initialized = true;
                    result = true;
                }
            }
        } else {
            LogUtils.d("MegrezInit has inited,won't do again");
        }
        return result;
    }

    public static synchronized boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "67359a1c3846e8e7cc5defd7b4e650f6", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "67359a1c3846e8e7cc5defd7b4e650f6", new Class[0], Boolean.TYPE);
        }
        // Both this class's flag and MegrezLocator's own state must hold, so this returns false if
        // the locator reports it is no longer initialized.
        return initialized && MegrezLocator.isInitialized();
    }

    public static String getSoVersion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "55c87be3e8e6b757087b0fd464458abb", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "55c87be3e8e6b757087b0fd464458abb", new Class[0], String.class);
        }
        return soVersion;
    }

    private static boolean isEnabledByConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "05df8fec5e8dd1dd02663d34fb4a760c", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "05df8fec5e8dd1dd02663d34fb4a760c", new Class[]{Context.class}, Boolean.TYPE);
        }
        // Both keys default to false when absent. In a sub process megrez needs
        // enable_subprocess_megrez and enable_megrez_1; in the main process it needs only
        // enable_megrez_1.
        SharedPreferences configPrefs = UpdaterPrefs.getPreferences(context);
        // in a sub process megrez also needs its own switch
        if (ConfigProvider.getInstance(context).isSubProcess() && !configPrefs.getBoolean("enable_subprocess_megrez", false)) {
            return false;
        }
        boolean config = configPrefs.getBoolean("enable_megrez_1", false);
        LogUtils.d("is megrez enable by config:" + config);
        return config;
    }

    private static void setSoVersion(int version) {
        if (PatchProxy.isSupport(new Object[]{new Integer(version)}, null, changeQuickRedirect, true, "788b09004ce877de59de3ae7d4dd6e80", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(version)}, null, changeQuickRedirect, true, "788b09004ce877de59de3ae7d4dd6e80", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // -1 maps to an empty string, and any other value, for example 57, becomes "57".
        if (version != -1) {
            soVersion = String.valueOf(version);
        } else {
            soVersion = "";
        }
        LogUtils.d("MegrezInit so ver:" + soVersion);
    }


    private static void registerLogListener() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "72b2d3cfd164687d770f9e4be9ba1dbe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "72b2d3cfd164687d770f9e4be9ba1dbe", new Class[0], Void.TYPE);
        } else {
            // Reached only from a successful initNative, after which initialized blocks further
            // setup, so the listener is registered once.
            MegrezLocator.EngineHelper.registerLogListener(logInfoListener);
        }
    }
}
