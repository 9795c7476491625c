/*
 * A callback with one onRefresh method and no arguments, for code that must react to a refresh.
 */
package com.meituan.android.movie.tradebase.indep.copywriter.interfaces;

public interface CopyWriterRefreshListener {

    void onRefresh();
}
