/*
 * Mutable session state; StatusStore restores msid, and both times start at -1.
 */
package com.calrevex.base.analyzer;

public class SessionInfo {
    public String msid;
    public long startTime = -1;
    public long endTime = -1;
}
