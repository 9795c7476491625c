/*
 * Holds one immutable pair, a hash string and a file count, which the media hash helpers return
 * together.
 */
package com.meituan.android.common.fingerprint.info;

/**
 * A hash over a set of files on the device and how many files there are.
 */
public class HashInfoWithNumber {
    public final String hash;
    public final int number;

    public HashInfoWithNumber(String hash, int number) {
        this.hash = hash;
        this.number = number;
    }
}
