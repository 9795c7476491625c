/*
 * Paints one filled rounded rectangle whose bounds and corner radius come from a SimplePoint
 * passed in through setSimplePoint, and each new SimplePoint triggers a redraw. Until a
 * SimplePoint is set, draw adds nothing beyond the base View drawing. The fill colour starts from
 * a fixed ARGB value held in mColor and can be replaced with setBgColor. The rectangle's left edge
 * is placed at minus the radius, so its left corners fall outside the view and only the right end
 * shows rounded.
 */
package com.calrevex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RadiusAnimView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initPaint. setBgColor writes to it directly, so it depends on the constructor
     * having run initPaint.
     */
    private Paint mPaint;
    private int mColor;
    /**
     * Null until setSimplePoint is called; draw skips the shape while it is null.
     */
    private SimplePoint simplePoint;

    public RadiusAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "54bbfb133aa58023433d450204a36b41", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "54bbfb133aa58023433d450204a36b41", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            // Assigned before initPaint so the new paint picks up this colour.
            mColor = 0xffeb611f;

            initPaint();
        }
    }

    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55ace5107ebbe2bf89d628c9e29f0a47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55ace5107ebbe2bf89d628c9e29f0a47", new Class[0], Void.TYPE);
            return;
        }

        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setAntiAlias(true);
    }


    public void setBgColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "61f160e7ff4dc7455a58a59becc00bb8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, "61f160e7ff4dc7455a58a59becc00bb8", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        this.mColor = color;
        // The existing paint is updated in place because initPaint does not run again after
        // construction.
        mPaint.setColor(mColor);

        invalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "1347f820d4e3f1cf83ec79e1f2493120", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "1347f820d4e3f1cf83ec79e1f2493120", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }

        super.draw(canvas);

        if (simplePoint != null) {
            // Example: radius 10, startY 0, endX 100 and endY 40 give a rectangle from -10 to 100
            // across. Its left rounded corners lie off the canvas, so the visible shape has a
            // square left side and a rounded right end.
            RectF rect = new RectF(-simplePoint.radius, simplePoint.startY, simplePoint.endX, simplePoint.endY);
            canvas.drawRoundRect(rect, simplePoint.radius, simplePoint.radius, mPaint);
        }
    }

    public void setSimplePoint(SimplePoint simplePoint) {
        if (PatchProxy.isSupport(new Object[]{simplePoint}, this, changeQuickRedirect, false, "cfde3f6f34db2a5ddd5dc4ed7b7240d9", 4611686018427387904L, new Class[]{SimplePoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{simplePoint}, this, changeQuickRedirect, false, "cfde3f6f34db2a5ddd5dc4ed7b7240d9", new Class[]{SimplePoint.class}, Void.TYPE);
            return;
        }

        // The object is kept by reference, so later changes to its fields show up only at the next
        // redraw, which this call or another invalidate must trigger.
        this.simplePoint = simplePoint;
        invalidate();
    }

    /**
     * Mutable holder of the shape's geometry in view pixel coordinates. Every field is public and
     * is set by the only constructor, so the zero initialisers are always overwritten.
     */
    public static class SimplePoint {
        public float radius = 0;
        public float startX = 0;
        public float endX = 0;
        public float startY = 0;
        public float endY = 0;

        public SimplePoint(float radius, float startX, float endX, float startY, float endY) {
            this.radius = radius;
            this.startX = startX;
            this.endX = endX;
            this.startY = startY;
            this.endY = endY;
        }
    }

}
