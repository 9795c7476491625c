/*
 * Builds ready-to-use view animations in one call. Each method constructs a TranslateAnimation or
 * ScaleAnimation from its arguments, sets the duration and whether the end state is kept, and
 * returns the animation without starting it. Both methods first check PatchProxy for a redirect
 * and return the dispatched result instead when it applies.
 */
package com.calbefen.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * create animations
 */
public class AnimationFactory {
    /**
     * Static redirect field shared by both factory methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * get a translate animation
     */
    public static TranslateAnimation createTranslateAnimation(boolean fillAfter,
            long duration,
            int type_xform0,
            float xform0,
            int type_xform1,
            float xform1,
            int type_yform0,
            float yform0,
            int type_yform1,
            float yform1) {
         // The argument array and the class array list the ten parameters in declaration order,
         // with fillAfter boxed as a Byte of 1 or 0. A change to the parameters has to be mirrored
         // in both arrays here and in the dispatch call below.
         if (PatchProxy.isSupport(new Object[]{new Byte(fillAfter ? (byte) 1 : (byte) 0), new Long(duration), new Integer(type_xform0), new Float(xform0), new Integer(type_xform1), new Float(xform1), new Integer(type_yform0), new Float(yform0), new Integer(type_yform1), new Float(yform1)}, null, patchRedirect, true, "20273b060498051437d3793e361f388f", 4611686018427387904L, new Class[]{boolean.class, long.class, int.class, float.class, int.class, float.class, int.class, float.class, int.class, float.class}, TranslateAnimation.class)) {
             return (TranslateAnimation) PatchProxy.accessDispatch(new Object[]{new Byte(fillAfter ? (byte) 1 : (byte) 0), new Long(duration), new Integer(type_xform0), new Float(xform0), new Integer(type_xform1), new Float(xform1), new Integer(type_yform0), new Float(yform0), new Integer(type_yform1), new Float(yform1)}, null, patchRedirect, true, "20273b060498051437d3793e361f388f", new Class[]{boolean.class, long.class, int.class, float.class, int.class, float.class, int.class, float.class, int.class, float.class}, TranslateAnimation.class);
        }
        // Each int is an Animation dimension type (ABSOLUTE, RELATIVE_TO_SELF or
        // RELATIVE_TO_PARENT) that says how the float after it is read. The pairs give start X,
        // end X, start Y and end Y. Example: RELATIVE_TO_SELF with 1.0 as the end X moves the view
        // by its own width.
        TranslateAnimation animation = new TranslateAnimation(type_xform0, xform0, type_xform1, xform1,
                type_yform0, yform0, type_yform1, yform1);
        // Duration is in milliseconds. fillAfter true keeps the view drawn at the end position
        // once the animation finishes, instead of snapping back.
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);

        return animation;
    }

    /**
     * Declared to return Animation, so a caller needs a cast to reach ScaleAnimation-specific
     * methods.
     */
    public static Animation createScaleAnimation(boolean fillAfter,
            long duration,
            float fromX,
            float toX,
            float fromY,
            float toY,
            float pivotX,
            float pivotY) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fillAfter ? (byte) 1 : (byte) 0), new Long(duration), new Float(fromX), new Float(toX), new Float(fromY), new Float(toY), new Float(pivotX), new Float(pivotY)}, null, patchRedirect, true, "8cbb43a1f1edc2b3f6c3b569d2f31381", 4611686018427387904L, new Class[]{boolean.class, long.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Animation.class)) {
            return (Animation) PatchProxy.accessDispatch(new Object[]{new Byte(fillAfter ? (byte) 1 : (byte) 0), new Long(duration), new Float(fromX), new Float(toX), new Float(fromY), new Float(toY), new Float(pivotX), new Float(pivotY)}, null, patchRedirect, true, "8cbb43a1f1edc2b3f6c3b569d2f31381", new Class[]{boolean.class, long.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Animation.class);
        }
        // Pivots are always read relative to the view itself: 0.5 and 0.5 scale around the centre,
        // 0 and 0 around the top-left corner. Scale values are multipliers, so fromX 1 to toX 0
        // shrinks the width to nothing.
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);

        return animation;
    }
}
