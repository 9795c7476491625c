/*
 * Adds one abstract getRatio to Animation, so a view can read progress from any subclass while
 * drawing.
 */
package com.drarevel.android.presentation.view;

import android.view.animation.Animation;

/**
 * A view animation that carries a progress value, which the animated view reads when it draws
 * (PlusToCheckmarkView reads it on a 0 to 100 scale).
 */
public abstract class ProgressAnimation extends Animation {

    public abstract float getRatio();
}
