/*
 * VideoView that takes all the space its parent offers instead of keeping the video's aspect
 * ratio. onMeasure ignores the video size and measures each dimension from its MeasureSpec alone,
 * while the constructors only pass their arguments to VideoView.
 */
package com.calrevex.base.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullVideoView extends VideoView {
    public static ChangeQuickRedirect redirector;


    public FullVideoView(Context context) {
        super(context);
        // The patch check follows super because a constructor must call its superclass first.
        if (PatchProxy.isSupport(new Object[]{context}, this, redirector, false, "9fac7ef1883f586cf4d9ad0f74ef1ba4", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirector, false, "9fac7ef1883f586cf4d9ad0f74ef1ba4", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public FullVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, redirector, false, "eb325908111fa57070883a9c9c704726", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, redirector, false, "eb325908111fa57070883a9c9c704726", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public FullVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, redirector, false, "f44b752bee7bbb7135c2129b75ec27af", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, redirector, false, "f44b752bee7bbb7135c2129b75ec27af", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * getDefaultSize with a base size of 0 returns the spec's size for EXACTLY and AT_MOST, and 0
     * for UNSPECIFIED. Example: a parent offering exactly 1080 wide and at most 1920 high yields
     * 1080 by 1920, whatever the video's shape. In an unbounded direction, such as inside a scroll
     * container, that dimension becomes 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, redirector, false, "ae9780d95921a259a0271f7e4d4bce17", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, redirector, false, "ae9780d95921a259a0271f7e4d4bce17", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // setMeasuredDimension must be called here, and skipping super.onMeasure is what drops
            // VideoView's aspect-ratio sizing.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }

}
