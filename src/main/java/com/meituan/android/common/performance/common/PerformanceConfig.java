/*
 * Holds the remote monitoring configuration as one process-wide instance and loads it from the
 * server away from the calling thread. scheduleFetch hands a task to the cached pool. That task
 * claims the fetching flag and runs fetchConfig, which posts device and app details, blocks on the
 * reply, and copies its switches, sample flag and state into the instance. The outcome is then
 * reported to the single ConfigListener. Token and device id must be set before a fetch, since the
 * request reads them.
 */
package com.meituan.android.common.performance.common;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.net.ReportApiRetrofit;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.LogUtils;
import com.meituan.android.common.performance.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 配置类
 */
public class PerformanceConfig {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set only while a fetch runs; the compareAndSet in the task from scheduleFetch keeps two
     * fetches from overlapping.
     */
    private AtomicBoolean fetching;
    private volatile boolean enabled;
    /**
     * Written on the pool thread in fetchConfig and read by PerformanceManager's handler to decide
     * whether to stop monitoring.
     */
    private volatile boolean sampleHit;//命中采样
    private Long createTime;
    private String tag;

    private int configState;  // 0 初始值，拉取后 apiError 为 true 时 1，否则 2

    /**
     * Starts as an instance with every switch false and a zero fps threshold; a parsed response
     * replaces it with the response's config object, whatever that holds.
     */
    private FeatureSwitches switches;
    private String token;
    private String deviceId;

    /**
     * Reset to false at the start of every fetch and set true only after a non-null body is
     * parsed, so it also reads false while a fetch is in flight.
     */
    private volatile boolean configLoaded;

    /**
     * Only one listener is kept, and setting it again replaces the previous one; it is called on
     * the pool thread that ran the fetch.
     */
    private ConfigListener configListener;

    // 拉取配置的回调通知
    public interface ConfigListener {
        void onResult(boolean configLoaded);
    }

    /**
     * Gson target for the config reply body; keys missing from the JSON leave the boolean fields
     * false and config null.
     */
    public class ConfigResponse {

        /**
         * 接口响应的错误标记
         */
        @SerializedName("apiError")
        public boolean apiError;

        /**
         * 监控功能开关配置config
         */
        @SerializedName("config")
        public FeatureSwitches config;

        /**
         * 采样命中标记
         */
        @SerializedName("sampleHit")
        public boolean sampleHit;
    }

    /**
     * Per-feature switches parsed from the response's config object; each boolean switch that is
     * false makes PerformanceManager release that feature once a sampled config arrives.
     */
    public class FeatureSwitches {
        public ChangeQuickRedirect patchRedirect;

        /**
         * 页面加载阶段耗时统计，启用总开关
         */
        @SerializedName("loadtime")
        private boolean loadTime;

        /**
         * 页面fps阈值
         */
        @SerializedName("fpsThreshold")
        private long fpsThreshold;

        /**
         * 页面每秒帧率监控，启用总开关
         */
        @SerializedName("fps")
        public volatile boolean fps;

        /**
         * 页面耗时统计，启用总开关
         */
        @SerializedName("page")
        public volatile boolean page;

        /**
         * 页面流量监控，启用总开关
         */
        @SerializedName("traffic")
        private boolean traffic;

        public FeatureSwitches() {
            if (PatchProxy.isSupport(new Object[]{PerformanceConfig.this}, this, patchRedirect, false, "b51720e5acd35e2c04c125eb119b68e4", 6917529027641081856L, new Class[]{PerformanceConfig.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{PerformanceConfig.this}, this, patchRedirect, false, "b51720e5acd35e2c04c125eb119b68e4", new Class[]{PerformanceConfig.class}, Void.TYPE);
            }
        }

        public boolean isPage() {
            return page;
        }

        public boolean isFps() {
            return fps;
        }

        public boolean isLoadTime() {
            return loadTime;
        }

        public boolean isTraffic() {
            return traffic;
        }

        public long getFpsThreshold() {
            return fpsThreshold;
        }
    }

    /**
     * These static accessors let the anonymous task in scheduleFetch reach the private fetching
     * flag and fetchConfig through an explicit instance.
     */
    public static AtomicBoolean getFetching(PerformanceConfig config) {
        return config.fetching;
    }

    public static void fetchConfigFor(PerformanceConfig config) {
        config.fetchConfig();
    }

    public PerformanceConfig() {
        // When PatchProxy.isSupport is true, the work goes to accessDispatch and the return skips
        // the setup below, leaving every field unset; the same guard opens the other patched
        // methods.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d0cabd8e3141e6724644a2cad34ef4d9", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d0cabd8e3141e6724644a2cad34ef4d9", new Class[0], Void.TYPE);
            return;
        }
        this.tag = "Configuration";
        this.fetching = new AtomicBoolean(false);
        this.createTime = System.currentTimeMillis();
        this.switches = new FeatureSwitches();
        setConfigState(0);
    }

    /**
     * The holder class is initialised by the JVM on first use, so the singleton is built lazily
     * and only once, even when several threads make the first call at the same time.
     */
    public static PerformanceConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "8db3ee4966be1ec3e68ef882231b3340", 6917529027641081856L, new Class[0], PerformanceConfig.class)) {
            return (PerformanceConfig) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "8db3ee4966be1ec3e68ef882231b3340", new Class[0], PerformanceConfig.class);
        }
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;

        private static PerformanceConfig instance;

        static {
            // The instance is created only in the else branch, so if this static block is
            // dispatched instead, getInstance returns null.
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "87b330d488fd96163bc326608d78aba8", 6917529027641081856L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "87b330d488fd96163bc326608d78aba8", new Class[0], Void.TYPE);
            } else {
                instance = new PerformanceConfig();
            }
        }

        public static PerformanceConfig getInstance() {
            return instance;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSampleHit() {
        return sampleHit;
    }

    public void setSampleHit(boolean sampleHit) {
        this.sampleHit = sampleHit;
    }

    public FeatureSwitches getSwitches() {
        return switches;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String uid) {
        this.deviceId = uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setConfigState(int configState) {
        this.configState = configState;
    }

    /**
     * 在线程池中异步从服务端加载config
     */
    public void scheduleFetch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "63d40642b9865ed93a8c7fb6a2fd628e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "63d40642b9865ed93a8c7fb6a2fd628e", new Class[0], Void.TYPE);
        } else {
            // This unlocked check only avoids submitting while a fetch is already running. Two
            // calls can still both submit, and the compareAndSet below lets one task fetch at a
            // time; a task that loses the race does nothing.
            if (!fetching.get()) {
                ThreadManager.getInstance().runOnCachedPool(new SafeRunnable() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override
                    public void doWork() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b133c3d283bb9213d607c6e5392dbdc3", 6917529027641081856L, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b133c3d283bb9213d607c6e5392dbdc3", new Class[0], Void.TYPE);
                        } else if (PerformanceConfig.getFetching(PerformanceConfig.this).compareAndSet(false, true)) {
                            // fetchConfig blocks on the network call, which is why it runs on the
                            // pool rather than on the caller's thread.
                            PerformanceConfig.fetchConfigFor(PerformanceConfig.this);
                            // Clearing the flag after the fetch returns allows a later
                            // scheduleFetch to load again.
                            PerformanceConfig.getFetching(PerformanceConfig.this).set(false);

                        }
                    }
                });
            }
        }
    }

    /**
     * 从服务端拉取配置，并通知回调
     */
    private void fetchConfig() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "be9b517983f5e857b7f00b77b3e41fca", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "be9b517983f5e857b7f00b77b3e41fca", new Class[0], Void.TYPE);
            return;
        }
        // Token and deviceId come from the setters, so they must be set before the fetch; a null
        // token goes into the map as null.
        Map<String, String> data = new HashMap<>();
        data.put("token", getToken());
        data.put("os", "Android");
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("appVersion", NetworkUtils.getAppVersionName(PerformanceMonitor.getContext()));
        data.put("deviceId", getDeviceId());
        // Cleared before the request so a failed attempt never reports the result of an earlier
        // one.
        configLoaded = false;
        try {
            // execute() is synchronous; a null body or any thrown error leaves configLoaded false.
            Response<ConfigResponse> response = ReportApiRetrofit.getInstance().getConfig(data).execute();
            if (response != null) {
                ConfigResponse configResponse = response.body();
                if (configResponse != null) {
                    switches = configResponse.config;
                    setSampleHit(configResponse.sampleHit);
                    boolean apiError = configResponse.apiError;
                    setEnabled(apiError);

                    if (apiError) {
                        setConfigState(1);
                    } else {
                        setConfigState(2);
                    }

                    // Set even when apiError is true. For example, a body with apiError=true gives
                    // state 1 and configLoaded=true, which PerformanceManager treats as a
                    // successful load.
                    configLoaded = true;
                }
            }

        } catch (Throwable t) {
            // Errors are logged, not rethrown, so the listener below is still notified, with
            // false.
            LogUtils.logErrorWithThrowable("Configuration", "Config - run: " + t.getMessage(), t);
        }
        // Runs after every fetch, success or not, on the fetching thread; PerformanceManager's
        // listener forwards the result to its handler.
        if (configListener != null) {
            configListener.onResult(configLoaded);
        }
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public ConfigListener getConfigListener() {
        return configListener;
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }
}
