/*
 * Custom view that strokes a plus sign or a checkmark and morphs between them. Four source points,
 * the ends of the plus's two bars, and four target points, the checkmark's two strokes sharing a
 * corner, are built from the view's size on first draw; updatePath blends each pair by a fraction
 * and rebuilds the path. onDraw takes the fraction from status, or from an attached
 * ProgressAnimation; toggleWithAnimation starts an animation over 0 to 100 and flips status at
 * once. Stroke colour and width come from XML attributes via initAttributes, which each
 * constructor calls after setting status to 1.
 */
package com.drarevel.android.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.presentation.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlusToCheckmarkView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 1为加号状态，2为对号状态
     */
    public int status;
    /**
     * Reused for every frame; updatePath resets it before adding segments.
     */
    private Path path;
    public Paint paint;
    private int strokeColor;
    private int strokeWidth;
    /**
     * Null until the first onDraw; index 2 is the same Point object as index 1, so both checkmark
     * strokes meet at one corner.
     */
    private Point[] targetPoints;
    private Point[] sourcePoints;

    public PlusToCheckmarkView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "331283d38ea9f7529aaff46173e4536c", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "331283d38ea9f7529aaff46173e4536c", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.status = 1;
        this.paint = null;
        initAttributes(context, null);
    }

    public PlusToCheckmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "58e941ac5b489ee9db616062f4e43ee1", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "58e941ac5b489ee9db616062f4e43ee1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.status = 1;
        this.paint = null;
        initAttributes(context, attrs);
    }

    public PlusToCheckmarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "de8fbbee6fb36ece5c18487beedc1325", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "de8fbbee6fb36ece5c18487beedc1325", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.status = 1;
        this.paint = null;
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b610d7c9fa7674d997f5e593d21dc04a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b610d7c9fa7674d997f5e593d21dc04a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        if (attrs != null) {
            // The typed array is recycled after reading; both values fall back to the defaults
            // used when no attributes are given.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieSearchPlusToCheckmarkView);
            this.strokeColor = typedArray.getColor(R.styleable.MovieSearchPlusToCheckmarkView_pathColor, -65536);
            // Read as a plain integer and applied as a stroke width in pixels, so it is not scaled
            // by screen density.
            this.strokeWidth = typedArray.getInt(R.styleable.MovieSearchPlusToCheckmarkView_pathSize, 2);
            typedArray.recycle();
        } else {
            this.strokeColor = -65536;
            this.strokeWidth = 2;
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; STROKE draws the path as lines rather than a filled
        // shape.
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(this.strokeColor);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.path = new Path();
    }

    public void setStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "d4d8444a12b8aa1a6ff6a82958a0669f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, "d4d8444a12b8aa1a6ff6a82958a0669f", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.status = status;
        // Redraws straight to the new state without animation; any value other than 1 is drawn as
        // the checkmark, since onDraw tests only for 1.
        invalidate();
    }

    public void toggleWithAnimation(long duration) {
        FloatAnimation floatAnimation;
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "2057f11de24e8bf4d594a3c985ff8290", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "2057f11de24e8bf4d594a3c985ff8290", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // The animation runs 0 to 100 when leaving the plus and 100 to 0 when leaving the
        // checkmark, on the scale onDraw uses.
        if (this.status == 1) {
            floatAnimation = new FloatAnimation(this, 0.0f, 100.0f);
        } else {
            floatAnimation = new FloatAnimation(this, 100.0f, 0.0f);
        }
        floatAnimation.setDuration(duration);
        startAnimation(floatAnimation);
        // Status flips as soon as the animation starts, so it already names the end state that
        // onDraw shows once no ProgressAnimation is attached.
        this.status = this.status == 1 ? 2 : 1;
    }

    private void updatePath(float percent) {
        if (PatchProxy.isSupport(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, "bb736d6cb6f3695592299fe30df3358a", 4611686018427387904L, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, "bb736d6cb6f3695592299fe30df3358a", new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        Point pointA = interpolate(this.sourcePoints[0], this.targetPoints[0], percent);
        Point pointB = interpolate(this.sourcePoints[1], this.targetPoints[1], percent);
        // Pairs are crossed: C goes from the bottom of the vertical bar (source 3) to the shared
        // corner (target 2), D from the top of the bar (source 2) to the checkmark's far tip
        // (target 3).
        Point pointC = interpolate(this.sourcePoints[3], this.targetPoints[2], percent);
        Point pointD = interpolate(this.sourcePoints[2], this.targetPoints[3], percent);
        // Example, a 100 by 100 view at 0.5: A (0,50), B (70,65), C (45,90), D (75,10), two
        // separate strokes midway between the shapes.
        this.path.reset();
        this.path.moveTo((float) pointA.x, (float) pointA.y);
        this.path.lineTo((float) pointB.x, (float) pointB.y);
        // When B and C coincide, as at fraction 1 where both are the corner, the second stroke
        // continues the first as one subpath so the corner is joined; otherwise moveTo starts a
        // separate stroke.
        if (!(pointB.x == pointC.x && pointB.y == pointC.y)) {
            this.path.moveTo((float) pointC.x, (float) pointC.y);
        }
        this.path.lineTo((float) pointD.x, (float) pointD.y);
    }

    public Point interpolate(Point point1, Point point2, float ratio) {
        if (PatchProxy.isSupport(new Object[]{point1, point2, new Float(ratio)}, this, changeQuickRedirect, false, "dca2141936938eee1f2f9452cdab69e4", 4611686018427387904L, new Class[]{Point.class, Point.class, Float.TYPE}, Point.class)) {
            return (Point) PatchProxy.accessDispatch(new Object[]{point1, point2, new Float(ratio)}, this, changeQuickRedirect, false, "dca2141936938eee1f2f9452cdab69e4", new Class[]{Point.class, Point.class, Float.TYPE}, Point.class);
        }
        Point point = new Point();
        // Linear blend truncated toward zero by the int cast; ratio 0 gives point1, 1 gives
        // point2. Example: (0,50) to (40,80) at 0.5 gives (20,65).
        point.x = (int) (((float) point1.x) + (((float) (point2.x - point1.x)) * ratio));
        point.y = (int) (((float) point1.y) + (((float) (point2.y - point1.y)) * ratio));
        return point;
    }

    private void initPoints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31daf8b6cb0c2be0643bb2130ff79798", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31daf8b6cb0c2be0643bb2130ff79798", new Class[0], Void.TYPE);
        } else if (this.targetPoints == null || this.sourcePoints == null) {
            int width = getRight() - getLeft();
            int height = getBottom() - getTop();
            this.targetPoints = new Point[4];
            // Checkmark for a 100 by 50 view: left tip (0,25), corner (40,40), right tip (100,10).
            this.targetPoints[0] = new Point(0, height / 2);
            this.targetPoints[1] = new Point((width * 2) / 5, (height * 4) / 5);
            this.targetPoints[2] = this.targetPoints[1];
            this.targetPoints[3] = new Point(width, (height * 1) / 5);
            this.sourcePoints = new Point[4];
            // Plus: a horizontal bar from (0,h/2) to (w,h/2) and a vertical bar from (w/2,0) to
            // (w/2,h), each spanning the view.
            this.sourcePoints[0] = new Point(0, height / 2);
            this.sourcePoints[1] = new Point(width, height / 2);
            this.sourcePoints[2] = new Point(width / 2, 0);
            this.sourcePoints[3] = new Point(width / 2, height);
        }
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "51d164453085041f9ea747af9da0d3a2", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "51d164453085041f9ea747af9da0d3a2", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        initPoints();
        // Without an animation the view shows the state for status: 0 for the plus, 100 for the
        // checkmark.
        float ratio = this.status == 1 ? 0.0f : 100.0f;
        // An attached animation overrides this only when it is a ProgressAnimation; any other
        // leaves the static state.
        if (getAnimation() instanceof ProgressAnimation) {
            ratio = ((ProgressAnimation) getAnimation()).getRatio();
        }
        // Divided by 100 because updatePath works on a 0 to 1 fraction.
        updatePath(ratio / 100.0f);
        canvas.drawPath(this.path, this.paint);
    }
}
