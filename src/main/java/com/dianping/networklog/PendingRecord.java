/*
 * Persisted state of one day's upload, as stored and read back by ConfigLoader.
 */
package com.dianping.networklog;

/**
 * An upload that is kept until it has gone through, so that it is tried again on the next start.
 */
class PendingRecord {
    /**
     * Statuses are stored by name, so renaming a constant makes older stored entries unreadable,
     * and they are skipped on load.
     */
    enum Status {
        UPLOAD_ING, NOFile, UPLOAD_SUCCESS, UPLOAD_FAIL
    }

    String[] files;
    String logId;
    boolean isRealtime;
    int netType;
    int limit;
    boolean isDebug;
    boolean sizeLimited;
    long maxSize;
    String fileDate;
    String unionId;
    Status status;
}
