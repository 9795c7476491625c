/*
 * Data for one log line; LogWriter writes each field under a short JSON key.
 */
package com.dianping.networklog;

/**
 * A line to write, with where and when it came from.
 */
class WriteRecord {
    String content;
    long serverTime;
    long localTime;
    int level;
    int type;
    String logId;
    boolean isMainThread;
    long threadId;
    String threadName;
    String[] tags;
}
