/*
 * Receives the status that a NetReporter upload ends with.
 */
package com.meituan.android.common.performance.serialize;

public interface ResultCallback {
    void onResult(int responseCode);
}
