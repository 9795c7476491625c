/*
 * Holds one crash entry as plain mutable fields. CrashReporter.reportCrash fills each field from
 * the crash text and a BaseEnvironment, then hands the record to CrashStore or CrashCache. Only
 * the constructor, setProcessId and setTimestamp check PatchProxy first, so a patch registered
 * through the shared static quickRedirect can take over those three calls. The other accessors
 * read or write their field directly. Unset fields stay null or zero.
 */
package com.meituan.android.common.performance.statistics.crash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CrashRecord {

    /**
     * Shared by all instances. When PatchProxy.isSupport reports a patch for a call,
     * accessDispatch runs the patch instead, and the field write in the else branch is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds seconds, not milliseconds, because reportCrash stores System.currentTimeMillis() /
     * 1000.
     */
    private long timestamp;
    /**
     * The event log followed directly by a page name, with no separator between them.
     */
    private String path;
    /**
     * reportCrash puts the full crash text here, such as a printed stack trace, rather than a
     * short category.
     */
    private String type;
    private String message;
    private String summary;
    private long processId;
    /**
     * JSON text with an apkHash key when the environment has an APK hash; otherwise the
     * environment's extra string, copied unchanged.
     */
    private String extra;
    private String deviceId;
    private String channel;
    private String appVersion;
    /**
     * Either the id passed to reportCrash, or a random UUID when that id is null or empty.
     */
    private String uuid;

    public CrashRecord() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f3b394b16af071798ac80913978f72bc", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f3b394b16af071798ac80913978f72bc", new Class[0], Void.TYPE);
            return;
        }
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getProcessId() {
        return this.processId;
    }

    public void setProcessId(long processId) {
        if (PatchProxy.isSupport(new Object[]{new Long(processId)}, this, quickRedirect, false, "0e18a5e5e41b3af4678ed1d791834d4b", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(processId)}, this, quickRedirect, false, "0e18a5e5e41b3af4678ed1d791834d4b", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.processId = processId;
        }
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setTimestamp(long timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, quickRedirect, false, "215c2ea16f42db356b77fb369e48bd2c", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, quickRedirect, false, "215c2ea16f42db356b77fb369e48bd2c", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.timestamp = timestamp;
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
