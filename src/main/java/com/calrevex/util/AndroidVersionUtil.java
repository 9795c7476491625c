/*
 * Returns true only on API level 25 (Android 7.1), by comparing SDK_INT exactly.
 */
package com.calrevex.util;

import android.os.Build;

public class AndroidVersionUtil {

    /**
     * 实际上是Android 7.1版本的话返回true
     * @return
     */
    public static boolean isAndroidNougatMr1() {
        return android.os.Build.VERSION.SDK_INT == 25;
    }

}
