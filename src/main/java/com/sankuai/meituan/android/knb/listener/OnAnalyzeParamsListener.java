/*
 * Url rewriter used by loadUrl: each registered listener receives the previous listener's output
 * and returns the url to pass on.
 */
package com.sankuai.meituan.android.knb.listener;

/**
 * Adds the app's parameters to a url before the container loads it.
 */
public interface OnAnalyzeParamsListener {
    String appendAnalyzeParams(String url);
}
