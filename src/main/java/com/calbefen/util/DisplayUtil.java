/*
 * Converts dp to unrounded pixels using the given resources' display metrics; at density 2.0, 10
 * dp yields 20.0.
 */
package com.calbefen.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Turns sizes given in dp into pixels of the screen that the resources describe.
 */
public class DisplayUtil {

    public static float toPixels(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
