/*
 * Recognises the device maker by comparing Build.MANUFACTURER or Build.BRAND to a name, ignoring
 * case.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.os.Build;

/**
 * Tells which maker's system the device runs, from the build's manufacturer and brand.
 */
public class RomDetector {

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return is("Xiaomi");
    }

    public static boolean isHuawei() {
        // Honor devices count as Huawei.
        return is("HUAWEI") || is("HONOR");
    }

    public static boolean isMeizu() {
        return is("Meizu");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo(Context context) {
        // OnePlus and realme devices count as OPPO.
        return is("OPPO") || is("OnePlus") || is("realme");
    }
}
