/*
 * Keeps one lazily created, process-wide monitor that owns a single AnrWatcher and forwards start
 * and stop to it.
 */
package com.meituan.android.common.performance.statistics.anr;

/**
 * ANR接入核心
 */
public class AnrMonitor {
    private static volatile AnrMonitor instance;
    private AnrWatcher watcher;

    /**
     * Double-checked locking, where the volatile field stops other threads from seeing a
     * half-built instance.
     */
    public static AnrMonitor getInstance() {
        if (instance == null) {
            synchronized (AnrMonitor.class) {
                if (instance == null) {
                    instance = new AnrMonitor();
                }
            }
        }
        return instance;
    }

    public AnrMonitor() {
        watcher = new AnrWatcher();
    }
    /**
     * 开启Anr初始化监控、文件读取流程配置，并开始Anr时机监听，dog派发主线程消息开始监听
     */
    public void start() {
        // initialize runs first because startWatching does nothing unless initialize has set the
        // started flag.
        if (watcher != null) {
            watcher.initialize();
            watcher.startWatching();
        }
    }
    /**
     * 停止Anr时机监听
     */
    public void stop() {
        if (watcher != null) {
            watcher.stopWatching();
        }
    }
}
