/*
 * Declares the policy values a strategy supplies: an integer timeout, optional string extras, and
 * enable and report flags.
 */
package com.meituan.android.common.holmes.strategy;

import java.util.Map;

/**
 * 控制Holmes行为的静态策略
 */
public  interface Strategy {

    public int getTimeout();

    public Map<String, String> getExtras();
    /**
     * 是否启用
     */
    public boolean isEnabled();
    /**
     * 是否允许上报
     */
    public boolean isReportable();
}
