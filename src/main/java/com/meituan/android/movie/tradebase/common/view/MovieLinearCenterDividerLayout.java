/*
 * Lays out its visible children in a single row and spreads the leftover width into equal gaps
 * before, between and after them. onMeasure measures each non-GONE child and subtracts its width
 * plus margins from the inner width. It divides the rest by the visible count plus one and stores
 * the result in dividerWidth. onLayout reads that field to place children from left to right, so
 * it depends on a measure pass having run first. Children must carry CenterDividerLayoutParams,
 * which the generate and check overrides supply.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLinearCenterDividerLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gap width from the last onMeasure. It goes negative when the children together are wider
     * than the inner width, which makes neighbours overlap. With no visible children it holds the
     * whole inner width.
     */
    private int dividerWidth;

    /**
     * Carries only margins. onMeasure and onLayout cast each visible child's params to this type.
     */
    public static class CenterDividerLayoutParams extends ViewGroup.MarginLayoutParams {
        public CenterDividerLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public CenterDividerLayoutParams(int width, int height) {
            super(width, height);
        }

        public CenterDividerLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Views added without params get width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT)
        // through createDefaultLayoutParams.
        return createDefaultLayoutParams();
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return createLayoutParams(attributeSet);
    }

    public MovieLinearCenterDividerLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fe9e5bf4c2fc6d3086b6425b4623ed75", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fe9e5bf4c2fc6d3086b6425b4623ed75", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.dividerWidth = 0;
        }
    }

    public MovieLinearCenterDividerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "86aff1e32c763b1f3e9d2418e52b655a", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "86aff1e32c763b1f3e9d2418e52b655a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.dividerWidth = 0;
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "8a4611c6537cac01f3199450a1134beb", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            // Uses the spec sizes whatever their mode, so this layout claims the full offered
            // width and height.
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
            int childCount = getChildCount();
            boolean hasVisibleChild = false;
            int visibleCount = 0;
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                if (childAt.getVisibility() != 8) {
                    // Each child is measured against the full parent spec with no width used, not
                    // against the space left by earlier children.
                    measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                    CenterDividerLayoutParams centerDividerLayoutParams = (CenterDividerLayoutParams) childAt.getLayoutParams();
                    paddingLeft -= centerDividerLayoutParams.leftMargin + childAt.getMeasuredWidth() + centerDividerLayoutParams.rightMargin;
                    visibleCount++;
                    hasVisibleChild = true;
                }
            }
            // Remaining width is split evenly into the gaps around the visible children.
            int gapCount = visibleCount + 1;
            // Example: 280 px of inner width and two visible children that each take 70 px with
            // margins leave 140 px. gapCount is 3, so dividerWidth is 46, and integer division
            // drops the other 2 px.
            if (hasVisibleChild) {
                paddingLeft /= gapCount;
            }
            this.dividerWidth = paddingLeft;
            setMeasuredDimension(size, size2);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "8a4611c6537cac01f3199450a1134beb", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "941f08260736af9144e7268f7dd8885d", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "941f08260736af9144e7268f7dd8885d", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Ignores the left, top, right and bottom arguments and places children relative to this
        // view's own padding. Continuing the example with 10 px left padding and 5 px margins, x
        // starts at 56. The first child spans 61 to 121, x then advances by 70 plus 46 to 172, and
        // the second child spans 177 to 237.
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft() + this.dividerWidth;
        int paddingTop = getPaddingTop();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                CenterDividerLayoutParams centerDividerLayoutParams = (CenterDividerLayoutParams) childAt.getLayoutParams();
                // Children are top-aligned at top padding plus top margin; nothing is centred
                // vertically.
                childAt.layout(centerDividerLayoutParams.leftMargin + paddingLeft, centerDividerLayoutParams.topMargin + paddingTop, paddingLeft + centerDividerLayoutParams.leftMargin + childAt.getMeasuredWidth(), paddingTop + centerDividerLayoutParams.topMargin + childAt.getMeasuredHeight());
                paddingLeft += centerDividerLayoutParams.leftMargin + childAt.getMeasuredWidth() + centerDividerLayoutParams.rightMargin + this.dividerWidth;
            }
        }
    }

    public CenterDividerLayoutParams createDefaultLayoutParams() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c47651848b893bd35ddc8f63e951654", 4611686018427387904L, new Class[0], CenterDividerLayoutParams.class) ? new CenterDividerLayoutParams(-1, -2) : (CenterDividerLayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c47651848b893bd35ddc8f63e951654", new Class[0], CenterDividerLayoutParams.class);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Wraps foreign params, keeping their width and height with margins at zero, so children
        // added with other param types still pass the casts.
        return !PatchProxy.isSupport(new Object[]{layoutParams}, this, changeQuickRedirect, false, "6ba348f9affdd5f0840065dc0df06ee8", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class) ? new CenterDividerLayoutParams(layoutParams) : (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, changeQuickRedirect, false, "6ba348f9affdd5f0840065dc0df06ee8", new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
    }

    /**
     * Builds the params from XML attributes, which lets margins set in layout files reach
     * onMeasure and onLayout.
     */
    public CenterDividerLayoutParams createLayoutParams(AttributeSet attributeSet) {
        return !PatchProxy.isSupport(new Object[]{attributeSet}, this, changeQuickRedirect, false, "317ff75288d8005fe66fbefda866c6c7", 4611686018427387904L, new Class[]{AttributeSet.class}, CenterDividerLayoutParams.class) ? new CenterDividerLayoutParams(getContext(), attributeSet) : (CenterDividerLayoutParams) PatchProxy.accessDispatch(new Object[]{attributeSet}, this, changeQuickRedirect, false, "317ff75288d8005fe66fbefda866c6c7", new Class[]{AttributeSet.class}, CenterDividerLayoutParams.class);
    }

    @Override // android.view.ViewGroup
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // A false result makes ViewGroup convert incoming params through
        // generateLayoutParams(LayoutParams). That keeps the casts in onMeasure and onLayout from
        // failing.
        return layoutParams instanceof CenterDividerLayoutParams;
    }
}
