/*
 * Animates a view's vertical scroll position from one offset to another. On each frame
 * applyTransformation interpolates linearly between from and to and calls scrollTo with that y,
 * keeping x at 0. The constructor stores the view and both offsets and sets the duration, deriving
 * it from the distance when no positive duration is given. A null view makes every frame a no-op.
 */
package com.calbefen.base;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollerAnimation extends Animation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int from;
    private int to;
    private View view;

    public ScrollerAnimation(View view, int from, int to, int duration) {
        if(PatchProxy.isSupport(new Object[]{view, Integer.valueOf(from), Integer.valueOf(to), Integer.valueOf(duration)}, this, changeQuickRedirect, false, "54ab7019d1090df1913703cb50940bc3", 6917529027641081856L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(from), Integer.valueOf(to), Integer.valueOf(duration)}, this, changeQuickRedirect, false, "54ab7019d1090df1913703cb50940bc3", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.from = from;
        this.to = to;
        this.view = view;
        // A duration of 0 or less becomes half the distance in milliseconds, e.g. from 100 to 500
        // gives 400 / 2 = 200 ms; equal offsets give 0 ms.
        duration = duration > 0 ? duration : (Math.abs(from - to)) / 2;
        setDuration(duration);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if(PatchProxy.isSupport(new Object[]{Float.valueOf(interpolatedTime), t}, this, changeQuickRedirect, false, "bb541aa9f6c2d5e591d6fad2511ed54c", 4611686018427387904L, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(interpolatedTime), t}, this, changeQuickRedirect, false, "bb541aa9f6c2d5e591d6fad2511ed54c", new Class[]{Float.TYPE, Transformation.class}, Void.TYPE);
            return;
        }
        if (view != null) {
            // interpolatedTime usually runs from 0 to 1, e.g. from 0 to 300 at 0.5 gives 150; the
            // int cast truncates fractions toward zero.
            int temp = (int) (from + (to - from) * interpolatedTime);
            view.scrollTo(0, temp);
        }
    }
}
