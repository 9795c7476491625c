/*
 * Extends NestedScrollView so that one listener hears three vertical scroll offsets: when a touch
 * goes down, when it goes up, and where a fling will stop. dispatchTouchEvent observes touch
 * events before the normal handling runs. Flings are replayed on a private scroller to predict
 * their resting offset. setOnScrollTouchListener assigns the listener and creates that scroller in
 * the same call. Two helpers compute the largest scroll offset and scroll downward without passing
 * it.
 */
package com.meituan.android.movie.tradebase.seatorder;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the touch and predicted-fling offsets. While it is null, nothing is reported and
     * fling skips the prediction.
     */
    private ScrollTouchListener touchListener;
    /**
     * Used only to compute where a fling would end; it never moves this view. It stays null until
     * setOnScrollTouchListener has been called.
     */
    private ScrollerCompat flinger;

    public interface ScrollTouchListener {
        void onTouchDown(int currY);

        void onScrolled(int currY);

        void onTouchUp(int currY);
    }

    public MovieScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e817e19dcc383df3fd4e6f5dff665644", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e817e19dcc383df3fd4e6f5dff665644", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "352ed99b28de944c8bfaa21f0bfa86a7", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "352ed99b28de944c8bfaa21f0bfa86a7", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public void setOnScrollTouchListener(ScrollTouchListener touchListener) {
        // When PatchProxy reports a patch for this method, accessDispatch runs it and the
        // assignments below are skipped. Every method in this class opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{touchListener}, this, changeQuickRedirect, false, "8bd0a7dece158b86ec7fe4ef17d1088d", 4611686018427387904L, new Class[]{ScrollTouchListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{touchListener}, this, changeQuickRedirect, false, "8bd0a7dece158b86ec7fe4ef17d1088d", new Class[]{ScrollTouchListener.class}, Void.TYPE);
            return;
        }
        // Passing null stops reporting but still replaces the scroller. The new scroller uses the
        // default interpolator, since null is passed.
        this.touchListener = touchListener;
        this.flinger = ScrollerCompat.create(getContext(), null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "de1485f2def0e431b882db6104f1b87a", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "de1485f2def0e431b882db6104f1b87a", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves, cancels and other actions are not
        // reported. The listener sees the offset before super handles the event, and the event is
        // always passed on, so scrolling itself is unchanged.
        switch (ev.getAction()) {
            case 0:
                if (this.touchListener != null) {
                    this.touchListener.onTouchDown(getScrollY());
                    break;
                }
                break;
            case 1:
                if (this.touchListener != null) {
                    this.touchListener.onTouchUp(getScrollY());
                    break;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, "92523959763dbb64cd24c51adef9ac51", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, "92523959763dbb64cd24c51adef9ac51", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.fling(velocityY);
        // This is the content height inside the padding. For example, a 1000 px view with 20 px
        // top and bottom padding gives 960.
        int height = (getHeight() - getPaddingBottom()) - getPaddingTop();
        int bottom = getChildAt(0).getHeight();
        if (this.touchListener != null) {
            // Runs the same fling on a separate scroller and reports its resulting offset
            this.flinger.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, bottom - height), 0, height / 2);
            // With a 3000 px child and a 960 px viewport, the fling is bounded to 0 through 2040
            // vertically, with 480 px of overscroll and no horizontal travel. getFinalY returns
            // the end offset within those bounds.
            this.touchListener.onScrolled(this.flinger.getFinalY());
        }
    }

    /**
     * Returns the child height minus the padded viewport height, floored at 0, or 0 when there is
     * no child. For example, a 3000 px child, a 1000 px view and 20 px of padding on each side
     * give 3000 - 960 = 2040. A child shorter than the viewport gives 0.
     */
    public int getScrollRange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a62a76c8c3aa65a9d0572aca98aba2a", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a62a76c8c3aa65a9d0572aca98aba2a", new Class[0], Integer.TYPE)).intValue();
        }
        return (getChildCount() > 0 ? Math.max(0, getChildAt(0).getHeight() - (((getHeight() - getPaddingBottom()) - getPaddingTop()) - 0)) : 0) - 0;
    }

    /**
     * Scrolls down by at most the distance left before getScrollRange. For example, range 2040,
     * scrollY 2000 and dy 100 scroll 40. Only the upper bound is applied, so a negative dy reaches
     * scrollBy unchanged.
     */
    public void scrollByClamped(int dy) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, "90f271b279af2a4866cbeb0592730627", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, "90f271b279af2a4866cbeb0592730627", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            scrollBy(0, Math.min(getScrollRange() - getScrollY(), dy));
        }
    }
}
