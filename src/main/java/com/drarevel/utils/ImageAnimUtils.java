package com.drarevel.utils;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ImageAnimUtils {

    /**
     * Swaps the image's drawable half way through a grow-and-shrink pulse: it grows to scale in the
     * first half of the duration, takes the target drawable and shrinks back in the second half.
     */
    public static void animateSwitch(final ImageView imageView, final Drawable target, long duration, float scale) {
        ScaleAnimation grow = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(duration / 2);
        grow.setRepeatCount(1);
        grow.setRepeatMode(Animation.REVERSE);
        grow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                imageView.setImageDrawable(target);
            }
        });
        imageView.startAnimation(grow);
    }
}
