/*
 * A SwipeRefreshLayout that stops claiming the touch stream once a drag turns sideways, so a
 * horizontally scrolling child keeps the gesture and pull-to-refresh is not started.
 * onInterceptTouchEvent records the down point, compares each move against it and latches
 * mViewPagerScroll when horizontal travel passes the touch slop and exceeds vertical travel. The
 * latch holds until the next down, cancel or pointer-up; otherwise interception is left to
 * SwipeRefreshLayout.
 */
package com.calrevex.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Passed to every PatchProxy check in this class; nothing shown here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //记录viewPager是否拖拽的标记
    private boolean mViewPagerScroll;
    //触摸时按下的点
    private float mStartX;
    /**
     * Move distances are measured from this down point, not from the previous move event.
     */
    private float mStartY;

    //有些时候我们按下的时候可能会有一点点移动，这个距离就是判断你是滑动了还是点击了
    private int mScaledTouchSlop;

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "65663d21c5ced827f68a05fd0064e693", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "65663d21c5ced827f68a05fd0064e693", new Class[]{Context.class}, Void.TYPE);
        } else {
            // Slop in pixels, already scaled for the display density.
            mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "90bddf68c912b0217dd9b20eaaaef908", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "90bddf68c912b0217dd9b20eaaaef908", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, "9a689a83e773ba4c10471763b7d1db0a", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            // When dispatched, the returned Boolean replaces the whole interception decision.
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, "9a689a83e773ba4c10471763b7d1db0a", new Class[]{MotionEvent.class}, Boolean.TYPE);
        }

        //横向移动超过 mScaledTouchSlop 且横向距离大于纵向距离时判定为viewPager拖拽,
        //此时不拦截事件, 交给viewPager处理, swipeRefreshLayout不触发下拉刷新
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // Cleared on every new gesture so an earlier sideways drag cannot block refresh.
                mViewPagerScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once latched, every later move in the gesture returns false without rechecking,
                // even if it turns vertical.
                if(mViewPagerScroll){
                    return false;
                }else {
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    float dx = Math.abs(moveX - mStartX);
                    float dy = Math.abs(moveY - mStartY);
                    //判断拖动的倾斜角度是否符合标准
                    if( dx > mScaledTouchSlop && dx > dy ){
                        mViewPagerScroll = true;
                        return false;
                    }
                }
                break;
            // ACTION_UP is not listed, so after a lifted sideways drag the latch stays set until
            // the next down clears it.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                mViewPagerScroll = false;
                break;
            default:
                break;
        }
        // Down, unlatched moves and all other actions go to SwipeRefreshLayout's own logic, so
        // vertical pulls still refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
