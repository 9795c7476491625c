/*
 * Process-wide entry point that wires tracing together. start creates the recorder, which owns the
 * producer and consumer threads, initializes trace-log storage with a listener that routes errors
 * back here, and hooks activity lifecycle events. Instrumented code calls record, which forwards
 * to the recorder while the volatile enabled flag is set. Turning the flag off, whether directly,
 * through config or through a non-crash error, unregisters the hook and stops the recorder.
 * flushAndWait and onFlushDone pair up through a one-shot latch that the consumer thread releases.
 */
package com.meituan.android.common.holmes.trace;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.holmes.HolmesContext;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.TraceConfig;
import com.meituan.android.common.holmes.bean.TraceLog;
import com.meituan.android.common.holmes.db.TraceLogManager;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Holmes {

    public static class SingletonHolder {

        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily and exactly once under the JVM's class-initialization rules.
         */
        private static final Holmes INSTANCE = new Holmes();
    }

    public static Holmes getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TraceRecorder recorder;
    private String appVersion;
    private volatile boolean enabled = true;
    private LifecycleCallback callback;
    private volatile CountDownLatch flushLatch;

    private Holmes() {}

    public void start() {
        // Must exist before the lifecycle hook is registered; record, flushAndWait and
        // onAppBackground all skip work while the recorder is null.
        recorder = new TraceRecorder();
        TraceLogManager.getInstance().initialize(HolmesContext.getContext(), new TraceLogManager.TraceLogListener() {
            @Override
            public void onError(Throwable t, boolean crash) {
                handleError(t, crash);
            }

            @Override
            public int getMaxTraceCount() {
                // The listener reports the strategy's getTimeout value as the maximum trace count.
                return HolmesContext.getStrategy().getTimeout();
            }
        });

        //注册当前应用的生命周期回调
        if (HolmesContext.getContext() instanceof Application) {
            Application app = (Application) HolmesContext.getContext();
            callback = new LifecycleCallback();
            app.registerActivityLifecycleCallbacks(callback);
        }

        // Read once and passed into every recorded trace; it stays empty when the package lookup
        // throws.
        appVersion = getVersionName(HolmesContext.getContext());
    }

    public void prepareStorage() {
        // Opens storage without an error listener and without creating a recorder, so queries work
        // while record and flushAndWait stay inert.
        TraceLogManager.getInstance().initialize(HolmesContext.getContext(), null);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // The producer loop and the consumer thread also read isEnabled and exit on their next
            // check after this is cleared.
            unregisterCallbacks();
        }
    }

    /**
     * Config can only turn tracing off; once disabled, the isEnabled check blocks re-enabling.
     */
    public void applyConfig(String config) {
        if (!TextUtils.isEmpty(config) && isEnabled()) {
            Gson gson = new Gson();
            TraceConfig cfg = gson.fromJson(config, TraceConfig.class);
            setEnabled(cfg.isEnabled());
        }
    }

    /**
     * 记录一条日志
     *
     * @param methodSignature 方法签名
     * @param thread 线程
     */
    public void record(String methodSignature, Thread thread) {
        try {
            if (isEnabled() && recorder != null) {
                recorder.record(methodSignature, thread, appVersion);
            }
        } catch (Throwable t) {
            handleError(t, false);
        }
    }

    /**
     * @param beginWith 查询条件
     * @param offset 起始位置
     * @param limit 每次分页查询结果最大长度
     * @param retry 重试参数
     * @return 操作结果
     */
    public List<List<TraceLog>> queryLogs(String beginWith, int offset, int limit,int retry) {
        return TraceLogManager.getInstance().queryTraceLogSequences(beginWith, offset, limit, retry);
    }

    public String getStorageInfo() {
        return TraceLogManager.getInstance().getDatabasePath();
    }

    public int getLogCount() {
        return TraceLogManager.getInstance().getRowCount();
    }

    public Set<String> getMethodNumbers() {
        // Before start there is no in-memory sampler, so the set persisted under holmes_sp /
        // methodNumbers is returned instead; the result is null without a context or when nothing
        // is stored.
        if (recorder == null) {
            if (HolmesContext.getContext() != null) {
                SharedPreferences prefs = HolmesContext.getContext().getSharedPreferences("holmes_sp", Context.MODE_PRIVATE);
                return prefs != null ? prefs.getStringSet("methodNumbers", null) : null;
            }
            return null;
        } else {
            return recorder.getSampledMethods();
        }
    }

    private void unregisterCallbacks() {
        if (HolmesContext.getContext() != null
                && HolmesContext.getContext() instanceof Application && callback != null) {
            ((Application) HolmesContext.getContext()).unregisterActivityLifecycleCallbacks(callback);
        }
        if (recorder != null) recorder.stop();
    }

    /**
     * 同步刷新记录，最多等待 800 毫秒
     *
     * @return 是否成功
     */
    public boolean flushAndWait() {
        if (!isEnabled()) return false;
        if (recorder == null) return false;
        // A non-null latch means another caller is already waiting, so a concurrent flush returns
        // false at once.
        if (flushLatch == null) {
            boolean success = false;
            flushLatch = new CountDownLatch(1);
            // Type 2 goes through the producer queue, where the producer submits its current
            // buffer tagged with it; the consumer saves that batch and calls onFlushDone. If the
            // bounded queue is full, the command is not queued and the wait ends at the timeout.
            recorder.submitTaskType(2);//刷新指令
            try {
                success = flushLatch.await(800L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                if (HolmesContext.isDebug()) e.printStackTrace();
            } finally {
                // Cleared on every exit, so a late onFlushDone does nothing and the next flush can
                // start.
                flushLatch = null;
            }
            return success;
        }
        return false;
    }

    private void onAppBackground() {
        if (isEnabled() && recorder != null)
        recorder.submitTaskType(1);
    }

    public void handleError(Throwable t, boolean crash) {
        // A non-crash error passes false, which disables tracing and stops the recorder; a crash
        // passes true and leaves tracing enabled.
        setEnabled(crash);//处理错误时关闭
        Reporter.report(t);
    }

    private static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            //nothing
        }
        return versionName;
    }

    public void onFlushDone() {
        if (flushLatch != null) flushLatch.countDown();//唤醒刷新挂起wait线程
    }

    //生命周期分别触发对应回调方法
    public class LifecycleCallback implements Application.ActivityLifecycleCallbacks {

        private LifecycleCallback() {}

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            //nothing
        }

        @Override
        public void onActivityStarted(Activity activity) {
            //nothing
        }

        @Override
        public void onActivityResumed(Activity activity) {
            //nothing
        }

        @Override
        public void onActivityPaused(Activity activity) {
            //nothing
        }

        /**
         * Fires on every activity stop, not only when the whole app moves to the background.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            //Activity停止时提交任务指令，将缓冲日志交给消费者
            onAppBackground();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,Bundle outState) {
            //nothing
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            //nothing
        }
    }
}
