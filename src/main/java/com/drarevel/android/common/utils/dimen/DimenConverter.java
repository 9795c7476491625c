/*
 * Converts dimension values using the display metrics of the application context, through one
 * shared instance created on first use. Callers get the instance from getInstance, and dpToPx
 * passes the dip code 1 to convertValue, which forwards it to TypedValue.applyDimension. Every
 * method first asks PatchProxy whether changeQuickRedirect supplies a replacement. If it does, the
 * call is dispatched there and that result is returned instead of running the body.
 */
package com.drarevel.android.common.utils.dimen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DimenConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DimenConverter instance;
    private int unitDip;
    private int unitSp;
    private int unitDensity;
    private int unitScaledDensity;
    private Context appContext;

    /**
     * The instance is created only on the first call. Later calls return that same instance and do
     * not use their context argument.
     */
    public static DimenConverter getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "d414f86c33d514814ab1b6c77f8f5bce", 4611686018427387904L, new Class[]{Context.class}, DimenConverter.class)) {
            return (DimenConverter) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "d414f86c33d514814ab1b6c77f8f5bce", new Class[]{Context.class}, DimenConverter.class);
        }
        if (instance == null) {
            instance = new DimenConverter(context);
        }
        return instance;
    }

    /**
     * Keeps the application-wide context rather than the one passed in, so the long-lived shared
     * instance does not hold the caller's context. Codes 1 and 2 match TypedValue's dip and sp
     * units, which convertValue forwards unchanged.
     */
    public DimenConverter(Context applicationContext) {
        if (PatchProxy.isSupport(new Object[]{applicationContext}, this, changeQuickRedirect, false, "5d5ff1f4f9b752c471a5b5ef006eaad9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext}, this, changeQuickRedirect, false, "5d5ff1f4f9b752c471a5b5ef006eaad9", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.unitDip = 1;
        this.unitSp = 2;
        this.unitDensity = 6;
        this.unitScaledDensity = 7;
        this.appContext = applicationContext.getApplicationContext();
    }

    // 1 and 2 go through TypedValue; 6 and 7 convert pixels back by density / scaled density
    private float convertValue(int unit, float value, DisplayMetrics metric) {
        if (PatchProxy.isSupport(new Object[]{new Integer(unit), new Float(value), metric}, this, changeQuickRedirect, false, "97673d6430ee65979ea4471de57aa21e", 4611686018427387904L, new Class[]{Integer.TYPE, Float.TYPE, DisplayMetrics.class}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Integer(unit), new Float(value), metric}, this, changeQuickRedirect, false, "97673d6430ee65979ea4471de57aa21e", new Class[]{Integer.TYPE, Float.TYPE, DisplayMetrics.class}, Float.TYPE)).floatValue();
        }
        switch (unit) {
            case 1:
            case 2:
                return TypedValue.applyDimension(unit, value, metric);
            case 6:
                // For example, 30 px at density 1.5 gives 20.0.
                return value / metric.density;
            case 7:
                return value / metric.scaledDensity;
            default:
                // Any other code, including the pixel code 0, yields 0.
                return 0.0f;
        }
    }

    public int dpToPx(float dp) {
        if (PatchProxy.isSupport(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "85fb6f1de8e437349e18e546fa2575ae", 4611686018427387904L, new Class[]{Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, "85fb6f1de8e437349e18e546fa2575ae", new Class[]{Float.TYPE}, Integer.TYPE)).intValue();
        }
        // The float from applyDimension is truncated, not rounded. For example, 3 dp at density
        // 1.5 gives 4.5 and returns 4, while 10 dp at density 2.0 returns 20.
        return (int) convertValue(1, dp, this.appContext.getResources().getDisplayMetrics());
    }

}
