/*
 * Styles itself in the constructor as white text on a rounded solid background, placed at the top
 * right of a FrameLayout. setTargetView places it over a target, wrapping the target in a new
 * frame when needed, and setBadgeCount sets the text and whether the badge shows.
 */
package com.calbefen.view.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round count laid over a target view; a count of 0 hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        // The size is in scaled pixels, the default unit of this setter.
        setTextSize(11);
        setGravity(Gravity.CENTER);
        // 4 dp of side padding, converted with the screen density and truncated to whole pixels.
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF4F7B"));
        // A radius far larger than the badge's height rounds the short ends fully into a pill
        // shape.
        background.setCornerRadius(100);
        setBackgroundDrawable(background);
        // These params also set the badge's place when it joins a frame without params of its own.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // The text is set even when the badge is hidden; 0 or any negative count hides it.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeGravity(int gravity) {
        // Assumes the params are FrameLayout params, as the constructor sets them.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Puts the badge over the target: the target and the badge share a frame that takes the
     * target's place in its parent.
     */
    public void setTargetView(View target) {
        // Leaves any earlier place first, so calling this again moves the badge.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            // A null target leaves the badge detached.
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // A FrameLayout parent takes the badge directly, so it lies against that frame's corner
        // rather than the target's. A second call on a wrapped target ends here as well.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        if (parent != null) {
            // Keeps the target's index and params, so the new frame takes exactly the target's
            // slot and size, while the target fills the frame.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this);
            parent.addView(frame, index, targetParams);
        }
    }
}
