/*
 * Answers true only for MEDIA_MOUNTED; a read-only mount or removed storage gives false.
 */
package com.sankuai.common.utils;

import android.os.Environment;

/**
 * Device state checks used before writing files.
 */
public class AppUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
