/*
 * Marker interface with no methods; AnalyseCore stores implementations in a set.
 */
package com.meituan.android.common.analyse.mtanalyse;

public interface AnalyseListener {
}
