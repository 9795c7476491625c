/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package com.meituan.android.common.analyse.mtanalyse.interfaces;

public interface AnalyseMarker {
}
