/*
 * Holds one flag, whether tracing is on, false until something sets it.
 */
package com.meituan.android.common.holmes.bean;

/**
 * The tracing part of a diagnosis config.
 */
public class TraceConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
