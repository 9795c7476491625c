/*
 * Contract for a log file writer: init sets the paths, cache size and key, write appends one entry
 * with its time and thread details, and flush pushes out buffered data.
 */
package com.dianping.networklog;

/**
 * A writer of the log files.
 */
public interface LogProtocol {
    void write(int type, String logId, long localTime, long serverTime, String threadName, long threadId, boolean isMain, String msg);

    void setListener(LogListener listener);

    void setUserId(String userId);

    void init(String cachePath, String path, int cacheSize, String encryptKey);

    void setEnabled(boolean isRealTime);

    String getFilePath();

    void flush();
}
