/*
 * Reports a download's start, its progress, and one of three outcomes.
 */
package com.meituan.android.downloadmanager.callback;

/**
 * Told of one download's course, on the main thread.
 */
public interface DownloadCallback {

    /** The download (re)starts; total is the file's length. */
    void onStart(long totalBytes);

    void onProgress(long receivedBytes, long totalBytes);

    /** The file is complete at filePath. */
    void onSuccess(String filePath);

    void onFail();

    void onTimeout();
}
