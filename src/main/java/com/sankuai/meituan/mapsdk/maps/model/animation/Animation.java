/*
 * Describes a marker animation through a duration of 500 by default, an optional interpolator and
 * an optional listener. Subclasses report their kind by overriding getType, and this base answers
 * NONE. Code that plays the animation can switch on that type.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * An animation of a marker: its length and pace, and who hears it start and end.
 */
public class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /** The kinds of animation that the map adapters tell apart. */
    public enum AnimationType {
        NONE, TRANSLATE
    }

    /**
     * No check is made, so a zero or negative duration is stored as given.
     */
    private long duration = 500;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public AnimationListener getAnimationListener() {
        return listener;
    }

    /**
     * Overridden by subclasses such as TranslateAnimation, so callers can tell kinds apart by type
     * instead of by instanceof.
     */
    public AnimationType getType() {
        return AnimationType.NONE;
    }
}
