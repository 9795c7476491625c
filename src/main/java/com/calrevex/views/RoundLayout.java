/*
 * Clips a RelativeLayout and everything it draws, children included, to a rounded rectangle. The
 * radius and an inset come from the RoundLayout styleable attributes in the two-argument
 * constructor, and the radius can later be changed with setCornerRadius. draw rebuilds the path
 * from the current size on every pass and clips the canvas before the normal drawing runs. Each
 * constructor and method first asks PatchProxy whether to dispatch the call and runs its own body
 * only when it does not.
 */
package com.calrevex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundLayout extends RelativeLayout {
    /**
     * Passed to every PatchProxy check in this class; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private float mCornerRadius; //边界的弧度
    /**
     * Allocated once in the constructors and refilled on every draw, so no object is created per
     * frame.
     */
    private RectF rect;
    /**
     * Inset applied on all four sides before rounding; with 4 px on a 100x60 view the clip spans
     * 4..96 horizontally and 4..56 vertically.
     */
    private float mRoundPadding;
    private Path mPath;

    public RoundLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "88ce1eacb4c848da01edbc585ff2a489", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "88ce1eacb4c848da01edbc585ff2a489", new Class[]{Context.class}, Void.TYPE);
        } else {
            mPath = new Path();
            rect = new RectF();
        }
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ec9a3a7ba9fdd094b8025181c7002727", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "ec9a3a7ba9fdd094b8025181c7002727", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            mPath = new Path();
            rect = new RectF();
            // When an attribute is absent the radius defaults to 5 px and the padding to 0; after
            // recycle the array must not be read again.
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundLayout);
            // 下标0为圆角弧度, 下标1为圆角内边距
            mCornerRadius = mTypedArray.getDimension(0, 5.0f);
            mRoundPadding = mTypedArray.getDimension(1, 0);
            mTypedArray.recycle();
        }
    }

    /**
     * Reads no attributes, so radius and padding stay 0 and the clip is a plain rectangle until
     * setCornerRadius is called.
     */
    public RoundLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d8ee5fefd9a9444f073409f3a0df0d0c", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "d8ee5fefd9a9444f073409f3a0df0d0c", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            mPath = new Path();
            rect = new RectF();
        }
    }


    /**
     * The int is stored as a pixel radius; invalidate schedules a redraw so the path is rebuilt
     * with it.
     */
    public void setCornerRadius(int radius){
        if (PatchProxy.isSupport(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, "7022d80dff1f2ff38958a8246d6c8c05", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, "7022d80dff1f2ff38958a8246d6c8c05", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mCornerRadius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "0852ed9be05562a213614c2ab2027506", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "0852ed9be05562a213614c2ab2027506", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }

        // Bounds come from the current width and height on every draw, so a resize needs no
        // separate hook.
        rect.set(mRoundPadding, mRoundPadding, getWidth() - mRoundPadding, getHeight() - mRoundPadding);
        mPath.reset();
        mPath.addRoundRect(rect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        // Saving first and restoring to that count afterwards keeps the clip to this view's own
        // drawing instead of leaking into what the parent draws next.
        int saveCount = canvas.save();
        canvas.clipPath(mPath);
        // Runs after clipping so background, children and foreground are all cut at the rounded
        // edge.
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

}
