/*
 * Extends the support library's SwipeRefreshLayout so that a mostly horizontal finger move is not
 * taken over as a pull-to-refresh gesture. The constructor reads the platform's scaled touch slop.
 * onInterceptTouchEvent records the down point, then on each move compares horizontal and vertical
 * distance from it. Once a horizontal drag is detected, it declines to intercept for the rest of
 * that gesture. Up, cancel and moves not yet judged horizontal fall through to the parent's
 * interception logic.
 */
package com.calrevex.trade.bridge;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SlopSwipeRefreshLayout extends SwipeRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float downX;
    private float downY;
    /**
     * Set once the current gesture is judged horizontal; every path that reaches the parent call
     * after the switch clears it again.
     */
    private boolean dragging;
    /**
     * Pixels a finger may travel before a move counts as a drag; stays 0 if the constructor is
     * redirected.
     */
    private int touchSlop;

    public SlopSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0bb27f87767b23c7da7fafd4fc3a96eb", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "0bb27f87767b23c7da7fafd4fc3a96eb", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Leaves horizontal drags past the touch slop to the child views.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "c9a444ead24f3fc67e509b040ba82c76", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "c9a444ead24f3fc67e509b040ba82c76", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The cases 0 to 3 are MotionEvent's down, up, move and cancel actions. Any other action
        // value goes straight to the parent through default without touching dragging.
        switch (ev.getAction()) {
            case 0:
                this.downY = ev.getY();
                this.downX = ev.getX();
                this.dragging = false;
                break;
            case 1:
                break;
            case 2:
                if (!this.dragging) {
                    float eventY = ev.getY();
                    float eventX = ev.getX();
                    float xDiff = Math.abs(eventX - this.downX);
                    float yDiff = Math.abs(eventY - this.downY);
                    // Example with a slop of 16 px: a move of dx 20, dy 5 stops interception,
                    // while dx 20, dy 25 or dx 10, dy 2 breaks out and lets the parent decide.
                    if (xDiff > this.touchSlop && xDiff > yDiff) {
                        this.dragging = true;
                        return false;
                    }
                    break;
                } else {
                    return false;
                }
            case 3:
                break;
            default:
                return super.onInterceptTouchEvent(ev);
        }
        // Reached by down, up, cancel and moves not yet judged horizontal, so dragging is false
        // whenever the parent's logic runs.
        this.dragging = false;
        return super.onInterceptTouchEvent(ev);
    }
}
