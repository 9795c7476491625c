/*
 * A view Animation that moves a float linearly from startValue to endValue as the framework feeds
 * it interpolated time. It exposes the current float through ValueProvider.getCurrentValue.
 * setValues must run before the animation starts. The Animation framework then calls
 * applyTransformation each frame, and the target view is invalidated only when the value moves by
 * more than 0.001.
 */
package com.meituan.android.movie.tradebase.seat.ainmation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieViewAnimation extends Animation implements ValueProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last value stored by applyTransformation; it is 0 until the first visible change.
     */
    public float currentValue;
    public float endValue;
    public float startValue;
    /**
     * Non-null after construction, since the constructor rejects null before this is assigned.
     */
    public View view;

    public MovieViewAnimation(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3806b4a18290eb32a4e92d167674b41e",  6917529027641081856L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3806b4a18290eb32a4e92d167674b41e", new Class[]{View.class}, Void.TYPE);
        } else if (view == null) {
            // Rejected up front because applyTransformation calls invalidate on the view without
            // checking it.
            throw new NullPointerException("MovieObjectAnimation(), view can't be null");
        } else {
            this.view = view;
        }
    }

    /**
     * Plain setter with no redirect check; if it is never called, both ends stay 0, the value
     * never moves and the view is never invalidated.
     */
    public void setValues(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (PatchProxy.isSupport(new Object[]{new Float(interpolatedTime), transformation}, this, changeQuickRedirect, false, "278e5b5aa9db1a3c7634bcff5e2c3cfb",  4611686018427387904L, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(interpolatedTime), transformation}, this, changeQuickRedirect, false, "278e5b5aa9db1a3c7634bcff5e2c3cfb", new Class[]{Float.TYPE, Transformation.class}, Void.TYPE);
        } else {
            // Linear interpolation, e.g. start 10, end 30, interpolatedTime 0.25 gives 15.
            float value = this.startValue + ((this.endValue - this.startValue) * interpolatedTime);
            // only redraw when the value has visibly changed
            if (Math.abs(value - this.currentValue) > 0.001d) {
                // The transformation argument is left untouched; the effect reaches the screen
                // only through currentValue and the redraw.
                this.currentValue = value;
                this.view.invalidate();
            }
        }
    }

    @Override
    public float getCurrentValue() {
        // Returns the last stored value, which can differ from the exact interpolation by up to
        // 0.001.
        return this.currentValue;
    }
}
