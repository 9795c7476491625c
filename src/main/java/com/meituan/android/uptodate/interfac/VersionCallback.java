/*
 * Single-method callback through which a version check hands its result back.
 */
package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * Receives the answer of a version check on the main thread; null when the check failed.
 */
public interface VersionCallback {

    void onVersionInfo(VersionInfo info);
}
