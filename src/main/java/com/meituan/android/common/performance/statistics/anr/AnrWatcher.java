/*
 * Sets up and runs ANR detection, then stores what it finds. initialize builds a Snare entry, a
 * watchdog with a 5000 timeout and a tracer bound to a per-device traces path. startWatching
 * starts both of these, and the watchdog reports back through onAnr. onAnr consults the global
 * Snare handler and, if allowed, persists the entity on a serial task. initialize must precede
 * startWatching; stopWatching discards both components so the next initialize creates fresh ones.
 */
package com.meituan.android.common.performance.statistics.anr;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.meituan.android.common.performance.PerformanceMonitor;
import com.meituan.android.common.performance.serialize.AnrDao;
import com.meituan.android.common.performance.thread.SafeRunnable;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.snare.CrashInfo;
import com.meituan.snare.CrashReporter;
import com.meituan.snare.SnareHandler;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Anr核心监控类
 */
public class AnrWatcher implements AnrWatchDog.AnrListener {

    /**
     * 结构组成：
     * watchdog——检测anr的辅助线程
     */
    private AnrWatchDog watchdog; // 5s 界面无响应
    private com.meituan.snare.SnareHandlerEntry snareConfig; // 监控setting配置
    private AnrTracer anrTracer; // 核心监控逻辑类
    /**
     * Set to true only when initialize gets a non-null context, and never cleared in this class.
     */
    private boolean started; // 是否开启
    private String tracesPath; // 检测ANR日志读取位置

    public AnrWatcher() {
        started = false;
    }

    /**
     * init方法:第一步进行初始化
     */
    public void initialize() {
        Context context = PerformanceMonitor.getContext();
        if (context == null) {
            return;
        }
        // The reporter body is empty, so this entry only carries the name and interceptor that
        // onAnr later passes to handleCrash.
        com.meituan.snare.SnareHandlerEntry.Builder builder = new com.meituan.snare.SnareHandlerEntry.Builder(context, new CrashReporter() {
            @Override
            public void report(CrashInfo report) {
            }
        });
        builder.setName("performance");
        builder.setInterceptor(PerformanceMonitor.getSnare());
        snareConfig = builder.build();
        started = true;
        // On repeated initialize calls an existing watchdog and tracer are kept; new ones are
        // built only after stopWatching has nulled them.
        if (watchdog == null) {
            watchdog = new AnrWatchDog(5000, context);
            watchdog.setListener(this);
        }
        if (anrTracer == null) {
            // Must run before the tracer is built, because the tracer receives tracesPath at
            // construction.
            resolveTracesPath();
            anrTracer = new AnrTracer(watchdog, tracesPath,8);
        }
    }
    /**
     * 通过不同机型的不同Anr日志存放位置，以及MTK机型特殊处理，解决最后读取Anr记录的路径
     */
    private void resolveTracesPath() {
        // API 23 and up reads a single file. API 21–22 uses the directory on MTK devices and the
        // file elsewhere. Below 21 it uses the directory. Example: an API 22 device with
        // /proc/mtk_x gets "/data/anr/".
        if (Build.VERSION.SDK_INT >= 23) { // Android6.0+
            tracesPath = "/data/anr/traces.txt";
        } else if (Build.VERSION.SDK_INT >= 21) { // Android5.0+
            boolean isMKT = false;
            File file = new File("/proc/");
            // MTK机型在/proc/下存在mtk_开头的文件
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    // Lower-casing lets names such as "MTK_" match as well.
                    return name.toLowerCase().startsWith("mtk_");
                }
            });
            // listFiles returns null when /proc cannot be listed, and that case is treated as not
            // MTK.
            if (files != null && files.length > 0) {
                isMKT = true;
            }
            if (isMKT) {
                tracesPath = "/data/anr/";
            } else {
                tracesPath = "/data/anr/traces.txt";
            }
        } else {
            tracesPath = "/data/anr/";
        }
    }

    /**
     * 开始监控Anr：第二步对Anr发生进行监控
     */
    public boolean startWatching() {
        // Returns false and starts nothing if initialize returned early for lack of a context.
        if (started) {
            if (watchdog != null) {
                watchdog.start();
            }
            if (anrTracer != null) {
                anrTracer.startWatching();
            }
            return true;
        }
        return false;
    }

    /**
     * 停止监控Anr：结束watchdog线程并停止监听Anr日志；线程不能再次启动，下次initialize重新创建
     */
    public void stopWatching() {
        // started stays true, so a later startWatching without initialize returns true even though
        // both components are null.
        if (watchdog != null) {
            watchdog.interrupt();
            watchdog = null;
        }
        if (anrTracer != null) {
            anrTracer.stopWatching();
            anrTracer = null;
        }
    }
    /**
     * Anr监听回调：第三步监听到anr回调
     */
    @Override
    public void onAnr(AnrEntity anrEntity) {
        if (anrEntity == null) {
            return;
        }
        SnareHandler snareHandler = PerformanceMonitor.getSnare();
        // Attributes the ANR to the main looper thread and carries the main-thread stack text as
        // the Throwable message.
        Thread thread = Looper.getMainLooper().getThread();
        Throwable throwable = new Throwable(anrEntity.getMainThread());
        // The entity is stored when no Snare handler is registered or when handleCrash returns
        // true; otherwise it is dropped. The insert runs through ThreadManager's serial task
        // rather than on the calling thread.
        if (snareHandler == null || snareHandler.handleCrash(3, thread, throwable, snareConfig)) {
            ThreadManager.getInstance().runSerialTask(new SafeRunnable() {
                @Override
                public void doWork() {
                    AnrDao.insert(anrEntity);
                }
            });

        }
    }
}
