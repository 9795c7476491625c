/*
 * Supplies fixed defaults for the Strategy settings: a 300000 timeout, no extras (null), and both
 * the enable and report switches turned on.
 */
package com.meituan.android.common.holmes.strategy;

import java.util.Map;

/**
 * 控制holmes行为的默认策略。
 */
public class DefaultStrategy implements Strategy {

    private static final int TIMEOUT = 300000;

    /**
     * {@inheritDoc} Default value: {@link #TIMEOUT}
     */
    @Override
    public int getTimeout() {
        return TIMEOUT;
    }

    @Override
    public Map<String, String> getExtras() {
        // No extra key-value fields are supplied, so callers receive null here.
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isReportable() {
        return true;
    }
}
