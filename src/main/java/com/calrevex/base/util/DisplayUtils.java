/*
 * Static helpers that scale dip values to pixels through a resource dimension and compare float or
 * double values by their exact decimal form. Each method first asks PatchProxy whether
 * patchRedirect holds a replacement for it. If it does, the call and its result go to that
 * replacement and the body below is skipped.
 */
package com.calrevex.base.util;

import android.content.Context;

import com.calrevex.base.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

/**
 * 显示工具类
 */
public class DisplayUtils {
    /**
     * Provides a conversion from dip to pixels, based on the common_dp dimension (pixels per 100 dip).
     *
     * @param context The context; if null, the dip value is returned unchanged
     *
     * @param dipUnits Value in dip
     *
     * @return An integer value to represent Pixels equivalent to dip value
     *
     */
    public static int dipToPixels(Context context, float dipUnits) {
        // The Object array boxes the arguments and the Class array gives their types, so a
        // replacement is matched to this exact signature.
        if (PatchProxy.isSupport(new Object[]{ context, new Float(dipUnits) }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ Context.class, float.class }, int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{ context, new Float(dipUnits) }, null, patchRedirect, true, "", new Class[]{ Context.class, float.class }, int.class));
        }
        if (context == null) {
            return (int) dipUnits;
        }
        // common_dp is read as the pixel count for 100 dip, rounded to whole pixels by
        // getDimensionPixelSize, so the scale comes from resources.
        int dip100 = context.getResources().getDimensionPixelSize(R.dimen.common_dp);
        // Example: with common_dp at 150 px, 16 dip gives 150 * 0.16 = 24 px; the int cast
        // truncates toward zero, so fractional pixels are dropped.
        return (int) (((float) dip100) * (dipUnits / 100));
    }

    public static boolean floatsEqual(float val1, float val2) {
        if (PatchProxy.isSupport(new Object[]{ new Float(val1), new Float(val2) }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ float.class, float.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ new Float(val1), new Float(val2) }, null, patchRedirect, true, "", new Class[]{ float.class, float.class }, boolean.class));
        }
        // The float is widened to double and converted through its decimal string, so 0.1f becomes
        // 0.10000000149011612 rather than 0.1; NaN or infinite input makes valueOf throw
        // NumberFormatException.
        BigDecimal bd1 = BigDecimal.valueOf(val1);
        BigDecimal bd2 = BigDecimal.valueOf(val2);
        if (bd1.compareTo(bd2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean doublesEqual(double val1, double val2) {
        if (PatchProxy.isSupport(new Object[]{ new Double(val1), new Double(val2) }, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{ double.class, double.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ new Double(val1), new Double(val2) }, null, patchRedirect, true, "", new Class[]{ double.class, double.class }, boolean.class));
        }
        // compareTo ignores scale and BigDecimal has no negative zero, so 0.0 and -0.0 compare
        // equal while other values must match exactly.
        BigDecimal bd1 = BigDecimal.valueOf(val1);
        BigDecimal bd2 = BigDecimal.valueOf(val2);
        if (bd1.compareTo(bd2) == 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Read by each PatchProxy check above; while it offers no replacement, the methods run their
     * own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
}
