/* Stand-in for the Gaode (AMap) map SDK (com.amap.api.maps; not served by any registry): a plain map that keeps its state and draws nothing. */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.Marker;

public abstract class Animation {
    long duration = 250;
    Interpolator interpolator;
    AnimationListener listener;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Stored but unused here: AMap animates over this duration, but this stub jumps to the end.
     */
    public void setDuration(long duration) { this.duration = duration; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    /** Runs on the marker: tells the start, applies the end state, tells the end. */
    public void run(Marker marker) {
        if (listener != null) listener.onAnimationStart();
        apply(marker);
        if (listener != null) listener.onAnimationEnd();
    }

    abstract void apply(Marker marker);
}
