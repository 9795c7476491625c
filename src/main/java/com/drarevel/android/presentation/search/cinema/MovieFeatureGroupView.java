/*
 * Arranges child views left to right in rows that wrap when the next child would pass the right
 * edge, and can cap the number of rows, showing a "..." label after the last placed child when
 * children are cut off. onMeasure does all the placement work: it measures each visible child at
 * its wanted size, walks the children in order, and stores each child's right and bottom edge in a
 * LayoutTag set as that child's view tag. onLayout only reads those tags back, so it relies on
 * onMeasure having run first, and it treats the first visible child without a tag as the end of
 * what fits. Because onMeasure clears and overwrites the view tag of every child, children cannot
 * keep tags of their own here.
 */
package com.drarevel.android.presentation.search.cinema;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.presentation.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFeatureGroupView extends ViewGroup {
    /**
     * Passed to every PatchProxy.isSupport check below; when a check succeeds, the call goes to
     * PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int bottomPadding;
    /**
     * Gap that onMeasure adds between rows.
     */
    private int itemSpaceHorizontal;
    /**
     * Gap that onMeasure adds between neighbours on one row, and that onLayout puts before the
     * "..." view.
     */
    private int itemSpaceVertical;
    private int leftPadding;
    /**
     * Row cap; the value Integer.MAX_VALUE means no cap and no "..." view.
     */
    private int maxLineNum;
    /**
     * Created on the first measure that has a cap, and added as a child in onLayout only once some
     * child is cut off.
     */
    private TextView moreView;
    private int moreTextColor;
    private int moreTextSize;
    private int rightPadding;
    private int topPadding;

    /**
     * Only the two-argument constructor reads attributes and padding, so here every int field
     * keeps its zero default; a maxLineNum of 0 then differs from the no-cap value
     * Integer.MAX_VALUE.
     */
    public MovieFeatureGroupView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "48aa77b954dd8ef1dbebc7834c80f172", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "48aa77b954dd8ef1dbebc7834c80f172", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFeatureGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "eaddf3f8a849febb03ab75086281e83e", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "eaddf3f8a849febb03ab75086281e83e", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFeatureGroupView);
        this.itemSpaceVertical = (int) obtainStyledAttributes.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceVertical, 0.0f);
        this.itemSpaceHorizontal = (int) obtainStyledAttributes.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceHorizontal, 0.0f);
        this.maxLineNum = obtainStyledAttributes.getInt(R.styleable.MovieFeatureGroupView_movieMaxLineNum, Integer.MAX_VALUE);
        // A value of -1 marks an unset color or size, which createMoreView then leaves at the
        // TextView default.
        this.moreTextColor = obtainStyledAttributes.getColor(R.styleable.MovieFeatureGroupView_movieMoreTextColor, -1);
        this.moreTextSize = obtainStyledAttributes.getInt(R.styleable.MovieFeatureGroupView_movieMoreTextSize, -1);
        // Padding is copied once here, and onMeasure and onLayout use these copies rather than the
        // current padding.
        this.topPadding = getPaddingTop();
        this.bottomPadding = getPaddingBottom();
        this.leftPadding = getPaddingLeft();
        this.rightPadding = getPaddingRight();
        obtainStyledAttributes.recycle();
    }

    /**
     * Places children in reading order, with rowRight holding the current child's right edge and
     * rowBottom the current row's bottom. For example, with width 300, rightPadding 10,
     * leftPadding 10, a row gap of 8, no cap and three children 100 wide, the limit is 290. The
     * first two children end at 110 and 218, and the third would end at 326, so it wraps and ends
     * at 110 on the next row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "69920ac108f53bb873ff8ffb18f9ce9e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "69920ac108f53bb873ff8ffb18f9ce9e", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int childCount = getChildCount();
        // The row limit is an absolute x position: the spec width minus the right padding.
        int size = MeasureSpec.getSize(widthMeasureSpec) - this.rightPadding;
        if (this.maxLineNum != Integer.MAX_VALUE) {
            if (this.moreView == null) {
                this.moreView = createMoreView();
            }
            // A spec of 0 is UNSPECIFIED, so the label is measured at its wanted size. Room for it
            // and its gap is then taken off every row, not only the last.
            this.moreView.measure(0, 0);
            size -= this.itemSpaceVertical + this.moreView.getMeasuredWidth();
        }
        // Tags are cleared first so that a child cut off in this pass cannot keep a tag from an
        // earlier pass.
        for (int index = 0; index < childCount; index++) {
            getChildAt(index).setTag(null);
        }
        int rowBottom = this.topPadding;
        int rowRight = this.leftPadding;
        int wrapCount = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // 8 is GONE, so such children take no room and get no tag.
            if (childAt.getVisibility() != 8) {
                // Children are measured UNSPECIFIED too, so neither their layout params nor this
                // view's width limits them.
                childAt.measure(0, 0);
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // A child adds its height only while rowBottom still equals topPadding, which sets
                // the first row's bottom. Later rows add height only when a child wraps, so each
                // row is as tall as its first child.
                rowBottom += rowBottom > this.topPadding ? 0 : measuredHeight;
                // The test is on index 0, not on the first visible child, so if child 0 is gone
                // the first visible child still starts one gap in.
                if (index == 0) {
                    rowRight += measuredWidth;
                } else {
                    rowRight += measuredWidth + this.itemSpaceVertical;
                }
                // rowRight is the child's right edge if it stays on this row. Past the limit, it wraps.
                // A child at index 0 that is too wide also counts as a wrap.
                if (size < rowRight) {
                    // With maxLineNum 2, the first wrap opens row two and the second reaches the
                    // cap, so at most two rows are placed. With a cap of 1 and a first child wider
                    // than the row, no child gets a tag, and onLayout then places nothing.
                    wrapCount++;
                    // wrapCount counts wraps, so reaching maxLineNum means this child would open a row
                    // past the limit. It gets no tag, and measuring stops here.
                    if (wrapCount >= this.maxLineNum) {
                        if (index - 1 >= 0) {
                            // The "..." view attaches to the previous child. This tag is null if
                            // that child is currently gone.
                            LayoutTag layoutTag = (LayoutTag) getChildAt(index - 1).getTag();
                            if (layoutTag != null) {
                                layoutTag.hasMore = true;
                            }
                        }
                        // The height covers only the rows placed so far; the child that hit the
                        // cap adds nothing.
                        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.bottomPadding + rowBottom, 0));
                        return;
                    }
                    // The wrapping child starts the new row at the left padding, one row gap plus
                    // its own height below the previous bottom.
                    rowRight = this.leftPadding + measuredWidth;
                    rowBottom += this.itemSpaceHorizontal + measuredHeight;
                }
                // onLayout turns these right and bottom edges back into a frame by subtracting the
                // measured size.
                childAt.setTag(new LayoutTag(rowRight, rowBottom));
            }
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(this.bottomPadding + rowBottom, 0));
    }

    /**
     * Ignores the bounds it is given and uses only the tags from onMeasure, placing each child so
     * that its right and bottom edges match its tag.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "97f39027dc18235473b8df0a74807fcf", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "97f39027dc18235473b8df0a74807fcf", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // Children after the row limit get no tag in onMeasure, so layout stops at the
                // first one. Tags from an earlier pass are cleared at the start of onMeasure.
                if (childAt.getTag() == null) {
                    return;
                }
                LayoutTag layoutTag = (LayoutTag) childAt.getTag();
                if (layoutTag != null) {
                    childAt.layout(layoutTag.right - childAt.getMeasuredWidth(), layoutTag.bottom - childAt.getMeasuredHeight(), layoutTag.right, layoutTag.bottom);
                    if (layoutTag.hasMore && this.moreView != null) {
                        // The view is added only when it has no parent, so it is a child exactly
                        // once, even across repeated layouts.
                        if (this.moreView.getParent() == null) {
                            addView(this.moreView);
                        }
                        // The label sits one row gap to the right of the child and shares its
                        // bottom edge; onMeasure already reserved this room on every row.
                        this.moreView.layout(childAt.getRight() + this.itemSpaceVertical, childAt.getBottom() - this.moreView.getMeasuredHeight(), childAt.getRight() + this.itemSpaceVertical + this.moreView.getMeasuredWidth(), childAt.getBottom());
                    }
                }
            }
        }
    }

    /** Right and bottom edge of a child as computed in onMeasure. */
    public class LayoutTag {
        public int bottom;
        /**
         * Set by onMeasure on the child just before the first child the row cap cuts off; onLayout
         * then places the "..." view beside it.
         */
        public boolean hasMore;
        public int right;

        LayoutTag(int right, int bottom) {
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Builds the "..." label that onMeasure reserves room for. Color and size are applied only
     * when they differ from -1, the default the constructor reads.
     */
    private TextView createMoreView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "371d4e8ca00ec524aa9092fe47c2c699", 4611686018427387904L, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "371d4e8ca00ec524aa9092fe47c2c699", new Class[0], TextView.class);
        }
        TextView textView = new TextView(getContext());
        textView.setText("...");
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        if (this.moreTextColor != -1) {
            textView.setTextColor(this.moreTextColor);
        }
        if (this.moreTextSize != -1) {
            // setTextSize(float) takes scaled pixels, so the integer attribute is read as sp.
            textView.setTextSize((float) this.moreTextSize);
        }
        return textView;
    }
}
