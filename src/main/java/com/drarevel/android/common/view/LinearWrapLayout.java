/*
 * Arranges visible children in rows from top to bottom, starting a new row whenever the next
 * child's width with margins would pass the content width. onMeasure fills three lists: each row's
 * leftover width, each row's bottom edge and each visible child's row number. onLayout reads these
 * lists back, so it depends on a preceding measure with the same set of visible children. Within a
 * row, children are placed left to right and aligned to the row's bottom, and the gravity
 * attribute can shift a row right by all or half of its leftover width. Children must carry
 * WrapLayoutParams, which the layout-param overrides supply.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class LinearWrapLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    // UI gravity
    private int gravity;


    public LinearWrapLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "b201f40c881806e365a57ffdc6ba0067", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, changeQuickRedirect, false, "b201f40c881806e365a57ffdc6ba0067", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The row lists are created here, since their fields have no initializers, so that
        // onMeasure can clear and refill them.
        this.gravity = 0;
        this.lineFreeSpaces = new ArrayList<>();
        this.lineBottoms = new ArrayList<>();
        this.childLineIndices = new ArrayList<>();
        this.lastChildHeight = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LinearWrapLayout);
        // The default of 0 places every row against the left padding.
        this.gravity = obtainStyledAttributes.getInteger(R.styleable.LinearWrapLayout_drarevel_common_view_multiline_gravity, 0);
        obtainStyledAttributes.recycle();
    }

    public LinearWrapLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d5363737296a95b2ed8fd202537e69fc", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d5363737296a95b2ed8fd202537e69fc", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public LinearWrapLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "73cb820c088149962b0e00ab13f653be", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "73cb820c088149962b0e00ab13f653be", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }


    /**
     * For each row, the content width minus the widths of the children on it; onLayout uses it to
     * shift rows for gravity 2 and 3.
     */
    private ArrayList<Integer> lineFreeSpaces;
    /**
     * For each row, the running total of row heights up to and including that row, not counting
     * top padding.
     */
    private ArrayList<Integer> lineBottoms;
    /**
     * For each visible child in order, the row it was placed on.
     */
    private ArrayList<Integer> childLineIndices;
    private int lastChildHeight;

    @Override // android.view.ViewGroup
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "1a48d0bfa52f385caa55b9017efbe7f4", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "1a48d0bfa52f385caa55b9017efbe7f4", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Width is taken from the spec size whatever its mode, so rows wrap against the size the
        // parent offers.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Despite its name, this is the content width available to a row: width 320 with 10 px
        // padding on each side gives 300.
        int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
        int closedHeight = 0;
        int lineWidth = 0;
        int lineIndex = 0;
        int childIndex = 0;
        int childCount = getChildCount();
        int lineHeight = 0;
        this.lineFreeSpaces.clear();
        this.lineBottoms.clear();
        this.childLineIndices.clear();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // Each child is measured against the full specs with no space counted as used, so
                // its size is not reduced by what the current row already holds.
                measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                WrapLayoutParams wrapLayoutParams = (WrapLayoutParams) childAt.getLayoutParams();
                int measuredWidth = wrapLayoutParams.leftMargin + childAt.getMeasuredWidth() + wrapLayoutParams.rightMargin;
                int measuredHeight = wrapLayoutParams.topMargin + childAt.getMeasuredHeight() + wrapLayoutParams.bottomMargin;
                // lineHeight holds the tallest child of the current line and is reset when a line closes.
                // the child does not fit on the current line: close it and start a new one
                if (measuredWidth + lineWidth > paddingLeft) {
                    // Example with 300 available: children of 120, 120 and 100 fill 240 before the
                    // third overflows, so row 0 closes with 60 free and childLineIndices becomes
                    // 0, 0, 1. A first child wider than 300 closes an empty row 0 with 300 free
                    // and goes to row 1.
                    closedHeight += lineHeight;
                    // The lists are cleared at the start of each pass, so entries are added in
                    // line order and reads by index see this measure.
                    this.lineFreeSpaces.add(lineIndex, Integer.valueOf(paddingLeft - lineWidth));
                    this.lineBottoms.add(lineIndex, Integer.valueOf(closedHeight));
                    lineIndex++;
                    lineWidth = 0;
                    lineHeight = 0;
                }
                // A row is as tall as its tallest child with margins; shorter children on that row
                // are bottom-aligned in onLayout.
                lineHeight = Math.max(measuredHeight, lineHeight);
                this.childLineIndices.add(childIndex, Integer.valueOf(lineIndex));
                childIndex++;
                lineWidth += measuredWidth;
                if (index == childCount - 1) {
                    // This is set only when the last child is visible, so a gone last child leaves
                    // the value from an earlier pass.
                    this.lastChildHeight = measuredHeight;
                }
            }
        }
        // Total height is the closed lines plus the tallest child of the last line. Example: lines
        // closed at 48 and a last line whose tallest child is 30 give 78 before padding.
        int height = closedHeight + lineHeight;
        // The final row is recorded even when it is empty, so both lists get one entry more than
        // the rows closed in the loop. With no visible children, this records the full width as
        // free and a bottom of 0.
        this.lineFreeSpaces.add(lineIndex, Integer.valueOf(paddingLeft - lineWidth));
        this.lineBottoms.add(lineIndex, Integer.valueOf(height));
        // Mode 0 (UNSPECIFIED) and Integer.MIN_VALUE (AT_MOST) use the content height plus
        // vertical padding, and AT_MOST is not capped at heightSize here; 1073741824 (EXACTLY)
        // takes the spec size as it is.
        switch (mode) {
            case 0:
            case -2147483648:
                height += getPaddingTop() + getPaddingBottom();
                break;
            case 1073741824:
                height = heightSize;
                break;
        }
        setMeasuredDimension(size, height);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "ffc03fd4c1549bcd46627e9d9ff1a5ae", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "ffc03fd4c1549bcd46627e9d9ff1a5ae", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Walks the visible children in the same order as onMeasure. The left, top, right and
        // bottom arguments are not used, so positions are relative to this view's own padding.
        int lineBottom = 0;
        int childLeft = 0;
        int visibleIndex = 0;
        for (int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index).getVisibility() != 8) {
                View childAt = getChildAt(index);
                // On a new row, the code fetches that row's bottom and starting x from the stored
                // lists; children then advance left to right until the next row starts.
                if (isLineStart(visibleIndex)) {
                    int intValue = this.lineBottoms.get(this.childLineIndices.get(visibleIndex).intValue()).intValue();
                    int paddingTop = intValue + getPaddingTop();
                    // Gravity 0 and 1 start at the left padding, 2 starts after all of the row's
                    // free space, and 3 after half of it. For example, free space 60 and left
                    // padding 10 give 10, 70 or 40.
                    switch (this.gravity) {
                        case 0:
                        case 1:
                            childLeft = getPaddingLeft();
                            break;
                        case 2:
                            childLeft = this.lineFreeSpaces.get(this.childLineIndices.get(visibleIndex).intValue()).intValue() + getPaddingLeft();
                            break;
                        case 3:
                            childLeft = (this.lineFreeSpaces.get(this.childLineIndices.get(visibleIndex).intValue()).intValue() / 2) + getPaddingLeft();
                            break;
                    }
                    lineBottom = paddingTop;
                }
                WrapLayoutParams wrapLayoutParams = (WrapLayoutParams) childAt.getLayoutParams();
                // Children are bottom-aligned to the row. A row bottom of 48 plus a top padding of
                // 10 gives 58, so a 30 px child with bottomMargin 4 spans y 24 to 54; top margins
                // only affect the row height computed in onMeasure.
                childAt.layout(wrapLayoutParams.leftMargin + childLeft, (lineBottom - childAt.getMeasuredHeight()) - wrapLayoutParams.bottomMargin, wrapLayoutParams.leftMargin + childLeft + childAt.getMeasuredWidth(), lineBottom - wrapLayoutParams.bottomMargin);
                // Advances by the child's full width with both margins, matching the width summed
                // in onMeasure.
                childLeft += childAt.getMeasuredWidth() + wrapLayoutParams.leftMargin + wrapLayoutParams.rightMargin;
                // visibleIndex counts only visible children, matching the positions in childLineIndices.
                visibleIndex++;
            }
        }
    }

    /**
     * Returns true when the previous visible child is on the row just before this one, or when
     * there is no previous child. Consecutive children's rows differ by at most one, so this marks
     * the first child of each row: with rows 0, 0, 1, only positions 0 and 2 are starts.
     */
    private boolean isLineStart(int visibleIndex) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(visibleIndex)}, this, changeQuickRedirect, false, "35dbc735b23ea8e109b8b97da5e2cd04", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            int intValue = this.childLineIndices.get(visibleIndex).intValue() - 1;
            for (int previous = visibleIndex - 1; previous >= 0; previous--) {
                // Entries come from Integer.valueOf, so the loop decides on the nearest earlier
                // child.
                if (this.childLineIndices.get(previous) != null) {
                    return this.childLineIndices.get(previous).intValue() == intValue;
                }
            }
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(visibleIndex)}, this, changeQuickRedirect, false, "35dbc735b23ea8e109b8b97da5e2cd04", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
    }


    public WrapLayoutParams createDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "989055defefce1aeb80b28711126df65", 4611686018427387904L, new Class[0], WrapLayoutParams.class)) {
            return (WrapLayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "989055defefce1aeb80b28711126df65", new Class[0], WrapLayoutParams.class);
        }
        // Default params are match-parent wide and wrap-content tall (-1, -2).
        return new WrapLayoutParams(-1, -2);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, changeQuickRedirect, false, "8f2a24f2638b9b24ba2fb8a5b180c09c", 4611686018427387904L, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, changeQuickRedirect, false, "8f2a24f2638b9b24ba2fb8a5b180c09c", new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        }
        // Wraps any other params type, so the casts to WrapLayoutParams in onMeasure and onLayout
        // hold.
        return new WrapLayoutParams(layoutParams);
    }

    public WrapLayoutParams createLayoutParams(AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{attributeSet}, this, changeQuickRedirect, false, "301ae0e87e220dbf9bae8d3b75479595", 4611686018427387904L, new Class[]{AttributeSet.class}, WrapLayoutParams.class)) {
            return (WrapLayoutParams) PatchProxy.accessDispatch(new Object[]{attributeSet}, this, changeQuickRedirect, false, "301ae0e87e220dbf9bae8d3b75479595", new Class[]{AttributeSet.class}, WrapLayoutParams.class);
        }
        return new WrapLayoutParams(getContext(), attributeSet);
    }

    @Override // android.view.ViewGroup
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Rejecting other types makes ViewGroup convert them through generateLayoutParams when a
        // child is added.
        return layoutParams instanceof WrapLayoutParams;
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Params inflated from XML read the standard margin attributes through MarginLayoutParams.
        return createLayoutParams(attributeSet);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    /**
     * Plain margin params; the distinct type is what checkLayoutParams tests for.
     */
    public static class WrapLayoutParams extends ViewGroup.MarginLayoutParams {
        public WrapLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public WrapLayoutParams(int width, int height) {
            super(width, height);
        }

        public WrapLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
        }
    }
}
