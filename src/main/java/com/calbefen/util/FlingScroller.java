/*
 * Animates a scroll position over time in one of two modes: a fixed-duration move between two
 * points (startScroll), or a fling that slows down from a given velocity and stops inside x and y
 * bounds (fling). Either start method records the start time, the start and target points and a
 * duration. The caller then polls computeScrollOffset once per frame and reads the position back
 * through getCurrY. Fling paths follow distance fractions from a 101-entry table built once in the
 * static initializer, while plain moves follow the supplied Interpolator or viscousFluid. Most
 * methods first ask PatchProxy whether a patch replaces them and, if so, return the dispatched
 * result instead of running their own body.
 */
package com.calbefen.util;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlingScroller {

    /**
     * Static hook passed to every PatchProxy.isSupport call in this class, and shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to 0 by startScroll (interpolated move) and to 1 by fling (spline slowdown);
     * computeScrollOffset and getCurrVelocity branch on it.
     */
    private int mMode;
    private int mStartX;
    private int mStartY;
    private int mFinalX;
    private int mFinalY;
    /**
     * These bounds are set only by fling and are read only in fling mode, where
     * computeScrollOffset clamps positions to them.
     */
    private int mMinX;
    private int mMaxX;
    private int mMinY;
    private int mMaxY;
    private int mCurrX;
    private int mCurrY;
    private long mStartTime;
    private int mDuration;
    /**
     * Holds 1/mDuration; in mode 0 it is multiplied by the elapsed milliseconds to give the time
     * fraction.
     */
    private float mDurationReciprocal;
    private float mDeltaX;
    private float mDeltaY;
    private boolean mFinished;
    private Interpolator mInterpolator;
    /**
     * Pixels per inch, taken as display density times 160.
     */
    private float mPpi;
    /**
     * Deceleration at the system scroll friction; only getCurrVelocity reads it, and only outside
     * fling mode.
     */
    private float mDeceleration;
    /**
     * Deceleration at friction 0.84. Multiplied by mFlingFriction, it forms the scale F used in
     * the spline formulas.
     */
    private float mDecelerationCoefficient;
    private float mFlingFriction;
    /**
     * Milliseconds per spline time unit, 1000 by default. It scales fling duration only, not
     * distance.
     */
    private float mDistanceCoefficient;
    /**
     * Speed of the last fling. It is never negative, because fling computes it as a square root.
     */
    private float mVelocity;
    private float mCurrVelocity;
    /**
     * Unclamped fling distance along the path. It is never negative, because it is multiplied by
     * the sign of a magnitude.
     */
    private int mSplineDistance;
    /**
     * SPLINE_POSITIONS[i] is the fraction of fling distance covered after time fraction i/100, and
     * SPLINE_TIMES[i] is the time fraction at distance fraction i/100; both end with 1 at index
     * 100.
     */
    private static float[] SPLINE_POSITIONS;
    private static float[] SPLINE_TIMES;
    /**
     * When true, a fling started while an animation is still running can add the old velocity to
     * the new one.
     */
    private boolean mFlywheel;
    /**
     * Holds ln(0.78)/ln(0.9), about 2.358; the spline formulas use it as the exponent D.
     */
    private static float DECELERATION_RATE;
    private static float VISCOUS_FLUID_SCALE;
    private static float VISCOUS_FLUID_NORMALIZE;

    // Precomputes the spline tables used for fling position and time
    static {
        // If a patch takes over the static block, the tables and constants below stay unset.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "53d16c4a48bc17e5388436f498bef432", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "53d16c4a48bc17e5388436f498bef432", new Class[0], Void.TYPE);
        } else {
            DECELERATION_RATE = (float) (Math.log(0.78D) / Math.log(0.9D));
            SPLINE_POSITIONS = new float[101];
            SPLINE_TIMES = new float[101];
            // These lower bisection bounds are not reset between entries, so each search starts
            // from the previous root. This works because alpha rises with i and both curves
            // increase on [0,1].
            float xMin = 0.0F;
            float yMin = 0.0F;

            float alpha;
            float coef;
            float finalCoef;
            int i;
            // Fills entries 0 to 99; entry 100 is set to 1 after the loop.
            for (i = 0; i < 100; ++i) {
                alpha = (float) i / 100.0F;
                coef = 1.0F;

                // Bisects t in [xMin, coef] on the cubic Bezier with control values 0, 0.175,
                // 0.35, 1 (the time curve) until it is within 1e-5 of alpha.
                while (true) {
                    finalCoef = xMin + (coef - xMin) / 2.0F;
                    float tp = 3.0F * finalCoef * (1.0F - finalCoef);
                    float dxx = tp * ((1.0F - finalCoef) * 0.175F + 0.35000002F * finalCoef) + finalCoef * finalCoef * finalCoef;
                    float dx = dxx - alpha;
                    if (Math.abs(dx) < 1.0E-5D) {
                        // At that t, stores the companion Bezier with control values 0, 0.5, 1, 1
                        // (the distance curve), so time fraction alpha maps to a distance
                        // fraction. For example, i = 0 gives t near 0 and a position near 0.
                        SPLINE_POSITIONS[i] = tp * ((1.0F - finalCoef) * 0.5F + finalCoef) + finalCoef * (finalCoef * finalCoef);
                        // Resets the upper bound, which is now reused for the inverse search on
                        // the distance curve.
                        finalCoef = 1.0F;

                        while (true) {
                            coef = yMin + (finalCoef - yMin) / 2.0F;
                            tp = 3.0F * coef * (1.0F - coef);
                            dxx = tp * ((1.0F - coef) * 0.5F + coef) + coef * coef * coef;
                            dx = dxx - alpha;
                            if (Math.abs(dx) < 1.0E-5D) {
                                // Inverse table entry: the time-curve value at the t where the
                                // distance curve equals alpha.
                                SPLINE_TIMES[i] = tp * ((1.0F - coef) * 0.175F + 0.35000002F * coef) + coef * (coef * coef);
                                break;
                            }

                            if (dxx > alpha) {
                                finalCoef = coef;
                            } else {
                                yMin = coef;
                            }
                        }
                        break;
                    }

                    // If the curve overshoots alpha, the root lies below the midpoint, so the
                    // upper bound shrinks; otherwise the lower bound rises.
                    if (dxx > alpha) {
                        coef = finalCoef;
                    } else {
                        xMin = finalCoef;
                    }
                }
            }

            SPLINE_TIMES[100] = 1.0F;
            SPLINE_POSITIONS[100] = 1.0F;
            VISCOUS_FLUID_SCALE = 8.0F;
            // NORMALIZE must be 1 while viscousFluid(1) is evaluated, so that the raw end value is
            // measured. Its reciprocal then makes viscousFluid(1) return 1.
            VISCOUS_FLUID_NORMALIZE = 1.0F;
            VISCOUS_FLUID_NORMALIZE = 1.0F / viscousFluid(1.0F);
        }
    }

    /**
     * Returns 386.0878 times mPpi times friction, so the result grows linearly with screen
     * density.
     */
    private float computeDeceleration(float friction) {
        return 386.0878F * this.mPpi * friction;
    }

    public final boolean isFinished() {
        return this.mFinished;
    }

    /**
     * Passing true makes computeScrollOffset return false at once and leaves the current position
     * where it is, without jumping to the final point.
     */
    public final void setFinished(boolean finished) {
        this.mFinished = finished;
    }

    public final int getCurrY() {
        return this.mCurrY;
    }

    /**
     * In fling mode, returns the speed from the latest computeScrollOffset. Otherwise it decays
     * mVelocity linearly: for example, mVelocity 1000, mDeceleration 4000 and 500 ms give 1000 -
     * 4000*500/2000 = 0.
     */
    public float getCurrVelocity() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bb20f39036ebfb2ea9f892bf4eeca2a", 4611686018427387904L, new Class[0], Float.TYPE) ? ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bb20f39036ebfb2ea9f892bf4eeca2a", new Class[0], Float.TYPE)).floatValue() : this.mMode == 1 ? this.mCurrVelocity : this.mVelocity - this.mDeceleration * (float) this.timePassed() / 2000.0F;
    }

    public final int getFinalY() {
        return this.mFinalY;
    }

    /**
     * Returns false only when the animation was already finished. The call that reaches the end
     * still returns true, so the caller gets one more frame at the final position.
     */
    public boolean computeScrollOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af2b4c73613af0062d751f3824003898", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af2b4c73613af0062d751f3824003898", new Class[0], Boolean.TYPE);
        } else if (this.mFinished) {
            return false;
        } else {
            // Elapsed milliseconds on the same animation clock that the start methods recorded.
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.mStartTime);
            if (timePassed < this.mDuration) {
                switch (mMode) {
                    case 0:
                        // Example: a duration of 250 ms with 125 ms elapsed gives sc 0.5.
                        // viscousFluid(0.5) is about 0.969, so a dy of 200 moves mCurrY by
                        // round(193.8) = 194.
                        float sc = (float) timePassed * this.mDurationReciprocal;
                        float coef = mInterpolator == null ? viscousFluid(sc) : mInterpolator.getInterpolation(sc);
                        mCurrX = mStartX + Math.round(coef * mDeltaX);
                        mCurrY = mStartY + Math.round(coef * mDeltaY);
                        break;
                    case 1:
                        // Example: a duration of 1000 ms with 255 ms elapsed gives p 0.255 and
                        // index 25. Distance is interpolated between SPLINE_POSITIONS[25] and
                        // [26], and velocityCoef is the slope between them.
                        float p = (float) timePassed / (float) mDuration;
                        int index = (int) (100.0F * p);
                        float distanceCoef = 1.0F;
                        float velocityCoef = 0.0F;
                        // index can reach 100 only through float rounding near the end. The
                        // defaults then put the position at the final point with zero speed.
                        if (index < 100) {
                            float t_inf = (float) index / 100.0F;
                            float t_sup = (float) (index + 1) / 100.0F;
                            float d_inf = SPLINE_POSITIONS[index];
                            float d_sup = SPLINE_POSITIONS[index + 1];
                            velocityCoef = (d_sup - d_inf) / (t_sup - t_inf);
                            distanceCoef = d_inf + (p - t_inf) * velocityCoef;
                        }

                        // Scales the slope by spline distance per millisecond, then by 1000, to
                        // give a per-second speed.
                        this.mCurrVelocity = velocityCoef * (float) mSplineDistance / (float) mDuration * 1000.0F;
                        // Interpolates toward the final point, which is already clamped, then
                        // clamps again to the bounds; this matters when the start lies outside
                        // them.
                        mCurrX = mStartX + Math.round(distanceCoef * (float) (mFinalX - mStartX));
                        mCurrX = Math.min(mCurrX, mMaxX);
                        mCurrX = Math.max(mCurrX, mMinX);
                        mCurrY = mStartY + Math.round(distanceCoef * (float) (mFinalY - mStartY));
                        mCurrY = Math.min(mCurrY, mMaxY);
                        mCurrY = Math.max(mCurrY, mMinY);
                        // A fling can finish before its duration ends, once both axes round to
                        // their targets.
                        if (mCurrX == mFinalX && mCurrY == mFinalY) {
                            mFinished = true;
                        }
                }
            } else {
                // Once the duration has passed, both modes snap to the final point.
                this.mCurrX = this.mFinalX;
                this.mCurrY = this.mFinalY;
                this.mFinished = true;
            }

            return true;
        }
    }

    /**
     * The scroller starts finished, so computeScrollOffset returns false until startScroll or
     * fling runs. A null interpolator makes mode 0 use viscousFluid.
     */
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        if (PatchProxy.isSupport(new Object[]{context, interpolator, flywheel ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a61dbe7b96cdbdc35d00337272ea79e8", 6917529027641081856L, new Class[]{Context.class, Interpolator.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, interpolator, flywheel ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "a61dbe7b96cdbdc35d00337272ea79e8", new Class[]{Context.class, Interpolator.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mDistanceCoefficient = 1000.0F;
        this.mFlingFriction = ViewConfiguration.getScrollFriction();
        this.mFinished = true;
        this.mInterpolator = interpolator;
        // Density is relative to a 160 dpi baseline, so this product is pixels per inch.
        float ppi = context.getResources().getDisplayMetrics().density * 160.0F;
        this.mPpi = ppi;
        this.mDeceleration = this.computeDeceleration(ViewConfiguration.getScrollFriction());
        this.mFlywheel = flywheel;
        this.mDecelerationCoefficient = this.computeDeceleration(0.84F);
    }

    /**
     * Passes a null interpolator, so plain moves follow viscousFluid.
     */
    public FlingScroller(Context context) {
        this(context, (Interpolator) null);
        // Java requires this(...) to come first, so this patch check runs only after the delegated
        // constructor has set the fields.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7443f1cd2ed2b6c6f3ef6ad444134fab", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7443f1cd2ed2b6c6f3ef6ad444134fab", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public FlingScroller(Context context, Interpolator interpolator) {
        // Flywheel is on when the app targets API level 11 or later.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= 11);
        if (PatchProxy.isSupport(new Object[]{context, interpolator}, this, changeQuickRedirect, false, "9db8133549a9995ef169cd382cf89042", 6917529027641081856L, new Class[]{Context.class, Interpolator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, interpolator}, this, changeQuickRedirect, false, "9db8133549a9995ef169cd382cf89042", new Class[]{Context.class, Interpolator.class}, Void.TYPE);
        }
    }

    /**
     * Starts a mode-0 move of (dx, dy) lasting duration milliseconds from the current animation
     * time. The target is not clamped: for example, startX 10 with dx -30 gives mFinalX -20.
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (PatchProxy.isSupport(new Object[]{startX, startY, dx, dy, duration}, this, changeQuickRedirect, false, "6c9e6e66e6c664be5adec5cc6101e8b0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{startX, startY, dx, dy, duration}, this, changeQuickRedirect, false, "6c9e6e66e6c664be5adec5cc6101e8b0", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        mMode = 0;
        mFinished = false;
        mDuration = duration;
        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;
        mFinalX = startX + dx;
        mFinalY = startY + dy;
        mDeltaX = (float) dx;
        mDeltaY = (float) dy;
        mDurationReciprocal = 1.0F / (float) mDuration;
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (PatchProxy.isSupport(new Object[]{startX, startY, velocityX, velocityY, minX, maxX, minY, maxY}, this, changeQuickRedirect, false, "e8a64beb80c80617d307973426d5f8f3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{startX, startY, velocityX, velocityY, minX, maxX, minY, maxY}, this, changeQuickRedirect, false, "e8a64beb80c80617d307973426d5f8f3", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // While an animation still runs, its current speed is split along the old start-to-final
        // direction. If compareFloat returns 0 for the velocity signs on both axes, the old
        // components are added. Example: an old speed of 1000 straight down gives (0, 1000), so a
        // new velocity of (0, 2000) becomes (0, 3000).
        if (this.mFlywheel && !this.mFinished) {
            float oldVel = this.getCurrVelocity();
            float dx = (float) (this.mFinalX - this.mStartX);
            float dy = (float) (this.mFinalY - this.mStartY);
            float hyPotenuse = (float) Math.sqrt((double) (dx * dx + dy * dy));
            float ndx = dx / hyPotenuse;
            float ndy = dy / hyPotenuse;
            float oldVelocityX = oldVel * ndx;
            float oldVelocityY = oldVel * ndy;
            if (ToastUtil.compareFloat(Math.signum((float) velocityX), Math.signum(oldVelocityX)) == 0 && ToastUtil.compareFloat(Math.signum((float) velocityY), Math.signum(oldVelocityY)) == 0) {
                velocityX = (int) ((float) velocityX + oldVelocityX);
                velocityY = (int) ((float) velocityY + oldVelocityY);
            }
        }

        this.mMode = 1;
        this.mFinished = false;
        // Only the magnitude drives duration and distance; the direction comes back through coeffX
        // and coeffY.
        float velocity = (float) Math.sqrt((double) ((float) velocityX * velocityX + velocityY * velocityY));
        mVelocity = velocity;
        this.mDuration = this.getSplineFlingDuration(velocity);
        this.mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mStartX = startX;
        mStartY = startY;
        // With zero velocity the coefficients are 1, but the spline distance is then 0, so the
        // target equals the start and the duration is 0.
        float coeffX = ToastUtil.compareFloat(velocity, 0.0f) == 0 ? 1.0F : (float) velocityX / velocity;
        float coeffY = ToastUtil.compareFloat(velocity, 0.0f) == 0 ? 1.0F : (float) velocityY / velocity;
        double totalDistance = this.getSplineFlingDistance(velocity);
        this.mSplineDistance = (int) (totalDistance * (double) Math.signum(velocity));
        mMinX = minX;
        mMaxX = maxX;
        mMinY = minY;
        mMaxY = maxY;
        // The target is clamped, so a fling toward a bound covers the shorter distance over the
        // full spline duration.
        mFinalX = mStartX + (int) Math.round(totalDistance * (double) coeffX);
        mFinalX = Math.min(mFinalX, mMaxX);
        mFinalX = Math.max(mFinalX, mMinX);
        mFinalY = mStartY + (int) Math.round(totalDistance * (double) coeffY);
        mFinalY = Math.min(mFinalY, mMaxY);
        mFinalY = Math.max(mFinalY, mMinY);
    }

    /**
     * Natural log of 0.35*|v| divided by F = mFlingFriction*mDecelerationCoefficient. Zero
     * velocity gives negative infinity, which drives both duration and distance to 0.
     */
    private double getSplineDeceleration(float velocity) {
        return PatchProxy.isSupport(new Object[]{velocity}, this, changeQuickRedirect, false, "c805dbca07230701535c8f957aea77f5", 4611686018427387904L, new Class[]{Float.TYPE}, Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[]{velocity}, this, changeQuickRedirect, false, "c805dbca07230701535c8f957aea77f5", new Class[]{Float.TYPE}, Double.TYPE)).doubleValue() : Math.log((double) (0.35F * Math.abs(velocity) / (this.mFlingFriction * this.mDecelerationCoefficient)));
    }

    /**
     * Computes exp(l/(D-1)) scaled by mDistanceCoefficient. With D about 2.358, duration grows as
     * (0.35|v|/F)^0.736, so doubling the velocity multiplies it by about 1.67.
     */
    private int getSplineFlingDuration(float velocity) {
        if (PatchProxy.isSupport(new Object[]{velocity}, this, changeQuickRedirect, false, "ed21fefb5b9fabef5df2c1ca833210c1", 4611686018427387904L, new Class[]{Float.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{velocity}, this, changeQuickRedirect, false, "ed21fefb5b9fabef5df2c1ca833210c1", new Class[]{Float.TYPE}, Integer.TYPE);
        }
        double l = this.getSplineDeceleration(velocity);
        double decelMinusOne = DECELERATION_RATE - 1.0D;
        return (int) (Math.exp(l / decelMinusOne) * (double) this.mDistanceCoefficient);
    }

    /**
     * Takes effect at the next fling, because only getSplineFlingDuration reads it; a running
     * fling keeps its duration.
     */
    public void setDistanceCoefficient(float distanceCoefficient) {
        this.mDistanceCoefficient = distanceCoefficient;
    }

    /**
     * Computes F*exp(D/(D-1)*l), which equals F*(0.35|v|/F)^1.736. Doubling the velocity
     * multiplies the distance by about 3.33.
     */
    private double getSplineFlingDistance(float velocity) {
        if (PatchProxy.isSupport(new Object[]{velocity}, this, changeQuickRedirect, false, "d098ead6aaa84a27b35059b12f2a901d", 4611686018427387904L, new Class[]{Float.TYPE}, Double.TYPE)) {
            return (Double) PatchProxy.accessDispatch(new Object[]{velocity}, this, changeQuickRedirect, false, "d098ead6aaa84a27b35059b12f2a901d", new Class[]{Float.TYPE}, Double.TYPE);
        }
        double l = this.getSplineDeceleration(velocity);
        double decelMinusOne = DECELERATION_RATE - 1.0D;
        return (double) (this.mFlingFriction * this.mDecelerationCoefficient) * Math.exp((double) DECELERATION_RATE / decelMinusOne * l);
    }

    /**
     * Maps a time fraction to a distance fraction. Below 1 the scaled x gives x - (1 - e^-x).
     * Above 1 the curve rises exponentially toward 1 from 0.36787945, the value the first branch
     * reaches at 1, so the curve stays continuous. Example: 0.5 becomes 4, then 0.3679 + (1 -
     * e^-3)*0.6321, about 0.9685, then about 0.969 after normalizing.
     */
    public static float viscousFluid(float x) {
        if (PatchProxy.isSupport(new Object[]{x}, null, changeQuickRedirect, true, "2c270613df0791f3c02fa854f5a1aa72", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{x}, null, changeQuickRedirect, true, "2c270613df0791f3c02fa854f5a1aa72", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
        } else {
            x *= VISCOUS_FLUID_SCALE;
            if (x < 1.0F) {
                x -= 1.0F - (float) Math.exp((double) (-x));
            } else {
                float start = 0.36787945F;
                x = 1.0F - (float) Math.exp((double) (1.0F - x));
                x = start + x * (1.0F - start);
            }

            x *= VISCOUS_FLUID_NORMALIZE;
            return x;
        }
    }

    /**
     * Milliseconds since the last startScroll or fling, truncated to int. The value keeps growing
     * after the animation finishes.
     */
    public int timePassed() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29f876e2a15d21c3683922b307ef1f60", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29f876e2a15d21c3683922b307ef1f60", new Class[0], Integer.TYPE)).intValue() : (int) (AnimationUtils.currentAnimationTimeMillis() - this.mStartTime);
    }
}
