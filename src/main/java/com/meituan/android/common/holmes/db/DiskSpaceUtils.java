/*
 * Reports the free space on the data partition and on the primary external storage in whole
 * megabytes; HolmesDatabaseContext compares these against its minimum to pick a database location.
 */
package com.meituan.android.common.holmes.db;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * disk空间工具类
 */
public class DiskSpaceUtils {

    /**
     * @return available space in Mb.
     */
    public static long getInternalFreeMb() {
        File path = Environment.getDataDirectory();
        // Integer division truncates, so 20.9 MB of free space reports as 20.
        long freeMemorysize = getAvailableBytes(path) / (1024 * 1024);

        return freeMemorysize;
    }

    public static long getExternalFreeMb() {
        File path = Environment.getExternalStorageDirectory();
        long freeMemorysize = getAvailableBytes(path) / (1024 * 1024);

        return freeMemorysize;
    }

    private static long getAvailableBytes(File path) {
        long freeMemorysize;
        StatFs stat = new StatFs(path.getPath());
        // Before API 18 only the int getters exist; assigning them to long variables makes the
        // product long, so large volumes don't overflow int.
        if (Build.VERSION.SDK_INT < 18) {
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            freeMemorysize = (blockSize * availableBlocks);
        } else {
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            freeMemorysize = (blockSize * availableBlocks);
        }
        return freeMemorysize;
    }
}
