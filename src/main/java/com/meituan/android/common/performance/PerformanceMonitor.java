/*
 * Starts and stops the app's performance monitors and forwards page, loading-time, custom-event
 * and throwable calls to them. init must run on the main thread with an application and an
 * Environment whose token is non-empty. It stores the application context, the environment and a
 * weak SnareHandler in static volatile fields, then starts each monitor whose bit is set in
 * FeatureFlags. Most forwarding methods do nothing until a context is stored and their target
 * manager reports started. Most methods first ask PatchProxy.isSupport; when that returns true,
 * the call goes to accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.common.performance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.performance.net.ReportApiRetrofit;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.serialize.SessionReporter;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeManager;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeRegistry;
import com.meituan.android.common.performance.statistics.LoadingTime.AsyncLoadSpanTracker;
import com.meituan.android.common.performance.statistics.crash.CrashStatistics;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.SnareHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Holds only static members plus the nested FeatureFlags, so its state is shared by the whole
 * process.
 */
public class PerformanceMonitor {
    /**
     * Passed to each PatchProxy check in the static methods; the nested class and the ANR runnable
     * each declare their own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by init from application.getApplicationContext() and never cleared here. While it is
     * null, the forwarding methods and stop return early. Once it is set, any later init returns
     * before starting features.
     */
    private static volatile Context appContext;
    /**
     * Only the first env that reaches the assignment in init is kept; later init calls never
     * replace it.
     */
    private static volatile Environment environment;
    /**
     * Held weakly, so getSnare can return null after the handler is collected even though init
     * stored it; callers must keep their own strong reference.
     */
    private static volatile WeakReference<SnareHandler> snareRef;

    /**
     * Gates reportCrash, which records throwables only while this is true. init returns at once
     * while it is true, and the context guard covers the stopped case, so startFeatures runs at
     * most once through init's body.
     */
    private static volatile boolean running = false;

    public static Context getContext() {
        // Returns null until init has stored the application context.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "7381fa29df67810899ed2f004d641a13", 6917529027641081856L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "7381fa29df67810899ed2f004d641a13", new Class[0], Context.class) : appContext;
    }

    public static Environment getEnvironment() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "c3711037c50c2fe589421e064614a772", 6917529027641081856L, new Class[0], Environment.class) ? (Environment) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "c3711037c50c2fe589421e064614a772", new Class[0], Environment.class) : environment;
    }

    public static SnareHandler getSnare() {
        // Returns null both when no handler was ever stored and when the weak reference has been
        // cleared.
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "6585664d8506676b76f4beb23c9cce08", 6917529027641081856L, new Class[0], SnareHandler.class) ? (SnareHandler) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "6585664d8506676b76f4beb23c9cce08", new Class[0], SnareHandler.class) : snareRef == null ? null : snareRef.get();
    }

    /**
     * Throws IllegalStateException on a background thread, or when application, env or env's token
     * is null or empty. A null featureFlags falls back to createDefault, so passing null enables
     * every monitor checked in startFeatures.
     */
    public static void init(Application application, Environment env, SnareHandler snareHandler, FeatureFlags featureFlags) {
        if (PatchProxy.isSupport(new Object[]{application, env, snareHandler, featureFlags}, null, patchRedirect, true, "3e1db55fedf9d0d3d2214d1448744249", 6917529027641081856L, new Class[]{Application.class, Environment.class, SnareHandler.class, FeatureFlags.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, env, snareHandler, featureFlags}, null, patchRedirect, true, "3e1db55fedf9d0d3d2214d1448744249", new Class[]{Application.class, Environment.class, SnareHandler.class, FeatureFlags.class}, Void.TYPE);
            return;
        }
        if (running) {
            return;
        }
        running = true;
        // Compares the caller's Looper with the main Looper; a background thread without a Looper
        // gets null here and also fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        }
        if (application == null) {
            throw new IllegalStateException("application is empty");
        }
        if (env == null) {
            throw new IllegalStateException("environment is null");
        }
        // TextUtils.isEmpty rejects both a null token and a zero-length one. The token is
        // registered with BabelReporter later.
        if (TextUtils.isEmpty(env.getToken())) {
            throw new IllegalStateException("token is empty");
        }
        if (appContext != null) {
            return;
        }
        // The FeatureFlags.is* helpers dereference their argument, so null must be replaced before
        // startFeatures runs.
        if (featureFlags == null) {
            featureFlags = FeatureFlags.createDefault();
        }
        if (environment == null) {
            environment = env;
        }
        if (snareRef == null) {
            snareRef = new WeakReference<>(snareHandler);
        }
        // The context is stored before startFeatures and remains set even if a feature fails to
        // start, because startFeatures catches every throwable.
        appContext = application.getApplicationContext();
        startFeatures(application, env, featureFlags);
    }

    /**
     * One try block covers every step. The first step that throws skips all later ones, including
     * the BabelReporter registrations. The throwable goes to reportThrowable with tag "safeRun"
     * and fatal false. Since running is already true, that report reaches
     * CrashStatistics.recordThrowable whether or not the crash bit is set.
     */
    private static void startFeatures(Application application, Environment env, FeatureFlags featureFlags) {
        if (PatchProxy.isSupport(new Object[]{application, env, featureFlags}, null, patchRedirect, true, "830641c1b54042c0e2e84fb529a06325", 6917529027641081856L, new Class[]{Application.class, Environment.class, FeatureFlags.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, env, featureFlags}, null, patchRedirect, true, "830641c1b54042c0e2e84fb529a06325", new Class[]{Application.class, Environment.class, FeatureFlags.class}, Void.TYPE);
            return;
        }
        try {
            // The returned instance is discarded; the call only makes sure the session reporter
            // singleton exists before any monitor starts.
            SessionReporter.getInstance();
            // The Environment's call factory is installed before any monitor is started.
            ReportApiRetrofit.setCallFactory(env.getCallFactory());
            // Seeds the async loading span with env's start time. recordLoadingStart later feeds
            // the same tracker with System.currentTimeMillis().
            AsyncLoadSpanTracker.onLoadingStart(env.getLoadingStartTime());
            com.meituan.android.common.performance.utils.ActivityTracker.getInstance().setApplication(application);
            // Activity tracking starts on every init, whatever the flags are.
            com.meituan.android.common.performance.utils.ActivityTracker.getInstance().register();
            // With the default value 510, 510 & 32 = 32, so FPS starts. With createEmpty (0),
            // every flag check below is false and only the unconditional steps run.
            if (FeatureFlags.isFpsEnabled(featureFlags)) {
                com.meituan.android.common.performance.statistics.fps.FpsMonitorEntry.getInstance().start();
            }
            if (FeatureFlags.isPageEnabled(featureFlags)) {
                // Page calls depend on this: onPageStart, onPageEnd and onPageCancel check the
                // registry's isStarted before forwarding.
                LoadingTimeRegistry.getInstance().init();
            }
            if (FeatureFlags.isLoadingTimeEnabled(featureFlags)) {
                // Loading time has its own bit (128), separate from the page bit; stopLoadingTime
                // checks this manager's isStarted.
                LoadingTimeManager.getInstance().start();
            }
            if (FeatureFlags.isCrashEnabled(featureFlags)) {
                // enable is called on the crash singleton before its reporter is started.
                CrashStatistics.getInstance().enable();
                CrashStatistics.getInstance().startReporter();
            }
            if (FeatureFlags.isTrafficEnabled(featureFlags)) {
                com.meituan.android.common.performance.statistics.traffic.TrafficMonitorManager.getInstance().start();
            }
            if (FeatureFlags.isAnrEnabled(featureFlags)) {
                // The ANR monitor is started on the serial worker, not on the main thread.
                ThreadManager.getInstance().runSerially(new SafeRunnable() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void doWork() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c138b9a4bfae09a54f54a0a75c0be7ee", 6917529027641081856L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c138b9a4bfae09a54f54a0a75c0be7ee", new Class[0], Void.TYPE);
                        } else {
                            // The runnable runs later on the worker thread, so an exception thrown
                            // by start() here cannot reach the catch in startFeatures.
                            com.meituan.android.common.performance.statistics.anr.AnrMonitor.getInstance().start();
                        }
                    }
                });
            }
            // The customize manager and PerformanceManager start on every init; recordCustomEvent
            // still checks the customize manager's isStarted.
            com.meituan.android.common.performance.statistics.customize.CustomizeManager.getInstance().start();
            com.meituan.android.common.performance.common.PerformanceManager.init(env);
            // The same token from env is registered under four keys. These calls come last, so any
            // earlier throw skips all four.
            BabelReporter.registerToken(application, "env", env.getToken());
            BabelReporter.registerToken(application, "catchexception", env.getToken());
            BabelReporter.registerToken(application, "anr", env.getToken());
            BabelReporter.registerToken(application, "large_picture", env.getToken());
        } catch (Throwable throwable) {
            reportThrowable(throwable, "safeRun", false);
        }
    }

    /**
     * Must run on the main thread. running is cleared first, so reportCrash ignores throwables
     * from this point even if the thread check then throws. appContext, environment and snareRef
     * stay set, so a later init returns at its context check without restarting features.
     */
    public static void stop() {
        if (!PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "4fd844bea99f90eaf8ef8aea10aa5c66", 6917529027641081856L, new Class[0], Void.TYPE)) {
            running = false;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("need main thread");
            }
            // Called before any init, there is nothing to tear down.
            if (appContext == null) {
                return;
            }
            LoadingTimeRegistry.reset();
            LoadingTimeManager.reset();
            com.meituan.android.common.performance.statistics.fps.FpsMonitorEntry.release();
            com.meituan.android.common.performance.statistics.customize.CustomizeManager.release();
            com.meituan.android.common.performance.statistics.traffic.TrafficMonitorManager.getInstance();
            com.meituan.android.common.performance.statistics.traffic.TrafficMonitorManager.release();
            // The session reporter is reset after the monitor managers are released.
            SessionReporter.getInstance().reset();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "4fd844bea99f90eaf8ef8aea10aa5c66", new Class[0], Void.TYPE);
    }

    /**
     * Unlike the page and custom-event methods, this does not check getContext, so it reaches
     * AsyncLoadSpanTracker even before init.
     */
    public static void recordLoadingStart() {
        if (!PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "5119a475033c5dc7e9f1f03fde6db41b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            AsyncLoadSpanTracker.onLoadingStart(System.currentTimeMillis());
        } else {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "5119a475033c5dc7e9f1f03fde6db41b", new Class[0], Void.TYPE);
        }
    }

    /**
     * Uses the same wall-clock millisecond source as recordLoadingStart. For example, a start at
     * 1000 and an end at 1450 are 450 ms apart; the tracker receives both raw values.
     */
    public static void recordLoadingEnd() {
        if (!PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2fea12fe44a67a997f4ae3dc37cebe74", 6917529027641081856L, new Class[0], Void.TYPE)) {
            AsyncLoadSpanTracker.onLoadingEnd(System.currentTimeMillis());
        } else {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2fea12fe44a67a997f4ae3dc37cebe74", new Class[0], Void.TYPE);
        }
    }

    /**
     * Does nothing before init, or when the loading-time manager was never started, for example
     * when bit 128 was off.
     */
    public static void stopLoadingTime() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "def7dae086af727a994ae969d4839cac", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "def7dae086af727a994ae969d4839cac", new Class[0], Void.TYPE);
        } else if (getContext() == null || !LoadingTimeManager.getInstance().isStarted()) {
        } else {
            LoadingTimeManager.getInstance().stop();
        }
    }

    /**
     * The page name is the activity's simple class name: an instance of a class named MainActivity
     * is tracked as "MainActivity". Two activity classes with the same simple name in different
     * packages share one page name. A null activity is ignored.
     */
    public static void onPageStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "a5933c46a39c12c989075a05194ac518", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "a5933c46a39c12c989075a05194ac518", new Class[]{Activity.class}, Void.TYPE);
        } else if (activity == null) {
        } else {
            onPageStart(activity.getClass().getSimpleName());
        }
    }

    /**
     * Does nothing until init has stored a context and the page registry reports started, which
     * needs the page bit (16).
     */
    @Deprecated
    public static void onPageStart(String pageName) {
        if (!PatchProxy.isSupport(new Object[]{pageName}, null, patchRedirect, true, "d442cca33819e09d45de814539249ed2", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            if (getContext() == null || !LoadingTimeRegistry.getInstance().isStarted()) {
                return;
            }
            LoadingTimeRegistry.getInstance().start(pageName);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pageName}, null, patchRedirect, true, "d442cca33819e09d45de814539249ed2", new Class[]{String.class}, Void.TYPE);
    }

    /**
     * Derives the name exactly as onPageStart does, so the start and end of one activity refer to
     * the same page entry.
     */
    public static void onPageEnd(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "76ec287df6287563711fc9a1b4f800ab", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "76ec287df6287563711fc9a1b4f800ab", new Class[]{Activity.class}, Void.TYPE);
        } else if (activity == null) {
        } else {
            onPageEnd(activity.getClass().getSimpleName());
        }
    }

    @Deprecated
    public static void onPageEnd(String pageName) {
        if (!PatchProxy.isSupport(new Object[]{pageName}, null, patchRedirect, true, "cf257f46b47bbc80e1551325a9821268", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            if (getContext() == null || !LoadingTimeRegistry.getInstance().isStarted()) {
                return;
            }
            // Ending a page calls markEnd on the registry, while onPageCancel calls stop for the
            // same name.
            LoadingTimeRegistry.getInstance().markEnd(pageName);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pageName}, null, patchRedirect, true, "cf257f46b47bbc80e1551325a9821268", new Class[]{String.class}, Void.TYPE);
    }

    /**
     * Same name derivation and null handling as onPageStart and onPageEnd.
     */
    public static void onPageCancel(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, patchRedirect, true, "3633479ea2a546571221af202551beed", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, patchRedirect, true, "3633479ea2a546571221af202551beed", new Class[]{Activity.class}, Void.TYPE);
        } else if (activity == null) {
        } else {
            onPageCancel(activity.getClass().getSimpleName());
        }
    }

    @Deprecated
    public static void onPageCancel(String pageName) {
        if (!PatchProxy.isSupport(new Object[]{pageName}, null, patchRedirect, true, "0b751735d6dc54417a0a4b11add3dcb6", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            if (getContext() == null || !LoadingTimeRegistry.getInstance().isStarted()) {
                return;
            }
            // Cancelling calls the registry's stop instead of markEnd.
            LoadingTimeRegistry.getInstance().stop(pageName);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pageName}, null, patchRedirect, true, "0b751735d6dc54417a0a4b11add3dcb6", new Class[]{String.class}, Void.TYPE);
    }

    /**
     * Dropped silently before init or while the customize manager is not started. Both maps are
     * passed on unchanged to track.
     */
    public static void recordCustomEvent(String event, Map<String, Object> metrics, Map<String, Object> info) {
        if (!PatchProxy.isSupport(new Object[]{event, metrics, info}, null, patchRedirect, true, "4c070f012103a06240d4f3bab5c1d0f9", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            if (getContext() == null || !com.meituan.android.common.performance.statistics.customize.CustomizeManager.getInstance().isStarted()) {
                return;
            }
            com.meituan.android.common.performance.statistics.customize.CustomizeManager.getInstance().track(event, metrics, info);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{event, metrics, info}, null, patchRedirect, true, "4c070f012103a06240d4f3bab5c1d0f9", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
    }

    /**
     * Reports with type 1. startFeatures uses this path for its own failures.
     */
    public static void reportThrowable(Throwable throwable, String tag, boolean fatal) {
        if (PatchProxy.isSupport(new Object[]{throwable, tag, new Byte(fatal ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "7d9cffb77624bbd1f9a3b31ce57e9e9c", 6917529027641081856L, new Class[]{Throwable.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable, tag, new Byte(fatal ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "7d9cffb77624bbd1f9a3b31ce57e9e9c", new Class[]{Throwable.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            reportCrash(throwable, 1, tag, fatal);
        }
    }

    /**
     * Records only while running is true; before init, or once stop has begun, the throwable is
     * dropped silently. type, tag and fatal are passed on unchanged.
     */
    public static void reportCrash(Throwable throwable, int type, String tag, boolean fatal) {
        if (PatchProxy.isSupport(new Object[]{throwable, new Integer(type), tag, new Byte(fatal ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "fe85272d846e61a3ed9a298179cba430", 6917529027641081856L, new Class[]{Throwable.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable, new Integer(type), tag, new Byte(fatal ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "fe85272d846e61a3ed9a298179cba430", new Class[]{Throwable.class, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (running) {
            CrashStatistics.getInstance().recordThrowable(throwable, type, tag, fatal);
        }
    }

    /**
     * Wraps an int bitmask: 8 crash, 16 page, 32 FPS, 64 traffic, 128 loading time, 256 ANR. Each
     * enable method ORs in one bit and returns this for chaining:
     * createEmpty().enableCrash().enableFps() holds 8 | 32 = 40. Traffic and ANR have no enable
     * method, so they can only be turned on through the constructor value or createDefault.
     */
    public static final class FeatureFlags {
        public static ChangeQuickRedirect patchRedirect;
        private int flags;

        /**
         * The static helpers dereference their argument, so a null FeatureFlags throws
         * NullPointerException; init replaces null before calling them.
         */
        public static boolean isFpsEnabled(FeatureFlags featureFlags) {
            return featureFlags.hasFps();
        }

        public static boolean isPageEnabled(FeatureFlags featureFlags) {
            return featureFlags.hasPage();
        }

        public static boolean isLoadingTimeEnabled(FeatureFlags featureFlags) {
            return featureFlags.hasLoadingTime();
        }

        public static boolean isCrashEnabled(FeatureFlags featureFlags) {
            return featureFlags.hasCrash();
        }

        public static boolean isTrafficEnabled(FeatureFlags featureFlags) {
            return featureFlags.hasTraffic();
        }

        public static boolean isAnrEnabled(FeatureFlags featureFlags) {
            return featureFlags.hasAnr();
        }

        // 510 sets every feature bit checked below
        public static FeatureFlags createDefault() {
            // 510 is 256 + 128 + 64 + 32 + 16 + 8 + 4 + 2. Bits 2 and 4 are also set, but nothing
            // here checks them.
            return !PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "7e92c834190b4ce2a93cceef893931d4", 6917529027641081856L, new Class[0], FeatureFlags.class) ? new FeatureFlags(510) : (FeatureFlags) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "7e92c834190b4ce2a93cceef893931d4", new Class[0], FeatureFlags.class);
        }

        public static FeatureFlags createEmpty() {
            // With 0, every flag check fails, yet init still starts activity tracking, the
            // customize manager and PerformanceManager.
            return !PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "583a190c0284913a71ee65921844ffb4", 6917529027641081856L, new Class[0], FeatureFlags.class) ? new FeatureFlags(0) : (FeatureFlags) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "583a190c0284913a71ee65921844ffb4", new Class[0], FeatureFlags.class);
        }

        /**
         * Any int is accepted. Bits outside the checked set are kept but ignored; for example, new
         * FeatureFlags(8 | 256) enables only crash and ANR.
         */
        public FeatureFlags(int flags) {
            if (PatchProxy.isSupport(new Object[]{new Integer(flags)}, this, patchRedirect, false, "49423a814b9ef86259938c3f416a4ea8", 6917529027641081856L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(flags)}, this, patchRedirect, false, "49423a814b9ef86259938c3f416a4ea8", new Class[]{Integer.TYPE}, Void.TYPE);
            } else {
                this.flags = flags;
            }
        }

        public FeatureFlags enableCrash() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "65a1c11adf039f65a0f3c30777fe476b", 6917529027641081856L, new Class[0], FeatureFlags.class)) {
                return (FeatureFlags) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "65a1c11adf039f65a0f3c30777fe476b", new Class[0], FeatureFlags.class);
            }
            // OR-ing is idempotent, so calling enableCrash twice leaves the same value.
            this.flags |= 8;
            return this;
        }

        private boolean hasCrash() {
            return (this.flags & 8) != 0;
        }

        public FeatureFlags enablePage() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c7bb9a9d77fc102049ab5d36fa1eb5eb", 6917529027641081856L, new Class[0], FeatureFlags.class)) {
                return (FeatureFlags) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c7bb9a9d77fc102049ab5d36fa1eb5eb", new Class[0], FeatureFlags.class);
            }
            this.flags |= 16;
            return this;
        }

        private boolean hasPage() {
            return (this.flags & 16) != 0;
        }

        public FeatureFlags enableLoadingTime() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d63d34962396904f09195952112b3df3", 6917529027641081856L, new Class[0], FeatureFlags.class)) {
                return (FeatureFlags) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d63d34962396904f09195952112b3df3", new Class[0], FeatureFlags.class);
            }
            this.flags |= 128;
            return this;
        }

        private boolean hasLoadingTime() {
            return (this.flags & 128) != 0;
        }

        public FeatureFlags enableFps() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ffd5086a1dbcd393792a19e2adb4839b", 6917529027641081856L, new Class[0], FeatureFlags.class)) {
                return (FeatureFlags) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ffd5086a1dbcd393792a19e2adb4839b", new Class[0], FeatureFlags.class);
            }
            this.flags |= 32;
            return this;
        }

        private boolean hasFps() {
            return (this.flags & 32) != 0;
        }

        private boolean hasTraffic() {
            return (this.flags & 64) != 0;
        }

        private boolean hasAnr() {
            // 256 is the highest bit any check here reads.
            return (this.flags & 256) != 0;
        }
    }
}
