/*
 * Arranges its children in rows from left to right, wrapping when a child passes the right edge
 * and stopping after maxLineNum rows. onMeasure walks the visible children, measures each at its
 * natural size and stores its right and bottom edge in an ItemTag set as the child's tag. onLayout
 * then reads those tags, so layout relies on a measure pass having run first. When a row limit is
 * configured, room for a "..." TextView is reserved on each row, and the child before the first
 * one cut off is flagged so onLayout adds the "..." and places it after that child.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFeatureGroupView extends ViewGroup {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Despite its name, this is added as the horizontal gap between neighbouring items in a row
     * and between an item and the "...".
     */
    private int itemSpaceVertical;
    /**
     * Added as the vertical gap between rows.
     */
    private int itemSpaceHorizontal;
    private int maxLineNum;
    private int moreTextColor;
    private int moreTextSize;
    private TextView moreView;

    /**
     * Padding is captured once in the two-argument constructor; the one-argument constructor
     * leaves these at 0, and setPadding calls made later do not reach measure or layout.
     */
    private int paddingTop;
    private int paddingRight;
    private int paddingLeft;

    private int paddingBottom;

    public MovieFeatureGroupView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9e2035ab7c396cfd96b00628ab3fc18f", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9e2035ab7c396cfd96b00628ab3fc18f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieFeatureGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "24f91a8f7401229ac48a16dc9143607d", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "24f91a8f7401229ac48a16dc9143607d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MovieFeatureGroupView);
        itemSpaceVertical = (int) typedArray.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceVertical, 0);
        itemSpaceHorizontal = (int) typedArray.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceHorizontal, 0);
        // Integer.MAX_VALUE means no row limit, and it also means no "..." view is created.
        maxLineNum = typedArray.getInt(R.styleable.MovieFeatureGroupView_movieMaxLineNum, Integer.MAX_VALUE);
        // -1 marks colour and size as unset, so createMoreView keeps the TextView defaults.
        moreTextColor = typedArray.getColor(R.styleable.MovieFeatureGroupView_movieMoreTextColor, -1);
        moreTextSize = typedArray.getInt(R.styleable.MovieFeatureGroupView_movieMoreTextSize, -1);

        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "31b9cfdd37818f78c14cf10b549f711d", 4611686018427387904L, new Class[]{int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, "31b9cfdd37818f78c14cf10b549f711d", new Class[]{int.class, int.class}, Void.TYPE);
            return;
        }
        int count = getChildCount();
        // The x values below are absolute from the left edge, so the limit is the full width minus
        // only the right padding.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingRight;
        int x = paddingLeft;
        int y = paddingTop;
        int row = 0;
        if (maxLineNum != Integer.MAX_VALUE) {
            if (moreView == null) {
                moreView = createMoreView();
            }
            // measure(0, 0) passes an UNSPECIFIED spec of size 0, letting the view take its
            // natural size; children below are measured the same way.
            moreView.measure(0, 0);
            // Reserves room for the "..." on every row: a width of 720, right padding of 20, a
            // "..." width of 30 and a gap of 10 leave a limit of 660.
            parentWidth -= moreView.getMeasuredWidth() + itemSpaceVertical;
        }
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(0, 0);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();

            // y holds the bottom edge of the current row; the first visible child sets it to
            // paddingTop plus its own height, and later rows grow it in the wrap branch.
            if (y <= paddingTop) {
                y += h;
            }

            // Only index 0 adds no leading gap; every later child adds the gap before its width.
            if (i == 0) {
                x += w;
            } else {
                x += w + itemSpaceVertical;
            }

            // With a limit of 660, x at 600, a child of width 80 and a gap of 10, x becomes 690
            // and the child wraps to a new row.
            if (x > parentWidth) {
                row++;
                // row counts wraps, so with maxLineNum 2 the second wrap makes row 2 and stops the
                // loop; at most maxLineNum rows get new tags.
                if (row >= maxLineNum) {
                    // The flagged child is the last one placed, and onLayout draws the "..." right
                    // after it.
                    if (i - 1 >= 0) {
                        MovieFeatureGroupView.ItemTag tag = (ItemTag) (getChildAt(i - 1).getTag());
                        if (tag != null) {
                            tag.hasMoreAfter = true;
                        }
                    }
                    break;
                } else {
                    // The wrapped child starts at the left padding, so x becomes its own right
                    // edge with no leading gap.
                    x = paddingLeft + w;
                    // The new row's bottom is the previous bottom plus the row gap plus the
                    // wrapped child's height.
                    y += h + itemSpaceHorizontal;
                }
            }
            // left receives x, the child's right edge, and top receives y, its bottom edge.
            child.setTag(new ItemTag(x, y));
        }
        // Height is the last row's bottom plus the bottom padding; the width spec is passed
        // through unchanged.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(y + paddingBottom, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, patchRedirect, false, "1284fe2b0ea0c01486c8bcdfb2c8eb69", 4611686018427387904L, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, patchRedirect, false, "1284fe2b0ea0c01486c8bcdfb2c8eb69", new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The first visible child without a tag ends the whole layout pass, leaving any later
            // children unplaced.
            if (child.getTag() == null) {
                return;
            }
            ItemTag tag = (ItemTag) child.getTag();
            if (tag != null) {
                // The tag holds the bottom-right corner, so the measured size is subtracted to get
                // the left and top edges.
                child.layout(tag.left - child.getMeasuredWidth(), tag.top - child.getMeasuredHeight(), tag.left, tag.top);
                if (tag.hasMoreAfter && moreView != null) {
                    // Added only while it has no parent, so it is a child once across layout
                    // passes and asks for no new layout.
                    if (moreView.getParent() == null) {
                        addView(moreView);
                    }
                    // The "..." sits one item gap after the flagged child and is bottom-aligned
                    // with it.
                    moreView.layout(child.getRight() + itemSpaceVertical, child.getBottom() - moreView.getMeasuredHeight(),
                            child.getRight() + itemSpaceVertical + moreView.getMeasuredWidth(), child.getBottom());
                }
            }
        }
    }

    /**
     * Builds the centred "..." TextView on the first limited measure, applying the configured
     * colour and size only when set.
     */
    private TextView createMoreView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5ad74a9298c93dc1b1eaead697063998", 4611686018427387904L, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5ad74a9298c93dc1b1eaead697063998", new Class[0], TextView.class);
        } else {
            TextView textView = new TextView(getContext());
            textView.setText("...");
            textView.setGravity(Gravity.CENTER);
            if (moreTextColor != -1) {
                textView.setTextColor(moreTextColor);
            }
            if (moreTextSize != -1) {
                // The int is widened to the float overload, which reads it in scaled pixels (sp).
                textView.setTextSize(moreTextSize);
            }
            return textView;
        }
    }

    /**
     * Per-child position record written by onMeasure and read by onLayout; hasMoreAfter is set
     * only when the row limit cuts off the next child.
     */
    public class ItemTag {
        public int top;
        public int left;
        public boolean hasMoreAfter;

        ItemTag(int left, int top) {
            this.left = left;
            this.top = top;
        }
    }
}
