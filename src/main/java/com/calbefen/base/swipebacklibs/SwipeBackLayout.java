/*
 * Lets the user drag an activity's content off screen from an enabled edge, and finishes the
 * activity once the content is gone. attachToActivity must run first, because it moves the
 * window's content into this layout so the ViewDragHelper can move it. Touches go to the helper,
 * which asks DragCallback whether to capture the content, how far it may move and where to settle
 * on release. Each move updates scrollPercent and notifies listeners, computeScroll animates
 * settling, and a share of 1 finishes the activity.
 */
package com.calbefen.base.swipebacklibs;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so that dragging it from an edge slides it away, and finishes the
 * activity once the drag passes a threshold.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * These alias the helper's edge bits, so they combine with | and pass straight to
     * setEdgeTrackingEnabled.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;

    /** A drag past this share of the width finishes the activity. */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private int edgeFlags = EDGE_LEFT;
    /**
     * Records the edge the current drag started from. Clamping, progress and release all branch on
     * it, and it keeps its value after the drag ends.
     */
    private int trackingEdge;
    private float scrollPercent;
    /**
     * Limits onScrollOverThreshold to one call per drag; it is cleared when a new edge touch is
     * seen.
     */
    private boolean overThreshold;

    /** Told of the drag: its state and share, an edge touch that starts it, passing the threshold. */
    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Without this call the helper would not know the default of left edge only.
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /** Which edges start a drag: EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM, or a sum of them. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        // The field is kept as well, because DragCallback tests it for edge touches and drag
        // ranges.
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The decor view's first child must be a ViewGroup, or this cast throws.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // Removal must come first, since a view can have only one parent and addView would throw
        // otherwise.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the right and finishes the activity. */
    public void scrollToFinishActivity() {
        // Before attachToActivity there is no content to slide, so the activity is finished at
        // once.
        if (contentView == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // Forcing left makes the clamp and progress code treat the slide to +width as a left-edge
        // drag.
        trackingEdge = EDGE_LEFT;
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
        // continueSettling(false) reports whether the slide still has distance to go. Only when
        // nothing is left to animate is the activity finished here; otherwise
        // onViewPositionChanged finishes it once the share reaches 1.
        if (!dragHelper.continueSettling(false) && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onInterceptTouchEvent(event);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // If the helper throws either exception, the event is not intercepted and stays with
            // the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here even when no drag was captured.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle. While it returns true another frame is requested, so the
        // slide continues until it rests.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            boolean edgeTouched = dragHelper.isEdgeTouched(edgeFlags, pointerId);
            if (edgeTouched) {
                // When a touch lies on more than one edge, left wins over right and right over
                // bottom.
                trackingEdge = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId) ? EDGE_LEFT : dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId) ? EDGE_RIGHT : EDGE_BOTTOM;
                overThreshold = false;
                for (SwipeListener listener : listeners) {
                    listener.onEdgeTouch(trackingEdge);
                }
            }
            // Listeners hear of the edge touch even when the touched child is not the content and
            // no drag follows.
            return edgeTouched && child == contentView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any non-zero range enables dragging on that axis; the value is not used as a
            // distance.
            return (edgeFlags & (EDGE_LEFT | EDGE_RIGHT)) != 0 ? 1 : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return (edgeFlags & EDGE_BOTTOM) != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                // Example with width 1000: a drag to -50 clamps to 0 and one to 1200 clamps to
                // 1000, so the content only moves right.
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if (trackingEdge == EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Only a bottom-edge drag moves vertically, and then only upward, within minus the
            // height to 0.
            return trackingEdge == EDGE_BOTTOM ? Math.min(0, Math.max(top, -child.getHeight())) : 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (trackingEdge == EDGE_BOTTOM) {
                // Math.max(1, ...) avoids dividing by zero before layout; for example, top -600 on
                // height 1200 gives 0.5.
                scrollPercent = Math.abs((float) top / Math.max(1, contentView.getHeight()));
            } else {
                scrollPercent = Math.abs((float) left / Math.max(1, contentView.getWidth()));
            }
            if (scrollPercent >= SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            // The isFinishing check stops a second finish when later settle frames also report 1.
            if (scrollPercent >= 1f && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int left = 0;
            int top = 0;
            // The test is strictly greater. With width 1000, a release at left 300 (0.3) settles
            // back to 0, while 301 settles out to 1000. The fling velocities are ignored.
            if (scrollPercent > SCROLL_THRESHOLD) {
                if (trackingEdge == EDGE_LEFT) {
                    left = releasedChild.getWidth();
                } else if (trackingEdge == EDGE_RIGHT) {
                    left = -releasedChild.getWidth();
                } else {
                    top = -releasedChild.getHeight();
                }
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                // Listeners get the share from the last move, so after settling back it reads 0.
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
