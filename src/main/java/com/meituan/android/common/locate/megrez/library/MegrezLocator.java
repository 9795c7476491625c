/*
 * Public entry point that brings up the locating engine and accepts location requests. Callers
 * report native library status through setSoStatus and then call init. init creates the
 * LocateEngine, checks sensors, library readiness and calibration, then initialises the passive
 * GPS provider; only after all of that does it create the single MegrezLocator instance. Requests
 * go through startRequest into a RequestManager owned by that instance. EngineHelper exposes the
 * native version, log listeners and sensor records without needing an instance, and all state
 * lives in static fields shared by every caller.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.gps.PassiveGpsLocProvider;
import com.meituan.android.common.locate.megrez.library.model.SensorInfo;
import com.meituan.android.common.locate.megrez.library.request.LocationCallback;
import com.meituan.android.common.locate.megrez.library.request.RequestManager;
import com.meituan.android.common.locate.megrez.library.sensor.SensorSampler;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * MegrezLocator: megrez inertial locator to init the engine and handle location requests
 */
public class MegrezLocator {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by a fully successful init; getInstance returns null before that, and a later
     * successful init replaces it.
     */
    private static MegrezLocator instance;
    private RequestManager requestManager;
    /**
     * Set to true by a successful init and never reset in this class.
     */
    private static boolean initialized = false;
    /**
     * Written by setSoStatus and read by init; stays false until a caller reports the library as
     * loaded.
     */
    private static boolean soReady = false;
    /**
     * Message from setSoStatus that init throws when the library is not ready; a null or empty
     * value falls back to a default message.
     */
    private static String loadError;

    static {
        // Holds only the patch dispatch hook; no state is set up here.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b4c91f1669ad6f30485affd956b73e58", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b4c91f1669ad6f30485affd956b73e58", new Class[0], Void.TYPE);
        }
    }

    /**
     * Thrown by init when the engine lacks its required sensors.
     */
    public static class NotReadyException extends Exception {
    }

    /**
     * Thrown by init when the native library is not marked ready, or when the calibration call
     * fails with any Throwable.
     */
    public static class SoLoadException extends Exception {
        public SoLoadException(String exception) {
            super(exception);
        }
    }

    /**
     * MegrezLocator init method: inits the engine, checks that the so is ready and creates the locator
     *
     * @param context : android Context
     * @return true if success
     */
    public static boolean init(Context context, Looper looper) throws NotReadyException, SoLoadException {
        if (PatchProxy.isSupport(new Object[]{context, looper}, null, patchRedirect, true, "2e7a4863f63cbda9af725837f8ea9fe8", 4611686018427387904L, new Class[]{Context.class, Looper.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, looper}, null, patchRedirect, true, "2e7a4863f63cbda9af725837f8ea9fe8", new Class[]{Context.class, Looper.class}, Boolean.TYPE)).booleanValue();
        }
        // The engine is rebuilt on every init call, including one that later throws or returns
        // false.
        LocateEngine.init(context, looper);
        LocateEngine engine = LocateEngine.getInstance();
        // The sensors are checked first, then library readiness, then calibration. A device
        // without the required sensors therefore gets NotReadyException even when the library is
        // not loaded.
        if (engine.isRunning()) {
            if (soReady) {
                boolean fresh = false;
                // Any Throwable, including errors raised by native calls, is caught and reported
                // as SoLoadException; the original cause is not attached.
                try {
                    fresh = engine.checkStart();
                } catch (Throwable e) {
                    throw new SoLoadException("init so not complete");
                }
                // Only a successful calibration initialises passive GPS and creates the instance;
                // a false result leaves initialized and instance unchanged.
                if (fresh) {
                    PassiveGpsLocProvider.init(context, looper);
                    instance = new MegrezLocator();
                    initialized = true;
                    return true;
                }
                return false;
            }
            // Example: setSoStatus(false, "x") followed by init on a device with the sensors
            // throws SoLoadException("x").
            if (!TextUtils.isEmpty(loadError)) {
                throw new SoLoadException(loadError);
            }
            throw new SoLoadException("you should call method setSoHasLoadReady if you has load so dynamically");
        }
        throw new NotReadyException();
    }

    public static boolean isInitialized() {
        // Needs both the flag and the instance, which only a successful init sets together.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "e9609163f2c3ae004a471d81339d9970", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "e9609163f2c3ae004a471d81339d9970", new Class[0], Boolean.TYPE)).booleanValue() : initialized && instance != null;
    }

    /**
     * Must be called with ready true before init can succeed; the ready flag is also forwarded to
     * LocateEngine.setDebugMode, and the message is kept for the failure case.
     */
    public static void setSoStatus(boolean ready, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{new Byte(ready ? (byte) 1 : (byte) 0), errorMessage}, null, patchRedirect, true, "cae9932b3ca9920d4c510a4fe45dd5e6", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(ready ? (byte) 1 : (byte) 0), errorMessage}, null, patchRedirect, true, "cae9932b3ca9920d4c510a4fe45dd5e6", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        soReady = ready;
        LocateEngine.setDebugMode(ready);
        loadError = errorMessage;
    }

    public static MegrezLocator getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "df51c5222dfcb10e3289b82a96f258d1", 4611686018427387904L, new Class[0], MegrezLocator.class) ? (MegrezLocator) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "df51c5222dfcb10e3289b82a96f258d1", new Class[0], MegrezLocator.class) : instance;
    }

    /**
     * Returns false without registering when the config or listener is null, logging each case. It
     * also returns false when the config fails LocateConfig.isValid, which logs its own reason.
     * Otherwise the pair is added to the RequestManager. As an instance method, it is reachable
     * only through the instance that init creates.
     */
    public boolean startRequest(LocateConfig locateConfig, LocationCallback listener) {
        boolean started = false;
        if (PatchProxy.isSupport(new Object[]{locateConfig, listener}, this, patchRedirect, false, "c471c58da47514ef36e2dd89826a762a", 4611686018427387904L, new Class[]{LocateConfig.class, LocationCallback.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{locateConfig, listener}, this, patchRedirect, false, "c471c58da47514ef36e2dd89826a762a", new Class[]{LocateConfig.class, LocationCallback.class}, Boolean.TYPE)).booleanValue();
        } else if (locateConfig == null) {
            MegrezLogger.log("exception:config null");
        } else if (listener == null) {
            MegrezLogger.log("exception:listener null");
        } else if (locateConfig.isValid()) {
            requestManager.addRequest(locateConfig, listener);
            started = true;
        }
        return started;
    }


    public synchronized void addListener(LocationCallback listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "2998c9818e7a4db0d3cc10206f122f34", 4611686018427387904L, new Class[]{LocationCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "2998c9818e7a4db0d3cc10206f122f34", new Class[]{LocationCallback.class}, Void.TYPE);
        } else if (listener != null) {
            requestManager.removeRequest(listener);
        }
    }

    /**
     * Static pass-throughs to NativeStub.getVersion, LogInfoProvider.addListener and
     * SensorSampler.getModels that need no MegrezLocator instance.
     */
    public static class EngineHelper {
        public static ChangeQuickRedirect patchRedirect;

        public static int getNativeVersion() {
            return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f479a22b18db680a6109c961a0aa84d1", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f479a22b18db680a6109c961a0aa84d1", new Class[0], Integer.TYPE)).intValue() : NativeStub.getVersion();
        }

        public static void registerLogListener(LogInfoProvider.Listener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, patchRedirect, true, "31c248fb238c307c2d4f28744aee7256", 4611686018427387904L, new Class[]{LogInfoProvider.Listener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, patchRedirect, true, "31c248fb238c307c2d4f28744aee7256", new Class[]{LogInfoProvider.Listener.class}, Void.TYPE);
            } else {
                LogInfoProvider.addListener(listener);
            }
        }

        public static SparseArray<SensorInfo> getSensorRecords() {
            return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "464763ab979ef6ab4d0c439a6f9fe3c9", 4611686018427387904L, new Class[0], SparseArray.class) ? (SparseArray) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "464763ab979ef6ab4d0c439a6f9fe3c9", new Class[0], SparseArray.class) : SensorSampler.getModels();
        }
    }

    /**
     * Each instance owns its own RequestManager, so an instance made by a later init starts with a
     * new manager.
     */
    public MegrezLocator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "79addc2d8bf2606f56fa0b255e8a4671", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "79addc2d8bf2606f56fa0b255e8a4671", new Class[0], Void.TYPE);
        } else {
            requestManager = new RequestManager();
        }
    }

    @Override
    public String toString() {
        // Describes the locator through its RequestManager's string form.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "80befaa47f5b79c3fd56acdb9906d3b9", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "80befaa47f5b79c3fd56acdb9906d3b9", new Class[0], String.class) : requestManager.toString();
    }

}
