/*
 * Arranges children left to right in rows, giving each visible child an equal share of the content
 * width so that dividerNum children fill a row with dividerRightMargin gaps between them.
 * onMeasure and onLayout each reapply the same margin rule to every visible child by its index,
 * then start a new row when the next child's width plus margins no longer fits. The two passes
 * must agree on margins, or children would be placed where their measured sizes do not fit.
 * measureChildWithMargins is overridden to force the per-column width. The layout-params methods
 * make sure every child carries DividerLayoutParams, which the casts in both passes rely on.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLinearDividerLayout extends ViewGroup {
    /**
     * Passed to every PatchProxy guard below; when isSupport reports a match, the call goes to
     * accessDispatch and the rest of the method body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gap in pixels after each child that does not end a row; it stays 0 after the one-argument
     * constructor until setDividerRightMargin is called.
     */
    private int dividerRightMargin;
    /**
     * Children per row, used as the modulus in onMeasure and onLayout and as the divisor in
     * measureChildWithMargins; a value of 0 makes the int modulus throw ArithmeticException.
     */
    private int dividerNum;

    public MovieLinearDividerLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "cba4504b8771c96cd33f2f15789c5cf9", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "cba4504b8771c96cd33f2f15789c5cf9", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Defaults to four per row; dividerRightMargin is not set on this path.
        this.dividerNum = 4;
    }

    public MovieLinearDividerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "8a90f215148d4e1fed5c2bb75f343afa", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "8a90f215148d4e1fed5c2bb75f343afa", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.dividerNum = 4;
        // Density is truncated to an int before scaling, so this gives 10px at density 2.0 and
        // also 10px at 2.75, not 13.75.
        this.dividerRightMargin = ((int) getContext().getResources().getDisplayMetrics().density) * 5;
    }

    /**
     * Read again on the next measure and layout pass; this setter does not call requestLayout
     * itself.
     */
    public void setDividerNum(int dividerNum) {
        this.dividerNum = dividerNum;
    }

    /**
     * Taken as pixels with no dp conversion, and like setDividerNum it only shows after a later
     * layout pass.
     */
    public void setDividerRightMargin(int dividerRightMargin) {
        this.dividerRightMargin = dividerRightMargin;
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Keeps default params as DividerLayoutParams so they pass checkLayoutParams.
        return createDefaultLayoutParams();
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Children declared in XML get DividerLayoutParams, so their layout_margin attributes are
        // read from the attribute set.
        return createLayoutParams(attributeSet);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "9c4fa1dd0a8331f74820dd7ce42f1e4b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, patchRedirect, false, "9c4fa1dd0a8331f74820dd7ce42f1e4b", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The width is the given size whatever its mode; only the height mode is inspected, in the
        // switch at the end.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        // Despite its name, paddingLeft here holds the content width: the total width minus both
        // horizontal paddings.
        int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
        // totalHeight: accumulated height, rowWidth: width used in the current row
        int totalHeight = 0;
        int rowWidth = 0;
        int index = 0;
        while (index < getChildCount()) {
            View childAt = getChildAt(index);
            // 8 is View.GONE; a gone child adds no width and keeps the running height unchanged.
            if (childAt.getVisibility() == 8) {
                height = totalHeight;
            } else {
                DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) childAt.getLayoutParams();
                // every dividerNum-th child ends a row and gets no right margin
                int position = index + 1;
                int perRow = this.dividerNum;
                // The position counts gone children too, so hiding a child does not shift which
                // later children end a row; with dividerNum 4, indexes 3, 7 and 11 get margin 0.
                if (position % perRow == 0) {
                    if (dividerLayoutParams.rightMargin != 0) {
                        dividerLayoutParams.rightMargin = 0;
                    }
                } else {
                    int margin = this.dividerRightMargin;
                    if (dividerLayoutParams.rightMargin != margin) {
                        dividerLayoutParams.rightMargin = margin;
                    }
                }
                // Each child is offered the full content width as an EXACTLY spec; the override
                // below narrows it to one column.
                measureChildWithMargins(childAt, View.MeasureSpec.makeMeasureSpec(paddingLeft, 1073741824), 0, heightMeasureSpec, 0);
                int childWidth = dividerLayoutParams.leftMargin + childAt.getMeasuredWidth() + dividerLayoutParams.rightMargin;
                height = childAt.getMeasuredHeight() + dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin;
                // With content width 1000, columns of 242 and margin 10, four children use
                // 252+252+252+242 = 998; the fifth adds 252 and would exceed 1000, so rowWidth
                // resets and the height grows.
                if (childWidth + rowWidth > paddingLeft) {
                    rowWidth = 0;
                    totalHeight += height;
                }
                rowWidth = childWidth + rowWidth;
                // while still on the first row, the height is the child's own height
                if (totalHeight != 0) {
                    height = totalHeight;
                }
            }
            index++;
            // height carries the height forward; on the first row it keeps only the latest child's
            // height, not the tallest.
            totalHeight = height;
        }
        // -2147483648 is AT_MOST and 0 is UNSPECIFIED, where vertical padding is added to the
        // rows; 1073741824 is EXACTLY, where the parent's height is used as is.
        switch (mode) {
            case -2147483648:
            case 0:
                totalHeight += getPaddingTop() + getPaddingBottom();
                break;
            case 1073741824:
                totalHeight = size2;
                break;
            default:
                break;
        }
        setMeasuredDimension(size, totalHeight);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "a3326bf07d3460d25127505f9f553a84", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "a3326bf07d3460d25127505f9f553a84", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The right margins are recomputed with the same rule as onMeasure, so placement uses the
        // same margins as measurement even if the params changed in between.
        int childCount = getChildCount();
        int width = right - left;
        // paddingLeft and paddingTop act as the x and y cursors, starting at the padded top-left
        // corner.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) childAt.getLayoutParams();
                int position = index + 1;
                int perRow = this.dividerNum;
                if (position % perRow == 0) {
                    if (dividerLayoutParams.rightMargin != 0) {
                        dividerLayoutParams.rightMargin = 0;
                    }
                } else {
                    int margin = this.dividerRightMargin;
                    if (dividerLayoutParams.rightMargin != margin) {
                        dividerLayoutParams.rightMargin = margin;
                    }
                }
                int measuredWidth = dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + childAt.getMeasuredWidth();
                // The cursor already includes the left padding, so adding the right padding tests
                // whether the child would cross the right padded edge.
                if (getPaddingRight() + paddingLeft + measuredWidth > width) {
                    paddingLeft = getPaddingLeft();
                    // On a wrap the x cursor returns to the left padding and y moves down by this
                    // child's own height plus its vertical margins.
                    paddingTop += dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin + childAt.getMeasuredHeight();
                }
                // The left and top margins offset the child itself; the right margin only advances
                // the cursor.
                int childLeft = paddingLeft + dividerLayoutParams.leftMargin;
                int childTop = paddingTop + dividerLayoutParams.topMargin;
                childAt.layout(childLeft, childTop, childLeft + childAt.getMeasuredWidth(), childTop + childAt.getMeasuredHeight());
                paddingLeft += measuredWidth;
            }
        }
    }

    @Override // android.view.ViewGroup
    public void measureChildWithMargins(View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(widthUsed), Integer.valueOf(parentHeightMeasureSpec), Integer.valueOf(heightUsed)}, this, patchRedirect, false, "fd20362bcdc17cc59fbb282b7d7626bc", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(widthUsed), Integer.valueOf(parentHeightMeasureSpec), Integer.valueOf(heightUsed)}, this, patchRedirect, false, "fd20362bcdc17cc59fbb282b7d7626bc", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) view.getLayoutParams();
        // Column width is floor((available - (dividerNum-1)*dividerRightMargin) / dividerNum),
        // computed in float; adding the child's rightMargin and letting getChildMeasureSpec
        // subtract both margins leaves exactly one column for a MATCH_PARENT child. Example: 1000
        // wide, 4 per row, margin 10 gives floor(970/4) = 242; a non-final child gets a spec of
        // 252 minus 10 = 242, and a row-ending child gets 242 minus 0 = 242. The height spec
        // subtracts vertical padding and margins.
        view.measure(getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(((int) Math.floor((float) (View.MeasureSpec.getSize(parentWidthMeasureSpec) - ((this.dividerNum - 1) * this.dividerRightMargin)) / this.dividerNum)) + dividerLayoutParams.rightMargin, 1073741824), dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + widthUsed, dividerLayoutParams.width), getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin + heightUsed, dividerLayoutParams.height));
    }

    public DividerLayoutParams createDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2b1091e46a4c4fc933b8af2f82771a53", 4611686018427387904L, new Class[0], DividerLayoutParams.class)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2b1091e46a4c4fc933b8af2f82771a53", new Class[0], DividerLayoutParams.class);
        }
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so by default a child fills its column and
        // wraps its height.
        return new DividerLayoutParams(-1, -2);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, patchRedirect, false, "ac3a76b72db039a730222ebf09e0869c", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, patchRedirect, false, "ac3a76b72db039a730222ebf09e0869c", new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        }
        // MarginLayoutParams built from plain params keeps width and height, with all margins
        // starting at zero.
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
        // Any other params type is rejected, so ViewGroup converts it through generateLayoutParams
        // before adding the child, which keeps the casts in onMeasure and onLayout valid.
        return layoutParams instanceof DividerLayoutParams;
    }

    /**
     * The layout overwrites rightMargin on every measure and layout pass, so only the left, top
     * and bottom margins set by callers or XML take effect.
     */
    public static class DividerLayoutParams extends ViewGroup.MarginLayoutParams {
        public DividerLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public DividerLayoutParams(int width, int height) {
            super(width, height);
        }

        public DividerLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }
}
