/*
 * Plain data holder that Gson fills from the reply by matching field names, so versioncode,
 * versionname, forceupdate and appurl must keep their JSON spelling.
 */
package com.meituan.android.uptodate.model;

import java.io.Serializable;

/**
 * The update server's answer about the newest version of the app.
 */
public class VersionInfo implements Serializable {
    /** True when a newer version than the installed one exists. */
    public boolean isUpdated;
    public int versioncode;
    public String versionname;
    public String changeLog;
    /** 1 when the update may not be declined. */
    public int forceupdate;
    /** Where the new apk is downloaded from. */
    public String appurl;
}
