package com.drarevel.utils;

/**
 * The older name of the display helpers; it hands on to DensityUtils2.
 */
public class DensityUtils {

    public static int getScreenWidth() {
        return DensityUtils2.getScreenWidth();
    }

    public static int dp2px(float dp) {
        return DensityUtils2.dipToPx(dp);
    }
}
