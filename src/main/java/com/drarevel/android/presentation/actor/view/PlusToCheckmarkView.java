/*
 * Draws a stroked shape that morphs between a plus and a checkmark. On the first draw onDraw
 * computes two point sets from the view's size. It then picks a morph value from 0 to 100: 0, the
 * plus, when status is 1; 100, the checkmark, for any other status; or the running
 * MorphAnimation's value. That value divided by 100 interpolates the points into a path.
 * animateStatus starts a MorphAnimation from the current status's shape toward the other one, and
 * every frame that moves the value calls invalidate, which redraws through onDraw; status itself
 * is changed only by setStatus or by direct writes to the public field.
 */
package com.drarevel.android.presentation.actor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.drarevel.android.presentation.actor.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlusToCheckmarkView extends View {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Plus geometry: a horizontal segment at indices 0 and 1 and a vertical one at 2 (top) and 3
     * (bottom).
     */
    private Point[] endPoints;
    private int pathColor;
    private int pathSize;
    /**
     * Checkmark geometry; indices 1 and 2 hold the same Point object, which lets updatePath join
     * both strokes into one line at the bend.
     */
    private Point[] startPoints;
    /**
     * 1 draws the plus; any other value draws the checkmark.
     */
    public int status;
    public Paint paint = null;
    private Path path;
    /**
     * True between the onAnimationStart and onAnimationEnd callbacks that View receives around a
     * view animation.
     */
    private boolean animating = false;

    /**
     * Applies no transformation to the view: it only moves a float linearly with interpolatedTime
     * from fromValue to toValue and invalidates the view so onDraw can read the value.
     */
    public static class MorphAnimation extends Animation {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Starts at 0, the Java default, so an animation from 0 doesn't invalidate on a first
         * frame at time 0.
         */
        public float currentValue;
        public float fromValue;
        public float toValue;
        public View view;

        /**
         * A null view throws NullPointerException here rather than on the first frame.
         */
        public MorphAnimation(View view, float fromValue, float toValue) {
            if (PatchProxy.isSupport(new Object[]{view, new Float(fromValue), new Float(toValue)}, this, patchRedirect, false, "b58d4a5e6ea73bf95104c6ebefe11bb7", 6917529027641081856L, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Float(fromValue), new Float(toValue)}, this, patchRedirect, false, "b58d4a5e6ea73bf95104c6ebefe11bb7", new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
                return;
            } else if (view == null) {
                throw new NullPointerException("ObjectAnimation(), view can't be null");
            } else {
                this.view = view;
                this.fromValue = fromValue;
                this.toValue = toValue;
            }
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (!PatchProxy.isSupport(new Object[]{new Float(interpolatedTime), t}, this, patchRedirect, false, "6ad92f46de8fd9df9e6a2607ba427b65", 4611686018427387904L, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE)) {
                // Example: from 0 to 100 at interpolatedTime 0.25 gives 25; from 100 to 0 at the
                // same time gives 75.
                float changedValue = this.fromValue + ((this.toValue - this.fromValue) * interpolatedTime);
                // Redraws only when the value moved by more than 0.001, so frames that repeat a
                // value cause no invalidate.
                if (((double) Math.abs(changedValue - this.currentValue)) > 0.001d) {
                    this.currentValue = changedValue;
                    this.view.invalidate();
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{new Float(interpolatedTime), t}, this, patchRedirect, false, "6ad92f46de8fd9df9e6a2607ba427b65", new Class[]{Float.TYPE, Transformation.class}, Void.TYPE);
            }
        }

        public float getCurrentValue() {
            return this.currentValue;
        }
    }

    public PlusToCheckmarkView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "0e2d1c20850637aa33751e5344ec3371", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "0e2d1c20850637aa33751e5344ec3371", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Set before initAttributes so that the first draw shows the plus.
        this.status = 1;
        initAttributes(context, null);
    }

    public PlusToCheckmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "9f62136298dcae62452eb060c0ad189b", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "9f62136298dcae62452eb060c0ad189b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.status = 1;
        initAttributes(context, attrs);
    }

    public PlusToCheckmarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "c3b904b39001b82c55919f75ecef0389", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, patchRedirect, false, "c3b904b39001b82c55919f75ecef0389", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.status = 1;
        initAttributes(context, attrs);
    }

    /**
     * Falls back to the colour -65536 and width 2 when an attribute, or the whole AttributeSet, is
     * absent. Inside the layout editor (isInEditMode) the method sets up nothing.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "c91d7d05bb1934c6a6b767a9129a9121", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "c91d7d05bb1934c6a6b767a9129a9121", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else if (!isInEditMode()) {
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Actor_PlusToCheckmarkView);
                this.pathColor = typedArray.getColor(R.styleable.Actor_PlusToCheckmarkView_pathColor, -65536);
                this.pathSize = typedArray.getInt(R.styleable.Actor_PlusToCheckmarkView_pathSize, 2);
                // The TypedArray has to be recycled once the values are read.
                typedArray.recycle();
            } else {
                this.pathColor = -65536;
                this.pathSize = 2;
            }
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; STROKE draws only the line of the path, with
            // pathSize as its width in pixels.
            this.paint = new Paint(1);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setColor(this.pathColor);
            this.paint.setStrokeWidth((float) this.pathSize);
            this.path = new Path();
        }
    }

    @Override
    public void onAnimationStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7f7c551d60c3f1476302aa2f0585c1eb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7f7c551d60c3f1476302aa2f0585c1eb", new Class[0], Void.TYPE);
            return;
        }
        super.onAnimationStart();
        this.animating = true;
    }

    @Override
    public void onAnimationEnd() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "adc737f59f2808181b189f5e218cd995", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "adc737f59f2808181b189f5e218cd995", new Class[0], Void.TYPE);
            return;
        }
        super.onAnimationEnd();
        this.animating = false;
    }

    public boolean isAnimating() {
        return this.animating;
    }

    /**
     * Sets the shape drawn while no MorphAnimation is on the view, and requests a redraw.
     */
    public void setStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, patchRedirect, false, "d2f5835ad6139abf57ec9936b7512bb6", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, patchRedirect, false, "d2f5835ad6139abf57ec9936b7512bb6", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.status = status;
        invalidate();
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * From status 1 the value runs 0 to 100 (plus to checkmark), otherwise 100 to 0. status stays
     * unchanged, and once the view no longer holds the MorphAnimation, onDraw draws from status
     * again, so a caller that wants the new shape to stay also calls setStatus.
     */
    public void animateStatus(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, patchRedirect, false, "3b46a1cd705c7ca20bd0168a19a3cea2", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, patchRedirect, false, "3b46a1cd705c7ca20bd0168a19a3cea2", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        MorphAnimation mAnim;
        if (this.status == 1) {
            mAnim = new MorphAnimation(this, 0.0f, 100.0f);
        } else {
            mAnim = new MorphAnimation(this, 100.0f, 0.0f);
        }
        mAnim.setDuration(duration);
        startAnimation(mAnim);
    }

    /**
     * i is the morph fraction from 0 (endPoints, the plus) to 1 (startPoints, the checkmark). A
     * moveTo to go3 starts a second segment unless go3 equals go2; at i = 1 both come from the
     * shared startPoints[1], so the path runs on as one polyline.
     */
    private void updatePath(float i) {
        if (PatchProxy.isSupport(new Object[]{new Float(i)}, this, patchRedirect, false, "17042f9449fdedee022aeda4d90a9787", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(i)}, this, patchRedirect, false, "17042f9449fdedee022aeda4d90a9787", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        Point go1 = interpolatePoint(this.endPoints[0], this.startPoints[0], i);
        Point go2 = interpolatePoint(this.endPoints[1], this.startPoints[1], i);
        // Bottom of the plus pairs with the bend and the top with the upper right end, so the
        // vertical bar turns into the long arm of the checkmark.
        Point go3 = interpolatePoint(this.endPoints[3], this.startPoints[2], i);
        Point go4 = interpolatePoint(this.endPoints[2], this.startPoints[3], i);
        this.path.reset();
        this.path.moveTo((float) go1.x, (float) go1.y);
        this.path.lineTo((float) go2.x, (float) go2.y);
        if (!(go2.x == go3.x && go2.y == go3.y)) {
            this.path.moveTo((float) go3.x, (float) go3.y);
        }
        this.path.lineTo((float) go4.x, (float) go4.y);
    }

    /**
     * Per-axis linear blend, truncated toward zero by the int cast. Example: from (0,50) to
     * (40,80) at i = 0.5 gives (20,65); at i = 0.33 the x is 13 from 13.2.
     */
    public Point interpolatePoint(Point from, Point to, float i) {
        if (PatchProxy.isSupport(new Object[]{from, to, new Float(i)}, this, patchRedirect, false, "db99da53098a20320fc16f4be5c59bc0", 4611686018427387904L, new Class[]{Point.class, Point.class, Float.TYPE}, Point.class)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{from, to, new Float(i)}, this, patchRedirect, false, "db99da53098a20320fc16f4be5c59bc0", new Class[]{Point.class, Point.class, Float.TYPE}, Point.class);
        }
        Point point = new Point();
        point.x = (int) (((float) from.x) + (((float) (to.x - from.x)) * i));
        point.y = (int) (((float) from.y) + (((float) (to.y - from.y)) * i));
        return point;
    }

    /**
     * Runs its body only while an array is null, so the points keep the size from the first draw
     * even if the view is later resized.
     */
    private void initPoints() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c438edfcdf9920c750f18ea6c336fd5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c438edfcdf9920c750f18ea6c336fd5", new Class[0], Void.TYPE);
        } else if (this.startPoints == null || this.endPoints == null) {
            // For a 100x100 view: checkmark points (0,50), (40,80), (40,80), (100,20); plus points
            // (0,50), (100,50), (50,0), (50,100).
            int width = getRight() - getLeft();
            int height = getBottom() - getTop();
            this.startPoints = new Point[4];
            this.startPoints[0] = new Point(0, height / 2);
            this.startPoints[1] = new Point((width * 2) / 5, (height * 4) / 5);
            this.startPoints[2] = this.startPoints[1];
            this.startPoints[3] = new Point(width, (height * 1) / 5);
            this.endPoints = new Point[4];
            this.endPoints[0] = new Point(0, height / 2);
            this.endPoints[1] = new Point(width, height / 2);
            this.endPoints[2] = new Point(width / 2, 0);
            this.endPoints[3] = new Point(width / 2, height);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "33e492b84acf19572b265b1f0034a999", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "33e492b84acf19572b265b1f0034a999", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        initPoints();
        // A MorphAnimation on the view overrides status with its current 0..100 value.
        float currentPathStatus = this.status == 1 ? 0.0f : 100.0f;
        if (getAnimation() instanceof MorphAnimation) {
            currentPathStatus = ((MorphAnimation) getAnimation()).getCurrentValue();
        }
        // Scales the 0..100 morph value to the 0..1 fraction that updatePath expects.
        updatePath(currentPathStatus / 100.0f);
        canvas.drawPath(this.path, this.paint);
    }
}
