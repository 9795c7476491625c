/*
 * Gson fills versioninfo from the reply's key of the same name.
 */
package com.meituan.android.uptodate.model;

/**
 * The body of the update server's reply.
 */
public class VersionInfoBean {
    public VersionInfo versioninfo;
}
