package com.meituan.android.movie.tradebase.statistics;

import java.util.Map;

/**
 * The event bid and the params that go with it for a statistics event.
 */
public interface StatisticsInfo {
    String getBid();

    // not getParams(): an Activity that implements this would clash with Context.getParams() (API 31)
    Map<String, Object> getStatisticsParams();
}
