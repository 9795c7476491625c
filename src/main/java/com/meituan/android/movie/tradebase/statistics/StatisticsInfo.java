package com.meituan.android.movie.tradebase.statistics;

import java.util.Map;

/**
 * The event bid and the params that go with it for a statistics event.
 */
public interface StatisticsInfo {
    String getBid();

    Map<String, Object> getParams();
}
