/*
 * Callers pass an anonymous subclass and override only the callbacks they need. Because the class
 * is abstract, it is always used through such a subclass.
 */
package com.calrevex.base;

import android.animation.Animator;

/**
 * An animator listener whose callbacks do nothing until overridden; most users override only the
 * end.
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
