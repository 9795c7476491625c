/*
 * Callback contract with a start and a stop notification.
 */
package com.meituan.android.common.performance.utils;

public interface LifecycleListener {
    void onStart();

    void onStop();
}
