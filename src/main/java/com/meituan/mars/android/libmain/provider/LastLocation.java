/*
 * A plain mutable holder for the previous server answer; the other fields are meant to be used
 * only when valid is true.
 */
package com.meituan.mars.android.libmain.provider;

/**
 * The last location that the location server answered, sent with the next request.
 */
public class LastLocation {

    public boolean valid;
    public double latitude;
    public double longitude;
    public float accuracy;
    /** Wall-clock time of the fix, in milliseconds. */
    public long time;
}
