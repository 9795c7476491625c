/*
 * Connects the config fetch to the monitors once per process. init creates a Handler on the
 * calling thread, queues a timeout message, fills PerformanceConfig with the token and device id,
 * and installs a listener that records the result and posts a result message. It then starts the
 * fetch. All release, flush and task work runs on the handler's thread, not on the fetch thread. A
 * failed, timed-out or unsampled config stops monitoring; a sampled one releases only the
 * switched-off features and then runs the tasks from addListener.
 */
package com.meituan.android.common.performance.common;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.cache.CacheProvider;
import com.meituan.android.common.performance.serialize.BaseEnvironment;
import com.meituan.android.common.performance.serialize.SessionReporter;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeManager;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeRegistry;
import com.meituan.android.common.performance.statistics.crash.CrashStatistics;
import com.meituan.android.common.performance.statistics.fps.FpsMonitorEntry;
import com.meituan.android.common.performance.statistics.traffic.TrafficMonitorManager;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

//统一管理PerformanceConfig的拉取和各类监控的关闭，并在配置加载后执行注册的PerformanceTask
public class PerformanceManager {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Guards init so the handler, timeout and fetch are set up only on the first call.
     */
    private static volatile boolean initialized;
    private static Handler handler;                             //用于延时通知
    /**
     * Written on the fetch thread by the config listener before it posts message 1, and read by
     * the handler; volatile makes the value visible across the two threads.
     */
    private static volatile boolean configReady;
    /**
     * Tasks to run after a sampled config loads; the list is never cleared, so every result
     * message that reaches the success branch runs all of them again.
     */
    private static List<PerformanceTask> listeners;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "30ddd5e17ac0a33ac62292e5b432d7ab", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "30ddd5e17ac0a33ac62292e5b432d7ab", new Class[0], Void.TYPE);
        } else {
            listeners = new LinkedList<>();
        }
    }

    //拉取远程配置，并根据结果关闭相关的性能监控
    public static void init(BaseEnvironment baseEnvironment) {
        if (PatchProxy.isSupport(new Object[]{baseEnvironment}, null, patchRedirect, true, "131a5b4525d7fc658d963eb0ea821be9", 6917529027641081856L, new Class[]{BaseEnvironment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{baseEnvironment}, null, patchRedirect, true, "131a5b4525d7fc658d963eb0ea821be9", new Class[]{BaseEnvironment.class}, Void.TYPE);
            return;
        }
        if (initialized) {
            return;
        }
        initialized = true;
        // Handler() with no Looper binds to the calling thread's Looper and throws if that thread
        // has none, so init must run on a thread with a Looper; handleMessage then runs on that
        // thread.
        handler = new Handler() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "b6b7c14c68b11c7222afec872d98e10b", 6917529027641081856L, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "b6b7c14c68b11c7222afec872d98e10b", new Class[]{Message.class}, Void.TYPE);
                } else {
                    super.handleMessage(msg);
                    //接收到配置拉取结果的消息
                    if (msg.what == 1) {
                        // Message 1 carries the fetch result; removing the pending message 2 stops
                        // the timeout from firing after a result has arrived.
                        if (getHandler() != null) {
                            getHandler().removeMessages(2);
                        }
                        if (PerformanceManager.isConfigReady()) {  //配置加载成功
                            LogUtils.logDebug("PerformanceManager", "拉取配置成功");
                            // Sampling is checked first: an unsampled device stops everything and
                            // skips both the per-feature switches and the tasks.
                            if (!PerformanceConfig.getInstance().isSampleHit()) {
                                LogUtils.logDebug("PerformanceManager", "isSampleHit==false 关闭所有采样服务");
                                PerformanceMonitor.stop();
                            } else {
                                // Each false switch releases only its own feature; features whose
                                // switch is true keep running.
                                if (!PerformanceConfig.getInstance().getSwitches().isFps()) {
                                    LogUtils.logDebug("PerformanceManager", "isFps==false 关闭fps服务");
                                    FpsMonitorEntry.release();
                                }
                                if (!PerformanceConfig.getInstance().getSwitches().isLoadTime()) {
                                    LogUtils.logDebug("PerformanceManager", "isLoadTime==false 关闭loadTime服务");
                                    LoadingTimeRegistry.reset();
                                }
                                if (!PerformanceConfig.getInstance().getSwitches().isPage()) {
                                    LogUtils.logDebug("PerformanceManager", "isAppTime==false 关闭appTime服务");
                                    LoadingTimeManager.reset();
                                }
                                if (!PerformanceConfig.getInstance().getSwitches().isTraffic()) {
                                    TrafficMonitorManager.release();
                                }
                                // Crash statistics are released on every sampled success, whatever
                                // the switches say.
                                CrashStatistics.getInstance().release();

                                SessionReporter.getInstance().flushPending();

                                //执行外部注册的任务
                                if (PerformanceManager.getListeners() != null) {
                                    // Tasks run on the handler's thread in registration order,
                                    // with null entries skipped; a task added after this point is
                                    // not run for this message.
                                    Iterator<PerformanceTask> it = PerformanceManager.getListeners().iterator();
                                    while (it.hasNext()) {
                                        PerformanceTask performanceTask = it.next();
                                        if (performanceTask != null) {
                                            performanceTask.run();
                                        }
                                    }
                                }
                            }
                        } else {
                            // configReady is false when the body was missing or the request threw.
                            LogUtils.logDebug("PerformanceManager", "拉取配置失败，关闭所有采样服务");
                            PerformanceMonitor.stop();
                        }
                    } else if (msg.what == 2) {
                        //超时
                        if (!PerformanceConfig.getInstance().isConfigLoaded()) {
                            LogUtils.logDebug("PerformanceManager", "拉取配置超时，关闭所有采样服务");
                            PerformanceMonitor.stop();
                        }
                    }
                }
            }
        };
        //90秒后超时，若配置仍未加载则关闭
        final Message msg = new Message();
        // The timeout is queued before the fetch starts, so even a fetch that never returns leads
        // to a stop after the delay.
        msg.what = 2;
        if (handler != null) {
            handler.sendMessageDelayed(msg, 90000);
        }
        PerformanceConfig performanceConfig = PerformanceConfig.getInstance();
        performanceConfig.setToken(baseEnvironment.getToken());
        // A null unique id is sent as an empty string.
        performanceConfig.setDeviceId(baseEnvironment.getUniqueId() == null ? "" : baseEnvironment.getUniqueId());
        // An existing listener is kept. In that case results never reach this handler, and only
        // the timeout can act.
        if (performanceConfig.getConfigListener() == null) {
            performanceConfig.setConfigListener(new PerformanceConfig.ConfigListener() {
                public ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(boolean configLoaded) {
                    // Runs on the fetch thread and stores the result before posting message 1, so
                    // the handler reads the new value; if the handler is null, nothing is posted.
                    if (PatchProxy.isSupport(new Object[]{new Byte(configLoaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "16889028f41d97d84791f299f06ad20e", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Byte(configLoaded ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "16889028f41d97d84791f299f06ad20e", new Class[]{Boolean.TYPE}, Void.TYPE);
                    } else if (PerformanceManager.getHandler() != null) {
                        PerformanceManager.setConfigReady(configLoaded);
                        Message msg = new Message();
                        msg.what = 1;
                        PerformanceManager.getHandler().sendMessage(msg);
                    }
                }
            });
        }
        //初始化缓存项
        CacheProvider.getInstance();
        // Started last, once the handler and listener exist, so the result always has a handler to
        // reach.
        performanceConfig.scheduleFetch();
    }

    /**
     * Appends the task; it runs only when a sampled config loads, so it must be added before the
     * result message is handled.
     */
    public static void addListener(PerformanceTask performanceTask) {
        if (PatchProxy.isSupport(new Object[]{performanceTask}, null, patchRedirect, true, "c4eba2cab5e706da7ea3a000032a63bb", 6917529027641081856L, new Class[]{PerformanceTask.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{performanceTask}, null, patchRedirect, true, "c4eba2cab5e706da7ea3a000032a63bb", new Class[]{PerformanceTask.class}, Void.TYPE);
        } else if (listeners != null) {
            listeners.add(performanceTask);
        }
    }

    public static List getListeners() {
        return listeners;
    }

    public static boolean isConfigReady() {
        return configReady;
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setConfigReady(boolean configReady) {
        return PerformanceManager.configReady = configReady;
    }

    public static Handler getHandler() {
        return handler;
    }
}
