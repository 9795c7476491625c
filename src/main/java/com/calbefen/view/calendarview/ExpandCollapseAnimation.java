/*
 * Animates a view's layout height between 0 and its measured height, asking for a new layout on
 * each frame. The constructor measures the view and prepares it. applyTransformation then sets the
 * height for each frame.
 */
package com.calbefen.view.calendarview;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a row of the calendar card to its full height (type 1) or closes it to nothing (type 0),
 * over a short time; a closed row ends up gone.
 */
public class ExpandCollapseAnimation extends Animation {
    public static final int COLLAPSE = 0;
    public static final int EXPAND = 1;
    private static final int DURATION = 300;

    private final View mView;
    private final int mType;
    private final int mHeight;

    public ExpandCollapseAnimation(View view, int type) {
        mView = view;
        mType = type;
        // Measures with the parent's exact width and no height limit to get the row's natural
        // height. With no parent, the width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()) == null ? 0 : ((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mHeight = view.getMeasuredHeight();
        if (type == EXPAND) {
            // An opening row starts at height 0 and visible, so the first frame does not show it
            // at full height.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
        setDuration(DURATION);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        if (mType == EXPAND) {
            // At the end the height becomes WRAP_CONTENT rather than the measured number, so the
            // row can still resize to its content afterwards.
            params.height = interpolatedTime < 1f ? (int) (mHeight * interpolatedTime) : ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (interpolatedTime < 1f) {
            // For example, with mHeight 120 at time 0.25 the height is 120 - 30 = 90.
            params.height = mHeight - (int) (mHeight * interpolatedTime);
        } else {
            // The final frame of a close hides the view instead of setting a height, so the height
            // stays at its last animated value.
            mView.setVisibility(View.GONE);
        }
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
