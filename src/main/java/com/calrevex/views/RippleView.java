/*
 * Covers the view's image with a solid mask that has an oval hole, then grows the hole from a
 * start radius to an end radius over a fixed time to reveal the image underneath. The constructor
 * reads the radii, offset, mask color and duration from XML attributes. onMeasure works out the
 * end radius from the view's size when none was given. start builds an ObjectAnimator that drives
 * setRadius, and each resulting invalidate makes onDraw rebuild the oval through calcOval and
 * composite it. Every method first asks PatchProxy whether a redirect is supported and, if so,
 * hands the call to PatchProxy.accessDispatch instead of running its own body.
 */
package com.calrevex.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrevex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RippleView extends ImageView implements Animatable {
    /**
     * Static redirect slot passed to PatchProxy.isSupport at the top of each method; when
     * isSupport returns false, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Vertical shift in pixels of the oval's center from the view's middle; a positive value moves
     * it down, and its absolute value enlarges the computed end radius.
     */
    private int mOffsetTopAndBottom;
    /**
     * Smallest radius: the animation's first value and the lower clamp in calcOval; defaults to 20
     * px.
     */
    private int mStarRadius;
    private Paint mMaskPaint;
    private Paint mCoverPaint;
    private ObjectAnimator mAnimator;
    private RectF mOval;
    /**
     * Current radius, written by setRadius on each animation frame and clamped into
     * mStarRadius..mEndRadius when drawn.
     */
    private int mRadius;
    private int mMaskColor;
    /**
     * Largest radius; 0 from the attributes means onMeasure derives it from the view size.
     */
    private int mEndRadius;
    private int mDuration;
    /**
     * Last measured size, kept so onMeasure can tell when the size has changed.
     */
    private int width;
    private int height;
    private Animator.AnimatorListener mListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When a redirect is supported, the whole constructor body is replaced, leaving mOval and
        // the paints unset.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bc0f19c943b3ab982201480964dc79e2", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bc0f19c943b3ab982201480964dc79e2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Allocated once and reused by calcOval on every draw, so no rectangle is created per
        // frame.
        this.mOval = new RectF();
        // In the layout editor no attributes are read and no paints are made; onDraw also returns
        // early there, so the unset paints are not touched.
        if (isInEditMode()) {
            return;
        }
        // Attributes are read by index 0 to 4 in the styleable's declared order. Defaults are
        // offset 0, start radius 20 px, end radius 0 (computed later), color 0 and duration 2000
        // ms. recycle must come after the last read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        this.mOffsetTopAndBottom = array.getDimensionPixelSize(0, 0);
        this.mStarRadius = array.getDimensionPixelSize(1, 20);
        // The radius begins at the start value, so a draw before start() shows the smallest hole.
        this.mRadius = this.mStarRadius;
        this.mEndRadius = array.getDimensionPixelSize(2, 0);
        this.mMaskColor = array.getColor(4, 0);
        this.mDuration = array.getInteger(3, 2000);
        array.recycle();
        // Paints are built after the attributes are read because the mask paint uses mMaskColor.
        initPaint();
        setEnabled(false);
    }

    private void initPaint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "28663400c6fda4474de09587a9aad0d4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "28663400c6fda4474de09587a9aad0d4", new Class[0], Void.TYPE);
            return;
        }
        // Fills the whole view in the mask color.
        this.mMaskPaint = new Paint();
        this.mMaskPaint.setAntiAlias(true);
        this.mMaskPaint.setColor(this.mMaskColor);
        // Paint for the oval; the XOR mode set below makes it combine with the mask instead of
        // painting over it.
        this.mCoverPaint = new Paint();
        this.mCoverPaint.setAntiAlias(true);
        this.mCoverPaint.setColor(-65536);
        // XOR punches the oval out of the mask layer
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        this.mCoverPaint.setXfermode(xfermode);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "9535864b0e477b9839e6e6db2290f3ea", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "9535864b0e477b9839e6e6db2290f3ea", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Measures first so getMeasuredWidth and getMeasuredHeight hold the new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputes only on the first pass or when the measured size has changed.
        if ((this.width == 0 || this.height == 0) || getMeasuredWidth() != this.width || getMeasuredHeight() != this.height) {
            this.width = getMeasuredWidth();
            this.height = getMeasuredHeight();
            // An end radius from the attributes, or one already computed, is kept; once nonzero it
            // is not recomputed, even if the size changes later.
            if (this.mEndRadius == 0) {
                int maxY = (this.height / 2) + Math.abs(this.mOffsetTopAndBottom);
                int maxX = this.width / 2;
                // The end radius is the distance from the oval's center to the farthest corner,
                // rounded by adding 0.5 before truncating. For 400x600 with offset -50: maxX 200,
                // maxY 350, sqrt(162500) ≈ 403.1, which gives 403.
                this.mEndRadius = (int) (Math.sqrt(((double) maxX * maxX) + ((double) maxY * maxY)) + 0.5d);
            }
        }
    }

    /**
     * ObjectAnimator.ofInt reaches this setter by reflection through the property name "radius",
     * so renaming it breaks the animation; invalidate schedules onDraw with the new value.
     */
    public void setRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, "d95771b238a22cc6be15c2a160d65824", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, "d95771b238a22cc6be15c2a160d65824", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mRadius = radius;
        invalidate();
    }

    /**
     * Rebuilds mOval from the current size, radius and offset; onDraw calls it before each
     * composite.
     */
    private void calcOval() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65d4f8081e0759d13e69cdf82ee9303d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65d4f8081e0759d13e69cdf82ee9303d", new Class[0], Void.TYPE);
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Clamps the radius to start..end; if end is below start, min wins and the end value is
        // used. For start 20, end 403 and radius 500, the result is 403.
        this.mRadius = Math.min(Math.max(this.mRadius, this.mStarRadius), this.mEndRadius);
        int x = (w / 2) - this.mRadius;
        // For 400x600, offset 50 and radius 100: x 100, y 250, giving an oval from (100,250) to
        // (300,450), centered 50 px below the middle.
        int y = (h / 2) + this.mOffsetTopAndBottom - this.mRadius;
        this.mOval.set(x, y, x + (this.mRadius * 2), y + (this.mRadius * 2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "5a02c791cc1c195581b8876625f0e297", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "5a02c791cc1c195581b8876625f0e297", new Class[]{Canvas.class}, Void.TYPE);
        } else if (isInEditMode()) {
        } else {
            // The image is drawn first, and the masked layer is composited over it afterwards.
            super.onDraw(canvas);
            calcOval();
            // An offscreen layer keeps the XOR oval combining only with the mask rectangle; drawn
            // straight onto the canvas, it would also clear the image from super.onDraw.
            // restoreToCount then composites the layer onto the image.
            int layer = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, 31);
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.mMaskPaint);
            canvas.drawOval(this.mOval, this.mCoverPaint);
            canvas.restoreToCount(layer);
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the old one. It is read when each event
     * fires, so it can be set before or after start.
     */
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.mListener = listener;
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd8e4aa9697a6ab7047ec4f1fd2462df", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd8e4aa9697a6ab7047ec4f1fd2462df", new Class[0], Void.TYPE);
        } else if (isRunning()) {
        } else {
            // A start while already running does nothing. Otherwise a fresh animator and listener
            // are made, going from mStarRadius to mEndRadius, so each ripple restarts from the
            // smallest hole.
            this.mAnimator = ObjectAnimator.ofInt(this, "radius", this.mStarRadius, this.mEndRadius);
            this.mAnimator.setDuration(this.mDuration);
            // Forwards each animator event to mListener and skips it when no listener is set.
            this.mAnimator.addListener(new Animator.AnimatorListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "85156be7947da79e94ad3319ab93e2e9", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "85156be7947da79e94ad3319ab93e2e9", new Class[]{Animator.class}, Void.TYPE);
                    } else if (RippleView.this.mListener != null) {
                        RippleView.this.mListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "a054f3ba2cd962f622bbb462ebdd8753", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "a054f3ba2cd962f622bbb462ebdd8753", new Class[]{Animator.class}, Void.TYPE);
                    } else if (RippleView.this.mListener != null) {
                        // The end event goes through dispatchAnimationEnd, which checks mListener
                        // again before calling it.
                        RippleView.this.dispatchAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "be0631a70d9b544fc9a285dc87839458", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "be0631a70d9b544fc9a285dc87839458", new Class[]{Animator.class}, Void.TYPE);
                    } else if (RippleView.this.mListener != null) {
                        RippleView.this.mListener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "e5483175047a31f3a1069c2999d09533", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "e5483175047a31f3a1069c2999d09533", new Class[]{Animator.class}, Void.TYPE);
                    } else if (RippleView.this.mListener != null) {
                        RippleView.this.mListener.onAnimationRepeat(animation);
                    }
                }
            });
            this.mAnimator.start();
        }
    }

    /**
     * Calls mListener.onAnimationEnd when a listener is set; the inner listener's end callback
     * uses it.
     */
    private void dispatchAnimationEnd(Animator animation) {
        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "32813e3a6652eeebf9ab001dd2a10ad5", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "32813e3a6652eeebf9ab001dd2a10ad5", new Class[]{Animator.class}, Void.TYPE);
        } else if (this.mListener != null) {
            this.mListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "522d1c48f056f04f29d1cb2dbe786aa4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "522d1c48f056f04f29d1cb2dbe786aa4", new Class[0], Void.TYPE);
        } else if (this.mAnimator != null) {
            // Cancelling a running ObjectAnimator reports onAnimationCancel and then
            // onAnimationEnd, and leaves mRadius at the last value set.
            this.mAnimator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29786829c318ce85a9db19e8c57e50ef", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29786829c318ce85a9db19e8c57e50ef", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // False before the first start and after the animator ends or is cancelled.
        return this.mAnimator != null && this.mAnimator.isRunning();
    }

    public boolean isStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9626d7d54b13791de686ce61cc8078ec", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9626d7d54b13791de686ce61cc8078ec", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True only when an animator exists, has been started, and is not running; false when none
        // was made, when it is not started, or while it runs.
        return (this.mAnimator == null || !this.mAnimator.isStarted() || this.mAnimator.isRunning()) ? false : true;
    }
}
