/*
 * Arranges child views in rows from left to right, starting a new row when the next visible child
 * would pass the right padding edge. Children in a row are separated by horizontalSpacing and rows
 * by verticalSpacing, both read from XML attributes. onMeasure walks the children with the same
 * wrapping rule as onLayout to size the group, so a change to where one pass breaks rows has to be
 * made in the other as well. Children whose visibility is GONE (8) take no space in either pass.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFlowLayout extends ViewGroup {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gap in pixels between rows. It stays 0 unless the verticalSpacing attribute is set, because
     * the constructor writes it only for attributes that are present.
     */
    protected int verticalSpacing;
    /**
     * Gap in pixels between neighbours in a row. Because it is added after every child, the
     * measured width of a single row ends with one trailing gap.
     */
    protected int horizontalSpacing;

    public MovieFlowLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "a09aec792d0e6ad8161f4017319093d6", 6917529027641081856L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "a09aec792d0e6ad8161f4017319093d6", new Class[]{Context.class}, void.class);
        }
    }

    public MovieFlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "25bc138253c9a0cee6da3ae2a1bc0665", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "25bc138253c9a0cee6da3ae2a1bc0665", new Class[]{Context.class, AttributeSet.class}, void.class);
        }
    }

    public MovieFlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // When the patch proxy reports a redirect for this method, the call is handed to it and
        // the attribute parsing below is skipped. The same guard opens each method in these files.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyle)}, this, patchRedirect, false, "45c10f8e3a3d9cad89bc8d375a6b0b83", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyle)}, this, patchRedirect, false, "45c10f8e3a3d9cad89bc8d375a6b0b83", new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
            return;
        }
        // getIndexCount and getIndex visit only attributes that have a value, so an attribute
        // missing from the XML leaves its spacing field at 0.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.MovieFlowLayout, defStyle, 0);
        for (int i = 0; i < obtainStyledAttributes.getIndexCount(); i += 1) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.MovieFlowLayout_verticalSpacing) {
                this.verticalSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieFlowLayout_verticalSpacing, 5);
            } else if (index == R.styleable.MovieFlowLayout_horizontalSpacing) {
                this.horizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieFlowLayout_horizontalSpacing, 10);
            }
        }
        // The TypedArray is recycled only after every read, since it must not be used once it is
        // returned.
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "ec8602e5af13a1dc59cdf874acebe57e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, patchRedirect, false, "ec8602e5af13a1dc59cdf874acebe57e", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured first, with the group's own specs, so their measured sizes are
        // ready for the wrapping walk below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // usedHeight holds the finished rows plus their gaps. lineWidth and lineHeight describe
        // the row being filled, and lineBreaks counts the wraps.
        int usedHeight = 0;
        int lineBreaks = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            if (childAt.getVisibility() != 8) {
                // Example: with 300 px free, spacing 10 and three children each 100 wide,
                // lineWidth goes 110, then 220. The third child gives 220+100=320, which exceeds
                // 300, so it opens a second row and lineWidth becomes 110.
                int widthWithChild = lineWidth + measuredWidth;
                // Horizontal padding is subtracted here as in layout, so measure and layout wrap
                // at the same children.
                if (widthWithChild > widthSize - getPaddingLeft() - getPaddingRight()) {
                    // the child starts a new line
                    usedHeight += this.verticalSpacing + lineHeight;
                    lineBreaks++;
                    lineHeight = measuredHeight;
                    lineWidth = measuredWidth + this.horizontalSpacing;
                } else {
                    lineHeight = Math.max(lineHeight, measuredHeight);
                    lineWidth = widthWithChild + this.horizontalSpacing;
                }
            }
        }
        // The last row's height is added here because rows are folded into usedHeight only when a
        // wrap happens.
        int totalHeight = usedHeight + lineHeight + (getPaddingTop() + getPaddingBottom());
        // A single row wraps its content: padding plus lineWidth, including its trailing gap. For
        // example, two children 100 wide with spacing 10 and no padding give 220. Once any wrap
        // occurs, the full offered width is used.
        int totalWidth = lineBreaks == 0 ? getPaddingLeft() + getPaddingRight() + lineWidth : widthSize;
        // 1073741824 is MeasureSpec.EXACTLY. In that mode the offered size is used; in any other
        // mode the computed content size is used as is.
        setMeasuredDimension(widthMode == 1073741824 ? widthSize : totalWidth, heightMode == 1073741824 ? heightSize : totalHeight);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, "1527ceccc0437df3a0901e343c81dba1", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, patchRedirect, false, "1527ceccc0437df3a0901e343c81dba1", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // maxRight is the right content edge in this view's own coordinates, so children are
        // positioned relative to the group rather than to left and top.
        int paddingLeft = getPaddingLeft();
        int maxRight = (right - left) - getPaddingRight();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        int childLeft = paddingLeft;
        int lineHeight = 0;
        int childTop = paddingTop;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            if (childAt.getVisibility() != 8) {
                // This is the same break test as in onMeasure, but childLeft starts at paddingLeft
                // and is compared to maxRight instead of subtracting both paddings from the width.
                if (childLeft + measuredWidth > maxRight) {
                    // The new row's top is the previous row's top plus its tallest child plus
                    // verticalSpacing. Children shorter than their row stay aligned to the row's
                    // top.
                    childTop = lineHeight + this.verticalSpacing + childTop;
                    childLeft = paddingLeft;
                    lineHeight = measuredHeight;
                } else {
                    lineHeight = Math.max(lineHeight, measuredHeight);
                }
                childAt.layout(childLeft, childTop, childLeft + measuredWidth, measuredHeight + childTop);
                // horizontalSpacing is added after every placed child, so the next child starts
                // one gap to the right.
                childLeft += this.horizontalSpacing + measuredWidth;
            }
        }
    }
}
