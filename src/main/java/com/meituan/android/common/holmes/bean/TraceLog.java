/*
 * One trace entry for a method call: sequence number, method number, version name and thread, with
 * the process and task ids kept only in memory.
 */
package com.meituan.android.common.holmes.bean;

public class TraceLog {

    public long seq;
    public String methodNumber; // 方法号
    public String versionName; // 版本号
    /**
     * processId, taskType and taskId are transient, so serialization leaves them out; taskType and
     * taskId stay -1 until they are assigned.
     */
    public transient int processId; // 进程id
    public long threadId; // 线程id
    public long time;
    public String threadName; // 线程名
    public transient int taskType = -1;
    public transient int taskId = -1; // 任务id

    public TraceLog(long seq, String methodNumber, int processId, long threadId, String threadName, String versionName, long time) {
        this.seq = seq;
        this.methodNumber = methodNumber;
        this.processId = processId;
        this.threadId = threadId;
        this.threadName = threadName;
        this.versionName = versionName;
        this.time = time;
    }

    /**
     * This constructor leaves seq and time at 0.
     */
    public TraceLog(String methodNumber, String versionName, int processId, long threadId, String threadName) {
        this.methodNumber = methodNumber;
        this.versionName = versionName;
        this.processId = processId;
        this.threadId = threadId;
        this.threadName = threadName;
    }
}
