/*
 * Tracks whether the app has living and visible activities by counting lifecycle callbacks, and
 * ties crash, ANR and Snare reporting to that state. Creates and resumes raise two counters at
 * once. Destroys and pauses are posted to MonitorHandler on the main looper, which lowers the
 * counters and calls stopApplication or pauseApplication when a count reaches zero. A new session
 * id is drawn when the first activity is created and cleared after the last one is destroyed;
 * CrashExtraInfo reads it for reports. The constructor runs registerLifecycle, which sets
 * reportPolicy, and resume and pause both read that policy.
 */
package com.calrevex.crashreport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dianping.core.CrashCallback;
import com.dianping.crashreport.CrashReporter;
import com.dianping.crashreport.DefaultReportPolicy;
import com.dianping.crashreport.ReportPolicy;
import com.dianping.crash.CrashHandler;
import com.dianping.nvnetwork.NVNetworkService;
import com.calrevex.CalrevexApp;
import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.snare.CrashEvent;
import com.meituan.snare.EventListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks, CrashHandler.CrashFilter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared with CrashExtraInfo. It is empty until the first activity is created, holds a random
     * UUID string from then until the created count falls back to zero, and is null after that
     * until the next creation.
     */
    public static String sessionId = "";
    /**
     * Stays null outside the main process or when policy 3 is off, which is why resume and pause
     * check it before use.
     */
    private com.dianping.anr.AnrMonitor anrMonitor;
    /**
     * Raised at once in onActivityResumed but lowered only by a delayed handler message. It can
     * therefore briefly still count an activity that has already paused.
     */
    private int activityResumeCount;
    /**
     * Raised in onActivityCreated and lowered when a destroy message is handled, so it counts
     * activities that have been created and not yet destroyed.
     */
    private int activityStartCount;
    private MonitorHandler handler;
    /**
     * Holds the local class name of the first activity created in a session. Later creates leave
     * it unchanged, and stopApplication resets it to null.
     */
    private String currentActivityName = null;
    /**
     * Null until registerLifecycle assigns a DefaultReportPolicy.
     */
    private ReportPolicy reportPolicy = null;

    public AppLifecycleMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5f9eb2146d5795d4340759d93703ce8b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5f9eb2146d5795d4340759d93703ce8b", new Class[0], Void.TYPE);
            return;
        }
        // The handler is built before registerLifecycle and bound to the main looper, so every
        // counter decrement runs on the main thread.
        this.handler = new MonitorHandler(Looper.getMainLooper(), this);
        registerLifecycle();
    }

    /**
     * Each call builds a new monitor, and every construction runs registerLifecycle again,
     * including CrashReporter.init.
     */
    public static AppLifecycleMonitor newInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "bbb577c9199d5c5e32a71710dd712c10", 4611686018427387904L, new Class[0], AppLifecycleMonitor.class) ? (AppLifecycleMonitor) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "bbb577c9199d5c5e32a71710dd712c10", new Class[0], AppLifecycleMonitor.class) : new AppLifecycleMonitor();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, "508a19bcfb677b22243891e0c313a8fd", 4611686018427387904L, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, "508a19bcfb677b22243891e0c313a8fd", new Class[]{Activity.class, Bundle.class}, Void.TYPE);
            return;
        }
        // Post-increment compares the old value, so only the create that moves the count from 0 to
        // 1 starts a session. With two activities alive the count is 2, and another create just
        // makes it 3.
        if (this.activityStartCount++ == 0) {
            startApplication();
        }
        PerformanceMonitor.onPageStart(activity);
        // Keyed by activityKey, so an activity opened with a data URI is recorded under that URI
        // and any other under its class name.
        UrlSchemeTracker.recordCreate(activityKey(activity));
        if (this.currentActivityName == null) {
            this.currentActivityName = activity.getLocalClassName();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "70285158d5d597b7222e4c630fc35573", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "70285158d5d597b7222e4c630fc35573", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Only the resume that lifts the count from 0 runs resumeApplication. If B resumes while
        // A's pause is still waiting out its delay, the count is at 1 and nothing is triggered.
        if (this.activityResumeCount++ == 0) {
            resumeApplication();
        }
        // Pairs with the onPageStart call in onActivityCreated and the onPageCancel call in
        // onActivityStopped.
        UrlSchemeTracker.recordShow(activityKey(activity));
        PerformanceMonitor.onPageEnd(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "ae2d690d0bff95b259962d513b76ac4a", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "ae2d690d0bff95b259962d513b76ac4a", new Class[]{Activity.class}, Void.TYPE);
        } else {
            // The count is not lowered here. Message 2 only schedules message 3, and message 3
            // does the decrement.
            this.handler.sendEmptyMessage(2);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "95a9918b15306ac48e3c3b00fe4f3789", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "95a9918b15306ac48e3c3b00fe4f3789", new Class[]{Activity.class}, Void.TYPE);
        } else {
            PerformanceMonitor.onPageCancel(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "22d21a4a73661453747a779b68e56d23", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "22d21a4a73661453747a779b68e56d23", new Class[]{Activity.class}, Void.TYPE);
        } else {
            // The created count is lowered by message 1 on the handler rather than inline. The
            // handler ignores the message when its weak reference no longer holds this monitor.
            this.handler.sendEmptyMessage(1);
        }
    }

    private String activityKey(Activity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, "e6570dcbc1e26e9b3bf99f0cef02e358", 4611686018427387904L, new Class[]{Activity.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, "e6570dcbc1e26e9b3bf99f0cef02e358", new Class[]{Activity.class}, String.class) : activity.getIntent().getDataString() != null ? activity.getIntent().getDataString() : "class://" + activity.getClass().getName();
    }

    private void startApplication() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a7c758cd0557174b72a0caa1e13f505", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a7c758cd0557174b72a0caa1e13f505", new Class[0], Void.TYPE);
            return;
        }
        Log.i("application", "onApplicationStart");
        // A new UUID is drawn each time the created count leaves zero, so reports built in
        // different sessions carry different sessionid values.
        sessionId = UUID.randomUUID().toString();
    }

    private void stopApplication() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6171162382ffffda3e3944346324aea5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6171162382ffffda3e3944346324aea5", new Class[0], Void.TYPE);
            return;
        }
        Log.i("application", "onApplicationStop");
        // Clearing both fields means the next create starts a new session and also records a new
        // current activity name.
        sessionId = null;
        this.currentActivityName = null;
    }

    private void resumeApplication() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "45bcc0f17630f14f7d998b723b7f0c3e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "45bcc0f17630f14f7d998b723b7f0c3e", new Class[0], Void.TYPE);
            return;
        }
        Log.i("application", "onApplicationResume");
        // Network background mode is switched off here and on in pauseApplication, so it follows
        // the delayed visible state rather than individual activities.
        NVNetworkService.setBackgroundMode(false);
        // reportPolicy must already have been set by registerLifecycle. The anrMonitor null check
        // covers processes where no monitor was created.
        if (this.reportPolicy.isEnabled(3) && this.anrMonitor != null) {
            this.anrMonitor.resume();
        }
    }

    private void pauseApplication() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "240860690eae45b7d2dfb4a839822340", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "240860690eae45b7d2dfb4a839822340", new Class[0], Void.TYPE);
            return;
        }
        Log.i("application", "onApplicationPause");
        NVNetworkService.setBackgroundMode(true);
        if (this.reportPolicy.isEnabled(3) && this.anrMonitor != null) {
            this.anrMonitor.pause();
        }
    }

    /**
     * Returns true only when running in the main process and on the main looper's thread. Any
     * other process or thread gives false.
     */
    @Override // com.dianping.crash.CrashHandler.CrashFilter
    public boolean accept() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4833579e97c2b53a54be5d8899df40e8", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4833579e97c2b53a54be5d8899df40e8", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return com.dianping.util.ProcessUtils.isMainProcess(getApplication()) && Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Static accessors let the static MonitorHandler reach private state through its weak
     * reference. Each decrement writes the new value back and returns it, so the caller tests for
     * zero after the change; for example, 1 becomes 0 and triggers a stop.
     */
    public static int decrementStartCount(AppLifecycleMonitor instance) {
        int i = instance.activityStartCount - 1;
        instance.activityStartCount = i;
        return i;
    }

    public static void stopApplicationOf(AppLifecycleMonitor instance) {
        instance.stopApplication();
    }

    public static int decrementResumeCount(AppLifecycleMonitor instance) {
        int i = instance.activityResumeCount - 1;
        instance.activityResumeCount = i;
        return i;
    }

    public static void pauseApplicationOf(AppLifecycleMonitor instance) {
        instance.pauseApplication();
    }

    private void registerLifecycle() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7a08496c6e0d870da906e537164c13fe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7a08496c6e0d870da906e537164c13fe", new Class[0], Void.TYPE);
            return;
        }
        CrashExtraInfo crashExtraInfo = new CrashExtraInfo();
        // CrashReporter.init receives a CrashExtraInfo as its InitConfig. It runs before any of
        // the three crash sources below is wired in.
        CrashReporter.init(getApplication(), crashExtraInfo);
        this.reportPolicy = new DefaultReportPolicy();
        // Each source checks its own policy number and reports through CrashReporter.reportCrash
        // with that same number: 1 for CrashHandler, 3 for AnrMonitor and 2 for Snare events.
        if (this.reportPolicy.isEnabled(1)) {
            CrashHandler crashHandler = new CrashHandler();
            // This monitor is passed as the CrashFilter, so its accept method is the filter
            // CrashHandler receives. The callback forwards the thread info and the thread's name.
            crashHandler.init(getApplication(), this, new CrashCallback() { // from class: com.calrevex.crashreport.AppLifecycleMonitor.1
                /**
                 * patch 代码插桩
                 */
                public ChangeQuickRedirect patchRedirect;

                @Override // com.dianping.core.CrashCallback
                public void onCrash(Thread thread, String threadInfo) {
                    if (PatchProxy.isSupport(new Object[]{thread, threadInfo}, this, patchRedirect, false, "7666fc95b7cba987c2c8bc30ea5ac8da", 4611686018427387904L, new Class[]{Thread.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{thread, threadInfo}, this, patchRedirect, false, "7666fc95b7cba987c2c8bc30ea5ac8da", new Class[]{Thread.class, String.class}, Void.TYPE);
                    } else {
                        CrashReporter.reportCrash(1, threadInfo, thread.getName());
                    }
                }
            });
        }
        // The ANR monitor is created only in the main process, so anrMonitor stays null in every
        // other process.
        if (this.reportPolicy.isEnabled(3) && com.dianping.util.ProcessUtils.isMainProcess(getApplication())) {
            this.anrMonitor = new com.dianping.anr.AnrMonitor();
            this.anrMonitor.init(getApplication(), "com.dianping.v1", new CrashCallback() { // from class: com.calrevex.crashreport.AppLifecycleMonitor.2
                /**
                 * patch 代码插桩
                 */
                public ChangeQuickRedirect patchRedirect;

                @Override // com.dianping.core.CrashCallback
                public void onCrash(Thread thread, String exceptionString) {
                    if (PatchProxy.isSupport(new Object[]{thread, exceptionString}, this, patchRedirect, false, "017988a74d9a57aa31471ae72198c17b", 4611686018427387904L, new Class[]{Thread.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{thread, exceptionString}, this, patchRedirect, false, "017988a74d9a57aa31471ae72198c17b", new Class[]{Thread.class, String.class}, Void.TYPE);
                    } else {
                        CrashReporter.reportCrash(3, exceptionString, null);
                    }
                }
            });
            // start runs immediately, so the ANR monitor is active before the first resume. Later
            // pauses and resumes only pause and resume it.
            this.anrMonitor.start();
        }
        if (this.reportPolicy.isEnabled(2)) {
            com.meituan.snare.Snare.init(new com.meituan.snare.SnareConfig.Builder(getApplication(), new EventListener() { // from class: com.calrevex.crashreport.AppLifecycleMonitor.3
                /**
                 * patch 代码插桩
                 */
                public ChangeQuickRedirect patchRedirect;

                @Override // com.meituan.snare.EventListener
                public void onEvent(CrashEvent event) {
                    if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "011e50500387c87f3c6184687a5008a2", 4611686018427387904L, new Class[]{CrashEvent.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "011e50500387c87f3c6184687a5008a2", new Class[]{CrashEvent.class}, Void.TYPE);
                    } else if (event.getType() == 2) {
                        // Only Snare events of type 2 are forwarded; events of any other type are
                        // dropped.
                        CrashReporter.reportCrash(2, event.getContent(), null);
                    }
                }
            }).build());
        }
    }

    private Application getApplication() {
        // Assumes CalrevexApp.getContext returns the Application, otherwise the cast throws.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6ca6304b173e862beedef4aca5a4b0ba", 4611686018427387904L, new Class[0], Application.class) ? (Application) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6ca6304b173e862beedef4aca5a4b0ba", new Class[0], Application.class) : (Application) CalrevexApp.getContext();
    }

    /**
     * Holds the monitor through a WeakReference, so a pending message does not keep it alive. Once
     * the reference is cleared, messages 1 and 3 are ignored, while message 2 still schedules
     * message 3.
     */
    public static class MonitorHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        public WeakReference<AppLifecycleMonitor> ownerRef;

        public MonitorHandler(Looper looper, AppLifecycleMonitor monitor) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{looper, monitor}, this, patchRedirect, false, "60a1b4484061f582218c25093d8d9890", 6917529027641081856L, new Class[]{Looper.class, AppLifecycleMonitor.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{looper, monitor}, this, patchRedirect, false, "60a1b4484061f582218c25093d8d9890", new Class[]{Looper.class, AppLifecycleMonitor.class}, Void.TYPE);
            } else {
                this.ownerRef = new WeakReference<>(monitor);
            }
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "8300fdf80f482797afef6dbc393d8c48", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "8300fdf80f482797afef6dbc393d8c48", new Class[]{Message.class}, Void.TYPE);
            } else if (msg.what == 1 && this.ownerRef.get() != null) {
                // Message 1 comes from onActivityDestroyed. With one activity left, the count
                // drops from 1 to 0 and the session is stopped.
                if (AppLifecycleMonitor.decrementStartCount(this.ownerRef.get()) == 0) {
                    AppLifecycleMonitor.stopApplicationOf(this.ownerRef.get());
                }
            } else if (msg.what == 2) {
                // pause is reported after a short delay so a quick switch between activities does not count
                sendEmptyMessageDelayed(3, 100L);
            } else if (msg.what == 3 && this.ownerRef.get() != null && AppLifecycleMonitor.decrementResumeCount(this.ownerRef.get()) == 0 && this.ownerRef.get() != null) {
                AppLifecycleMonitor.pauseApplicationOf(this.ownerRef.get());
            }
        }
    }
}
