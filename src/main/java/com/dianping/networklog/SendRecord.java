/*
 * Upload job data: the fields up to callback come from the caller, and LogWriter.send fills in the
 * rest before the UploadTask runs.
 */
package com.dianping.networklog;

/**
 * An upload of one day's file.
 */
class SendRecord {
    String logId;
    String timestamp;
    String logName;
    int limit;
    boolean wifiOnly;
    int netType;
    boolean isRealtime;
    String filePath;
    boolean isDebug;
    SendCallback callback;

    String taskId;
    String fileName;
    String fileDate;
    long fileSize;
    boolean upload;
    boolean isWifi;
    int kickCode;
    String filesInfo = "";
    String unionId;
    String md5;
    String key;
    int uploadType;
    boolean sizeLimited;
    long maxSize;
    boolean force;
    boolean skipKick;
}
