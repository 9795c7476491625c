/*
 * A TextView that counts down from mDuration ms to zero with a ValueAnimator, rewriting its text
 * with the whole seconds left on each frame. Reaching zero calls onAnimatorEnd. A tap during the
 * count cancels the animation and calls onJumpClick, so the end callback doesn't follow. Detaching
 * from the window cancels the count without calling either.
 */
package com.calrevex.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The splash's skip button: it counts down the splash's duration, showing the seconds left, and
 * tells its callback when the count ends or when it is tapped.
 */
public class JumpView extends TextView {

    public interface Callback {
        void onAnimatorEnd();

        void onJumpClick();
    }

    private Callback callback;
    /**
     * Countdown length in ms; setmDuration affects only the next start.
     */
    private long mDuration = 3000;
    private ValueAnimator animator;

    public JumpView(Context context) {
        this(context, null);
    }

    public JumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown first so that its end callback can't also fire after the
                // tap.
                stop();
                if (callback != null) {
                    callback.onJumpClick();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setmDuration(long duration) {
        this.mDuration = duration;
    }

    /** Shows the button and starts counting down. */
    public void start() {
        // Cancels any running count, so a second start restarts the countdown rather than running
        // two at once.
        stop();
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(mDuration, 0);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rounds up so the label never shows 0 while time remains: 2300 ms left shows 3,
                // and 0 appears only at the end.
                long left = (long) Math.ceil((Float) animation.getAnimatedValue() / 1000f);
                setText("跳过 " + left);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            // A flag per animator: Android calls onAnimationEnd after onAnimationCancel, so this
            // flag tells a natural end from a stop.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callback != null) {
                    callback.onAnimatorEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
