/*
 * Follows Activity lifecycles through an Application.ActivityLifecycleCallbacks that register
 * attaches to the Application passed to setApplication. Each callback adds "SimpleName_event" to a
 * static log that keeps the newest 20 entries, and getEventLog joins it with semicolons. The
 * callbacks also count started activities so listeners hear onStart on the first start and onStop
 * on the last stop. Resume updates currentPage and notifies the FPS and traffic monitors, pause
 * reports visible fragments and requests a traffic report, and create loads SystemInfo on the
 * cached pool until it is loaded.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.statistics.fps.FpsMonitorEntry;
import com.meituan.android.common.performance.statistics.traffic.TrafficMonitorManager;
import com.meituan.android.common.performance.sys.SystemInfo;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker {
    public static ChangeQuickRedirect sPatchRedirect;
    private static volatile ActivityTracker sInstance;
    /**
     * Simple class name of the most recently resumed activity; "" before any resume and after
     * unregister.
     */
    public static String currentPage;
    /**
     * Every read and write in this class holds the ActivityTracker.class lock.
     */
    protected static LinkedList<String> eventLog;
    private Application application;
    /**
     * One instance per tracker, reused on every register, so listeners and the started-activity
     * count carry over across unregister and register.
     */
    private LifecycleCallbacks lifecycleCallbacks;

    static {
        if (PatchProxy.isSupport(new Object[0], null, sPatchRedirect, true, "bb271df2146c2d8d1409ddd6d4d26dae", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, sPatchRedirect, true, "bb271df2146c2d8d1409ddd6d4d26dae", new Class[0], Void.TYPE);
        } else {
            currentPage = "";
            eventLog = new LinkedList<>();
        }
    }

    /**
     * Creates the shared tracker on first call.
     */
    public static ActivityTracker getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, sPatchRedirect, true, "a94db131238d1689eb4628cf20766bda", 6917529027641081856L, new Class[0], ActivityTracker.class)) {
            return (ActivityTracker) PatchProxy.accessDispatch(new Object[0], null, sPatchRedirect, true, "a94db131238d1689eb4628cf20766bda", new Class[0], ActivityTracker.class);
        }
        if (sInstance == null) {
            sInstance = new ActivityTracker();
        }
        return sInstance;
    }

    public ActivityTracker() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "bcb7d3b4dd2cc344ce21a49f840c76d4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "bcb7d3b4dd2cc344ce21a49f840c76d4", new Class[0], Void.TYPE);
        } else {
            // The null argument goes to the one-argument constructor, which chains to the
            // no-argument one that creates the listener list.
            this.lifecycleCallbacks = new LifecycleCallbacks(null);
        }
    }

    /**
     * Must be called before register; with a null application, register and unregister only reset
     * currentPage.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public void register() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "6a494a3bc6a447e0b791003ccec1b4cc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "6a494a3bc6a447e0b791003ccec1b4cc", new Class[0], Void.TYPE);
            return;
        }
        // Unregistering first ensures repeated register calls leave a single registration instead
        // of duplicate callbacks that would log every event twice and double the count.
        unregister();
        if (this.application != null) {
            this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public void unregister() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "d466cac9d414b451537ff2762d2ab1c0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "d466cac9d414b451537ff2762d2ab1c0", new Class[0], Void.TYPE);
            return;
        }
        currentPage = "";
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    /**
     * Null listeners are ignored.
     */
    public void addListener(LifecycleListener lifecycleListener) {
        if (PatchProxy.isSupport(new Object[]{lifecycleListener}, this, sPatchRedirect, false, "d4c3186684825f2bcef5f8cd33511d5a", 6917529027641081856L, new Class[]{LifecycleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lifecycleListener}, this, sPatchRedirect, false, "d4c3186684825f2bcef5f8cd33511d5a", new Class[]{LifecycleListener.class}, Void.TYPE);
        } else if (lifecycleListener != null) {
            this.lifecycleCallbacks.addListener(lifecycleListener);
        }
    }

    /**
     * Joins entries oldest first, each followed by ";". For example, entries A_create and A_start
     * give "A_create;A_start;". An empty log gives "", and any Throwable during the copy also
     * returns "".
     */
    public static String getEventLog() {
        if (PatchProxy.isSupport(new Object[0], null, sPatchRedirect, true, "d60c9ea11a5206e1e1e5a6851065bbc8", 6917529027641081856L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, sPatchRedirect, true, "d60c9ea11a5206e1e1e5a6851065bbc8", new Class[0], String.class);
        }
        StringBuilder sb = new StringBuilder("");
        try {
            synchronized (ActivityTracker.class) {
                Iterator<String> it = eventLog.iterator();
                while (it.hasNext()) {
                    sb.append(it.next()).append(";");
                }
            }
        } catch (Throwable ignored) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Keeps at most 20 entries: at 20 the oldest is removed before the new one is added, so the
     * size stays 20. The loop, rather than a single poll, also trims a larger log down to 19
     * before adding.
     */
    public static void addEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, null, sPatchRedirect, true, "7c0d2d0b2f3c5804d1e8ef88d15f2e81", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, null, sPatchRedirect, true, "7c0d2d0b2f3c5804d1e8ef88d15f2e81", new Class[]{String.class}, Void.TYPE);
            return;
        }
        synchronized (ActivityTracker.class) {
            while (eventLog.size() >= 20) {
                eventLog.poll();
            }
            eventLog.offer(event);
        }
    }

    /**
     * Receives the platform lifecycle callbacks, records each one as an event and drives the
     * listeners and monitors. It holds the only state that spans calls: the listener list and the
     * started-activity count.
     */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public static ChangeQuickRedirect sPatchRedirect;
        /**
         * Number of activities started but not yet stopped, never left below 0.
         */
        private short activityCount;
        private List<LifecycleListener> listeners;

        public LifecycleCallbacks() {
            if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "2aa156ee7e2444c30e507e7640aa96b0", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "2aa156ee7e2444c30e507e7640aa96b0", new Class[0], Void.TYPE);
                return;
            }
            this.listeners = new ArrayList();
            this.activityCount = 0;
        }

        /**
         * The argument plays no part beyond the PatchProxy check; all setup comes from the chained
         * no-argument constructor.
         */
        public /* synthetic */ LifecycleCallbacks(Object obj) {
            this();
            if (PatchProxy.isSupport(new Object[]{obj}, this, sPatchRedirect, false, "1ae378a5e89e34565fe397db66b4a9a8", 6917529027641081856L, new Class[]{Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{obj}, this, sPatchRedirect, false, "1ae378a5e89e34565fe397db66b4a9a8", new Class[]{Object.class}, Void.TYPE);
            }
        }

        public void addListener(LifecycleListener lifecycleListener) {
            if (PatchProxy.isSupport(new Object[]{lifecycleListener}, this, sPatchRedirect, false, "e7489a53328e08fbced76302e7ba06c5", 6917529027641081856L, new Class[]{LifecycleListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{lifecycleListener}, this, sPatchRedirect, false, "e7489a53328e08fbced76302e7ba06c5", new Class[]{LifecycleListener.class}, Void.TYPE);
            } else if (lifecycleListener != null) {
                this.listeners.add(lifecycleListener);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, sPatchRedirect, false, "92a373c6418ccaae77f917e80193b093", 6917529027641081856L, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, sPatchRedirect, false, "92a373c6418ccaae77f917e80193b093", new Class[]{Activity.class, Bundle.class}, Void.TYPE);
                return;
            }
            StringBuilder sb = new StringBuilder("create");
            Intent intent = activity.getIntent();
            String dataUri = "";
            try {
                // Throws when there is no intent or no data; the catch leaves dataUri empty.
                dataUri = intent.getData().toString();
            } catch (Throwable ignored) {
            }
            if (!TextUtils.isEmpty(dataUri)) {
                sb.append("{data=").append(dataUri);
            }
            StringBuilder extrasText = new StringBuilder();
            // A null intent or any failure while reading extras is swallowed, keeping whatever
            // key:value pairs were built before the failure.
            try {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Iterator<String> it = extras.keySet().iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        extrasText.append(next).append(":").append(extras.get(next)).append(",");
                    }
                }
            } catch (Throwable ignored) {
            }
            if (!TextUtils.isEmpty(extrasText.toString())) {
                sb.append("(extras=").append(extrasText.toString()).append(")");
            }
            // Closes the brace opened with "{data=", so the two tests on dataUri must stay in
            // step.
            if (!TextUtils.isEmpty(dataUri)) {
                sb.append("}");
            }
            recordEvent(activity, sb.toString());
            // Loading runs on the cached pool so this callback does not wait for it; the check is
            // repeated on every create until isLoaded reports true.
            if (!SystemInfo.getInstance().isLoaded()) {
                ThreadManager.getInstance().runOnCachedPool(new SafeRunnable() {
                    public ChangeQuickRedirect sPatchRedirect;

                    @Override // com.meituan.android.common.performance.thread.SafeRunnable
                    public void doWork() {
                        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "cf3d813122e1707756a4f7ee8e945b73", 6917529027641081856L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "cf3d813122e1707756a4f7ee8e945b73", new Class[0], Void.TYPE);
                        } else {
                            SystemInfo.getInstance().load(PerformanceMonitor.getContext());
                        }
                    }
                });
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, sPatchRedirect, false, "5822f340a29d4f953faf0340062abcc3", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, sPatchRedirect, false, "5822f340a29d4f953faf0340062abcc3", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            recordEvent(activity, "start");
            // The first start, with the count at 0, fires onStart before the increment. Example: A
            // starts (0 to 1, onStart), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0,
            // onStop).
            if (this.activityCount <= 0) {
                this.activityCount = (short) 0;
                for (LifecycleListener lifecycleListener : this.listeners) {
                    lifecycleListener.onStart();
                }
            }
            this.activityCount = (short) (this.activityCount + 1);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, sPatchRedirect, false, "8b96d0e8431b031752488907313e2f37", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, sPatchRedirect, false, "8b96d0e8431b031752488907313e2f37", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            recordEvent(activity, "resume");
            // currentPage is updated before the FPS flush and the traffic page change.
            ActivityTracker.currentPage = activity.getClass().getSimpleName();
            FpsMonitorEntry.getInstance().flush();
            TrafficMonitorManager.getInstance().onPageChanged(activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, sPatchRedirect, false, "8d8cde90aef8d71e4bc31b0cc89f262d", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, sPatchRedirect, false, "8d8cde90aef8d71e4bc31b0cc89f262d", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            recordEvent(activity, "pause");
            // Visible fragments are reported before the traffic report is requested.
            reportPageFragments(activity);
            TrafficMonitorManager.getInstance().requestReport();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, sPatchRedirect, false, "2474ef864eba235a7d0acb2512fd4f61", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, sPatchRedirect, false, "2474ef864eba235a7d0acb2512fd4f61", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            recordEvent(activity, "stop");
            // A stop with no matching counted start, such as one for an activity started before
            // registration, drives the count to -1. It is then reset to 0, and onStop fires again.
            this.activityCount = (short) (this.activityCount - 1);
            if (this.activityCount <= 0) {
                this.activityCount = (short) 0;
                for (LifecycleListener lifecycleListener : this.listeners) {
                    lifecycleListener.onStop();
                }
            }
        }

        /**
         * Not recorded in the event log.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, sPatchRedirect, false, "b3fe01190c144561d3e5894a6590ae64", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, sPatchRedirect, false, "b3fe01190c144561d3e5894a6590ae64", new Class[]{Activity.class}, Void.TYPE);
            } else {
                recordEvent(activity, "destroy");
            }
        }

        /**
         * Null activities are skipped. For example, MainActivity with "resume" logs
         * "MainActivity_resume".
         */
        public void recordEvent(Activity activity, String event) {
            if (PatchProxy.isSupport(new Object[]{activity, event}, this, sPatchRedirect, false, "502baffc015f80995968906dfcb4ce86", 6917529027641081856L, new Class[]{Activity.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity, event}, this, sPatchRedirect, false, "502baffc015f80995968906dfcb4ce86", new Class[]{Activity.class, String.class}, Void.TYPE);
            } else if (activity != null) {
                ActivityTracker.addEvent(activity.getClass().getSimpleName() + "_" + event);
            }
        }

        /**
         * Reports the activity's full class name, unlike the simple name used in events, together
         * with its visible support fragments. The names are sorted so the same set always gives
         * the same string; for example, visible b.Two and a.One give "[a.One, b.Two]". A
         * non-FragmentActivity, a null fragment list or no visible fragments give "".
         */
        public void reportPageFragments(Activity activity) {
            String fragmentNames;
            if (PatchProxy.isSupport(new Object[]{activity}, this, sPatchRedirect, false, "1ac5e2f4be13bf32db8178aa64c8c517", 6917529027641081856L, new Class[]{Activity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, sPatchRedirect, false, "1ac5e2f4be13bf32db8178aa64c8c517", new Class[]{Activity.class}, Void.TYPE);
                return;
            }
            String name = activity.getClass().getName();
            if (activity instanceof FragmentActivity) {
                List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
                ArrayList visibleFragments = new ArrayList();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null && fragment.isVisible()) {
                            visibleFragments.add(fragment.getClass().getName());
                        }
                    }
                }
                if (visibleFragments.size() > 0) {
                    Collections.sort(visibleFragments);
                    fragmentNames = visibleFragments.toString();
                } else {
                    fragmentNames = "";
                }
            } else {
                fragmentNames = "";
            }
            FpsMonitorEntry.getInstance().reportPage(name, fragmentNames);
        }
    }
}
