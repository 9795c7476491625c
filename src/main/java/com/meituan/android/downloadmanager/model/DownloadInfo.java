/*
 * A mutable record of one download's url, state, destination folder and report type.
 */
package com.meituan.android.downloadmanager.model;

/**
 * One download that the manager knows of, by its url, and its state (DownloadManager.IDLE ...).
 */
public class DownloadInfo {
    public String url;
    public int state;
    public String destDir;
    public String reportType;
}
