/*
 * Reports free space in whole megabytes on the data partition and on external storage, both
 * through one StatFs helper that multiplies block size by available blocks.
 */
package com.meituan.android.common.holmes.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static long getDataAvailableMb() {
        File path = Environment.getDataDirectory();
        long availableSize = getAvailableBytes(path);
        // Integer division truncates, so 1,572,864 bytes (1.5 MB) reports as 1.
        return availableSize / (1024 * 1024);
    }

    public static long getExternalAvailableMb() {
        File path = Environment.getExternalStorageDirectory();
        long availableSize = getAvailableBytes(path);
        return availableSize / (1024 * 1024);
    }

    private static long getAvailableBytes(File root) {
        StatFs stat = new StatFs(root.getPath());
        long availableSize;
        // Before API 18 only the int getters exist, so one factor is cast to long to compute the
        // product in 64 bits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableSize = stat.getBlockSize() * (long) stat.getAvailableBlocks();
        } else {
            availableSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        }
        return availableSize;
    }
}
