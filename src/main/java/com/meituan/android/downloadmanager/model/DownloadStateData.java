/*
 * A mutable resume record: bytes done, total bytes, a completion flag and a retry count.
 */
package com.meituan.android.downloadmanager.model;

/**
 * A download's progress as saved beside the file, so that a later start resumes at the break point.
 */
public class DownloadStateData {
    public int retryCount;
    public boolean isComplete;
    public long breakPointBytes;
    public long totalBytes;
}
