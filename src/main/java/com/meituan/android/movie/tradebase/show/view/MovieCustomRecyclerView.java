/*
 * A RecyclerView that multiplies fling velocity by speedRatio before the standard fling runs.
 * Callers can damp or boost flings this way. The three constructors set the ratio to 1.0, which
 * leaves flings unchanged, unless the patch hook takes over first. setSpeedRatio or a direct write
 * to the public field changes the ratio, and the change takes effect on the next fling.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCustomRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * No range check is applied. A ratio of 0 scales every fling velocity to 0, and a negative
     * ratio flips both axes.
     */
    public float speedRatio;

    public MovieCustomRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "20bc654e0915300761bfc477b46b0d0e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "20bc654e0915300761bfc477b46b0d0e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // When the patch hook runs instead, this is skipped and speedRatio keeps its field default
        // of 0.
        this.speedRatio = 1.0f;
    }

    public MovieCustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "875186ba4bce8ce36aa3a4a779ec8db7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "875186ba4bce8ce36aa3a4a779ec8db7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.speedRatio = 1.0f;
    }

    public MovieCustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "8fd4b25304d621f17565289a7dac8904", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "8fd4b25304d621f17565289a7dac8904", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.speedRatio = 1.0f;
    }

    public void setSpeedRatio(float ratio) {
        this.speedRatio = ratio;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Each axis is multiplied as a float and truncated toward zero by the int cast. With ratio
        // 0.5, velocities 1001 and -1001 become 500 and -500. The result is whatever the
        // superclass fling returns.
        return PatchProxy.isSupport(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, patchRedirect, false, "8e8cb023831af0dd64dd72e2d3a2bddb", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(velocityX), new Integer(velocityY)}, this, patchRedirect, false, "8e8cb023831af0dd64dd72e2d3a2bddb", new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue() : super.fling((int) (((float) velocityX) * this.speedRatio), (int) (((float) velocityY) * this.speedRatio));
    }
}
