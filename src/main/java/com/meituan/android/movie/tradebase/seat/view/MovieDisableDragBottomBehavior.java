/*
 * A BottomSheetBehavior that ignores user touches and nested scrolling, so the user cannot drag
 * the sheet. Touch interception and touch handling both return false, nested scrolls are declined
 * at their start, and the pre-scroll, pre-fling and stop hooks do nothing instead of running the
 * parent's logic. Inherited methods that are not overridden here, such as setState, are left as
 * the parent defines them.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDisableDragBottomBehavior<V extends View> extends BottomSheetBehavior<V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDisableDragBottomBehavior() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72262e2332aa51684c6a547f5b92e91b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72262e2332aa51684c6a547f5b92e91b", new Class[0], Void.TYPE);
        }
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in layout XML, and
     * passing attributeSet to super lets the parent read its sheet attributes.
     */
    public MovieDisableDragBottomBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "7673266c08b01294e1081ad79da10ced", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "7673266c08b01294e1081ad79da10ced", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Returning false tells CoordinatorLayout this behavior takes no part in the nested scroll, so
     * the later nested-scroll callbacks for that scroll are not sent here.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        return false;
    }

    /**
     * Leaves consumed untouched, so the scrolling child keeps the full dx and dy.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V v, View view) {
    }
}
