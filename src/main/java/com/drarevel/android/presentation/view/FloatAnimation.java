/*
 * Interpolates a float between two bounds as the animation runs, stores it for getRatio and
 * invalidates the view on each frame; before the first frame, getRatio returns the start value.
 */
package com.drarevel.android.presentation.view;

import android.view.View;
import android.view.animation.Transformation;

/**
 * Runs a value from one float to another over the animation's duration and redraws the view at
 * each step, so the view can draw itself from getRatio().
 */
public class FloatAnimation extends ProgressAnimation {
    private final View view;
    private final float from;
    private final float to;
    private float ratio;

    public FloatAnimation(View view, float from, float to) {
        this.view = view;
        this.from = from;
        this.to = to;
        this.ratio = from;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 and to 100 with an interpolated time of 0.25 gives 25.
        ratio = from + (to - from) * interpolatedTime;
        view.invalidate();
    }

    @Override
    public float getRatio() {
        return ratio;
    }
}
