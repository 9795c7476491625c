/*
 * A no-argument task that PerformanceManager runs once a sampled config loads.
 */
package com.meituan.android.common.performance.common;

//可执行的任务，结合使用请查看PerformanceManager类
public interface  PerformanceTask {
    void run();
}
