/*
 * Converts angles in degrees between the 0 to 360 range and a signed range centred on zero. Both
 * methods are stateless static helpers, and PatchProxy can redirect either one before its own
 * arithmetic runs.
 */
package com.meituan.android.common.locate.megrez.library.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AngleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float toSignedAngle(float a) {
        if (PatchProxy.isSupport(new Object[]{new Float(a)}, null,
                changeQuickRedirect, true, "31d68bb169da240692f706bcacfa3622",
                4611686018427387904L, new Class[]{Float.TYPE},
                Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{Float.valueOf(a)}, null, changeQuickRedirect, true, "31d68bb169da240692f706bcacfa3622", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        // Values below 180, negatives included, pass through unchanged. 180 and above have 360
        // subtracted, so 270 gives -(360-270) = -90 and 180 gives -180.
        return a < 180.0f ? a : -(360.0f - a);
    }

    public static float toPositiveAngle(float a) {
        if (PatchProxy.isSupport(new Object[]{new Float(a)}, null,
                changeQuickRedirect, true, "b37bd8851d4b98edf93f4582621f260c",
                4611686018427387904L, new Class[]{Float.TYPE},
                Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{Float.valueOf(a)}, null, changeQuickRedirect, true, "b37bd8851d4b98edf93f4582621f260c", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        }
        // One full turn is added to a negative value, so -90 becomes 270. Only a single 360 is
        // ever added, so -450 gives -90.
        return a < 0.0f ? a + 360.0f : a;
    }
}
