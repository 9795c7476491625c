/*
 * Holds the data gathered for one ANR event in plain mutable fields, with no logic beyond
 * accessors and toString. AnrWatcher receives an instance in onAnr, uses its main-thread stack as
 * the message of the Throwable it hands to the Snare handler, and then passes the whole object to
 * AnrDao.insert on a serial task. toString prints only timestamp, the two stacks, tracesInfo,
 * guid, activity, anrVersion, errorInfo and desc.
 */
package com.meituan.android.common.performance.statistics.anr;

/**
 * ANR 事件对应的实体类
 */
public class AnrEntity {

    private long timestamp; // 时间戳， ANR发生的时间
    /**
     * AnrWatcher.onAnr turns this text into the Throwable message given to the Snare handler, so
     * its content becomes the reported stack.
     */
    private String mainThread; // 主线程 堆栈
    private String otherThread; // 其他线程 堆栈
    private String tracesInfo; // anr 回调的堆栈信息
    private String errorInfo; // 一些错误信息
    private String desc; // 描述
    private String anrVersion;//Anr的类型
    private String guid; // 唯一标识
    private String activity; // 发生anr时候的activity界面
    /**
     * Not printed by toString.
     */
    private long duration; // 耗时
    private String cpuInfo; // cpu 使用情况
    private String extraInfo; // 扩展字段
    /**
     * Read and written only through its own accessor pair here; like cpuInfo, extraInfo and
     * processName, it does not appear in toString.
     */
    private String info;
    private String processName;

    /**
     * Leaves every String null and both longs at 0, so toString prints "null" for each text field
     * that was never set.
     */
    public AnrEntity() {
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public void setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getMainThread() {
        return mainThread;
    }

    public void setMainThread(String mainThread) {
        this.mainThread = mainThread;
    }

    public String getOtherThread() {
        return otherThread;
    }

    public void setOtherThread(String otherThread) {
        this.otherThread = otherThread;
    }

    public String getTracesInfo() {
        return tracesInfo;
    }

    public void setTracesInfo(String tracesInfo) {
        this.tracesInfo = tracesInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDesc() {
        return desc;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAnrVersion() {
        return anrVersion;
    }

    public void setAnrVersion(String anrVersion) {
        this.anrVersion = anrVersion;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // Stack fields go through their getters while the rest are read directly; either way the
        // value is the stored field.
        return "AnrEntity{" +
                "timestamp=" + getTimestamp() +
                ", mainThread='" + getMainThread() + '\'' +
                ", otherThread='" + getOtherThread() + '\'' +
                ", tracesInfo='" + getTracesInfo() + '\'' +
                ", guid='" + guid + '\'' +
                ", activity='" + activity + '\'' +
                ", anrVersion='" + anrVersion + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
