/*
 * Reports the free bytes on the data partition by asking StatFs for its available block count and
 * block size and multiplying them.
 */
package com.meituan.mars.android.collector.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the device's data partition, where the collector keeps its files.
 */
public class StorageUtil {

    /** Bytes available to the app on the data partition; -1 when it can't be read. */
    public static long getAvailableSize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            // Example: 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            // Any exception from StatFs, such as a path it cannot stat, yields -1, so callers must
            // read a negative result as unknown.
            return -1;
        }
    }
}
