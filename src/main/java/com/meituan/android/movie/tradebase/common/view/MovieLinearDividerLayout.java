package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lays out children left to right in rows of dividerNum equal-width cells and wraps to a new row
 * when the next child would overflow the width inside the padding.
 */
public class MovieLinearDividerLayout extends ViewGroup {
    public static ChangeQuickRedirect patchRedirect;
    private int dividerRightMargin;
    private int dividerNum;

    public MovieLinearDividerLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "cba4504b8771c96cd33f2f15789c5cf9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "cba4504b8771c96cd33f2f15789c5cf9", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // This constructor leaves dividerRightMargin at 0, so cells touch unless
        // setDividerRightMargin is called.
        this.dividerNum = 4;
    }

    public MovieLinearDividerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "8a90f215148d4e1fed5c2bb75f343afa", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "8a90f215148d4e1fed5c2bb75f343afa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.dividerNum = 4;
        // The density is truncated to an int before scaling, so a 2.75 density yields 2 * 5 = 10
        // px, not 13.
        this.dividerRightMargin = ((int) getContext().getResources().getDisplayMetrics().density) * 5;
    }

    /**
     * Used as a divisor and modulus in measure and layout, so it must be at least 1; the value 0
     * throws ArithmeticException.
     */
    public void setDividerNum(int i) {
        this.dividerNum = i;
    }

    public void setDividerRightMargin(int i) {
        this.dividerRightMargin = i;
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return createLayoutParams(attributeSet);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onMeasure(int i, int i2) {
        int i3;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, patchRedirect, false, "9c4fa1dd0a8331f74820dd7ce42f1e4b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, patchRedirect, false, "9c4fa1dd0a8331f74820dd7ce42f1e4b", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Height falls back to the content height for AT_MOST and UNSPECIFIED, while width is
        // always taken from the spec size.
        int size = View.MeasureSpec.getSize(i);
        int mode = View.MeasureSpec.getMode(i2);
        int size2 = View.MeasureSpec.getSize(i2);
        int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
        // i4: accumulated height, i5: width used in the current row
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (i6 < getChildCount()) {
            View childAt = getChildAt(i6);
            // GONE children take no space, but their index still counts toward the dividerNum
            // position rule.
            if (childAt.getVisibility() == 8) {
                i3 = i4;
            } else {
                DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) childAt.getLayoutParams();
                // every dividerNum-th child ends a row and gets no right margin
                int i7 = i6 + 1;
                int i8 = this.dividerNum;
                // The margin is written into the child's params here, before measuring, because
                // measureChildWithMargins and onLayout read it back from the params.
                if (i7 % i8 == 0) {
                    if (dividerLayoutParams.rightMargin != 0) {
                        dividerLayoutParams.rightMargin = 0;
                    }
                } else {
                    int i9 = this.dividerRightMargin;
                    if (dividerLayoutParams.rightMargin != i9) {
                        dividerLayoutParams.rightMargin = i9;
                    }
                }
                // The child is always measured against an EXACTLY spec of the inner width, and
                // measureChildWithMargins turns that into one cell's width.
                measureChildWithMargins(childAt, View.MeasureSpec.makeMeasureSpec(paddingLeft, 1073741824), 0, i2, 0);
                int childWidth = dividerLayoutParams.leftMargin + childAt.getMeasuredWidth() + dividerLayoutParams.rightMargin;
                i3 = childAt.getMeasuredHeight() + dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin;
                // Wrapping adds the current child's height to the running total, so every row is
                // taken to be as tall as the child that wraps onto it.
                if (childWidth + i5 > paddingLeft) {
                    i5 = 0;
                    i4 += i3;
                }
                i5 = childWidth + i5;
                // while still on the first row, the height is the child's own height
                if (i4 != 0) {
                    i3 = i4;
                }
            }
            i6++;
            // i3 carries the height forward; on the first row it keeps only the latest child's
            // height, not the tallest.
            i4 = i3;
        }
        switch (mode) {
            // AT_MOST (MIN_VALUE) and UNSPECIFIED (0) use the measured content plus vertical
            // padding; EXACTLY uses the given size unchanged.
            case -2147483648:
            case 0:
                i4 += getPaddingTop() + getPaddingBottom();
                break;
            case 1073741824:
                i4 = size2;
                break;
            default:
                break;
        }
        setMeasuredDimension(size, i4);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, patchRedirect, false, "a3326bf07d3460d25127505f9f553a84", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, patchRedirect, false, "a3326bf07d3460d25127505f9f553a84", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int childCount = getChildCount();
        int i5 = i3 - i;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Measurement already applied these margins; they are recomputed here so the positions
        // match even if dividerNum or the margin changed after measuring.
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            if (childAt.getVisibility() != 8) {
                DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) childAt.getLayoutParams();
                int i7 = i6 + 1;
                int i8 = this.dividerNum;
                if (i7 % i8 == 0) {
                    if (dividerLayoutParams.rightMargin != 0) {
                        dividerLayoutParams.rightMargin = 0;
                    }
                } else {
                    int i9 = this.dividerRightMargin;
                    if (dividerLayoutParams.rightMargin != i9) {
                        dividerLayoutParams.rightMargin = i9;
                    }
                }
                int measuredWidth = dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + childAt.getMeasuredWidth();
                // Wraps on the same overflow test as onMeasure, this time against the full width
                // including both paddings.
                if (getPaddingRight() + paddingLeft + measuredWidth > i5) {
                    paddingLeft = getPaddingLeft();
                    // The new row starts below the height of the child that wraps, matching the
                    // height total that onMeasure builds.
                    paddingTop += dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin + childAt.getMeasuredHeight();
                }
                int i10 = paddingLeft + dividerLayoutParams.leftMargin;
                int i11 = paddingTop + dividerLayoutParams.topMargin;
                childAt.layout(i10, i11, i10 + childAt.getMeasuredWidth(), i11 + childAt.getMeasuredHeight());
                paddingLeft += measuredWidth;
            }
        }
    }

    @Override // android.view.ViewGroup
    public void measureChildWithMargins(View view, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, patchRedirect, false, "fd20362bcdc17cc59fbb282b7d7626bc", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, patchRedirect, false, "fd20362bcdc17cc59fbb282b7d7626bc", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) view.getLayoutParams();
        // Cell width = floor((inner width - (dividerNum - 1) * margin) / dividerNum), plus this
        // child's own rightMargin. For example, 350 px with 4 cells and 10 px margins gives (350 -
        // 30) / 4 = 80 px. Adding 80 + 10 - 10 for the subtracted rightMargin leaves an 80 px
        // cell, and a row of 4 fits exactly.
        view.measure(getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(((int) Math.floor((float) (View.MeasureSpec.getSize(i) - ((this.dividerNum - 1) * this.dividerRightMargin)) / this.dividerNum)) + dividerLayoutParams.rightMargin, 1073741824), dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + i2, dividerLayoutParams.width), getChildMeasureSpec(i3, getPaddingTop() + getPaddingBottom() + dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin + i4, dividerLayoutParams.height));
    }

    public DividerLayoutParams createDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2b1091e46a4c4fc933b8af2f82771a53", 4611686018427387904L, new Class[0], DividerLayoutParams.class)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2b1091e46a4c4fc933b8af2f82771a53", new Class[0], DividerLayoutParams.class);
        }
        // Children default to MATCH_PARENT width and WRAP_CONTENT height; the width is overridden
        // by the cell width in measureChildWithMargins.
        return new DividerLayoutParams(-1, -2);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, patchRedirect, false, "ac3a76b72db039a730222ebf09e0869c", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, patchRedirect, false, "ac3a76b72db039a730222ebf09e0869c", new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        }
        return new DividerLayoutParams(layoutParams);
    }

    public DividerLayoutParams createLayoutParams(AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{attributeSet}, this, patchRedirect, false, "dcf72c5251c0f118da48ec6ad17824f0", 4611686018427387904L, new Class[]{AttributeSet.class}, DividerLayoutParams.class)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(new Object[]{attributeSet}, this, patchRedirect, false, "dcf72c5251c0f118da48ec6ad17824f0", new Class[]{AttributeSet.class}, DividerLayoutParams.class);
        }
        return new DividerLayoutParams(getContext(), attributeSet);
    }

    @Override // android.view.ViewGroup
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Measure and layout cast every child's params to DividerLayoutParams, so any other type
        // makes the framework convert the params through generateLayoutParams.
        return layoutParams instanceof DividerLayoutParams;
    }

    public static class DividerLayoutParams extends ViewGroup.MarginLayoutParams {
        public DividerLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public DividerLayoutParams(int i, int i2) {
            super(i, i2);
        }

        public DividerLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }
}
