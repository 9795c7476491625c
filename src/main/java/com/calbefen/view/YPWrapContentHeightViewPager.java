/*
 * A ViewPager whose height wraps the tallest of its current children instead of filling the
 * parent. onMeasure measures each attached child with an unbounded height, keeps the largest
 * measured height, and then passes that value to ViewPager's own measurement as an exact height.
 */
package com.calbefen.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YPWrapContentHeightViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public YPWrapContentHeightViewPager(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4665ab99f5875440e6f7f6f610cf0601", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4665ab99f5875440e6f7f6f610cf0601", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public YPWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "105dadf54557f926edb96a50d9564fe5", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "105dadf54557f926edb96a50d9564fe5", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2389e3ef4de75901fea4f779ab4a002d", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2389e3ef4de75901fea4f779ab4a002d", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Height becomes the tallest child's unconstrained height
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Mode 0 is MeasureSpec.UNSPECIFIED, so each child reports the full height its content
            // wants at the pager's width.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }
        // 1073741824 is MeasureSpec.EXACTLY; e.g. children of 120 and 200 pixels give a 200-pixel
        // pager, and no children give 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, 1073741824));
    }
}
