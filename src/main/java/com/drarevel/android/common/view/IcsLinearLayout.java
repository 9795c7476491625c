/*
 * Extends LinearLayout so that it reserves room for, and paints, its own dividers. The drawable,
 * the flags for which slots get a divider, an inset along the divider and a thickness all come
 * from styled attributes read in the constructor. measureChildWithMargins writes the divider
 * thickness into a child's margin so the base class leaves a gap, and onDraw later paints the
 * drawable into that gap. Both ask hasDividerBeforeChild, so they stay in step only while
 * showDividers and the children's visibility are unchanged between measure and draw. Most methods
 * first ask PatchProxy.isSupport and, when it answers true, hand the call to
 * PatchProxy.accessDispatch instead of running the rest of their body.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * LinearLayout that draws its own dividers between children, using a divider height
 * taken from the layout attributes.
 */
public class IcsLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The order of this array sets the TypedArray indices used in the constructor: 0 divider
     * drawable, 1 show-divider flags, 2 divider padding, 3 divider height.
     */
    private static final int[] dividerAttrs = {android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding, R.attr.dividerHeight};
    /**
     * Divider thickness for horizontal orientation, taken from the drawable's intrinsic width; it
     * is 0 when there is no drawable.
     */
    private int dividerWidth;
    /**
     * Bit flags tested in hasDividerBeforeChild, using LinearLayout's SHOW_DIVIDER values: 1
     * before the first child, 2 between children, 4 after the last.
     */
    private int showDividers;
    private Drawable divider;
    private int dividerPadding;

    /**
     * Divider thickness for vertical orientation; it is copied from dividerHeightAttr rather than
     * from the drawable's intrinsic height, and it is 0 without a drawable.
     */
    private int dividerHeight;
    /**
     * Pixel height from the dividerHeight attribute, with a default of 1 px; it is kept so that
     * later setDividerDrawable calls reuse it.
     */
    private int dividerHeightAttr;
    private Drawable defaultDivider;

    public IcsLinearLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3df707cbb892579e878c8b6c7b6d2b03", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3df707cbb892579e878c8b6c7b6d2b03", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public IcsLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "fdfba52dcc33e443b7be6586b2558eac", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "fdfba52dcc33e443b7be6586b2558eac", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // This runs after super(...), and the array is recycled once all four values have been
        // read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, dividerAttrs);
        // The height is read before setDividerDrawable below, because that call copies this value
        // into dividerHeight.
        dividerHeightAttr = obtainStyledAttributes.getDimensionPixelSize(3, 1);
        this.defaultDivider = obtainStyledAttributes.getDrawable(0);
        if (this.defaultDivider == null) {
            // When the attributes name no divider, the code falls back to the one-pixel line
            // drawable.
            this.defaultDivider = ContextCompat.getDrawable(context, R.drawable.common_view_line_one_px);
        }
        // This goes through the override below, which sets both thicknesses and turns drawing on.
        setDividerDrawable(this.defaultDivider);
        // The default of 0 sets no flag, so no dividers are shown until the attribute or
        // setShowDividers asks for them.
        this.showDividers = obtainStyledAttributes.getInt(1, 0);
        this.dividerPadding = obtainStyledAttributes.getDimensionPixelSize(2, 0);
        obtainStyledAttributes.recycle();
    }

    @Override // android.widget.LinearLayout
    public void setShowDividers(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "034b58684819de83ffb1c2790ca54ee5", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "034b58684819de83ffb1c2790ca54ee5", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only a change in flags triggers a relayout and redraw, since both the reserved margins
        // and the divider positions depend on them.
        if (i != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = i;
    }

    @Override // android.widget.LinearLayout
    public int getShowDividers() {
        return this.showDividers;
    }

    @Override // android.widget.LinearLayout
    public void setDividerDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, "63aad411d7205eb429b271d1a1ffd628", 4611686018427387904L, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, "63aad411d7205eb429b271d1a1ffd628", new Class[]{Drawable.class}, Void.TYPE);
        } else if (drawable != this.divider) {
            // Below API 11, a plain ColorDrawable is wrapped in ColorPlaceholderDrawable before it
            // is stored.
            if ((drawable instanceof ColorDrawable) && Build.VERSION.SDK_INT < 11) {
                drawable = new ColorPlaceholderDrawable((ColorDrawable) drawable);
            }
            this.divider = drawable;
            // Width comes from the drawable and height from the attribute. For example, with
            // dividerHeightAttr 2, any non-null drawable gives dividerHeight 2, whatever its own
            // height.
            if (drawable != null) {
                this.dividerWidth = drawable.getIntrinsicWidth();
                this.dividerHeight = this.dividerHeightAttr;
            } else {
                this.dividerWidth = 0;
                this.dividerHeight = 0;
            }
            // A null divider lets the view skip onDraw; a non-null one turns drawing on so that
            // onDraw paints the dividers.
            setWillNotDraw(drawable == null);
            // A relayout is needed because measureChildWithMargins reserves the new thickness as
            // child margins.
            requestLayout();
        }
    }

    @Override // android.widget.LinearLayout
    public void setDividerPadding(int i) {
        // This only stores the inset; it takes effect when the dividers are next drawn.
        this.dividerPadding = i;
    }

    @Override // android.widget.LinearLayout
    public int getDividerPadding() {
        return this.dividerPadding;
    }

    @Override // android.widget.LinearLayout
    public int getDividerWidth() {
        return this.dividerWidth;
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup
    public void measureChildWithMargins(View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(parentWidthMeasureSpec), new Integer(widthUsed), new Integer(parentHeightMeasureSpec), new Integer(heightUsed)}, this, changeQuickRedirect, false, "a33788c8e58842fed97ad22d89805064", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(parentWidthMeasureSpec), new Integer(widthUsed), new Integer(parentHeightMeasureSpec), new Integer(heightUsed)}, this, changeQuickRedirect, false, "a33788c8e58842fed97ad22d89805064", new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reserves a divider slot by writing into the child's own margins before the base class
        // measures it, so LinearLayout adds the gap to its size. A margin is only assigned when a
        // divider applies; otherwise the params keep whatever margin they already hold.
        int indexOfChild = indexOfChild(view);
        int orientation = getOrientation();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (hasDividerBeforeChild(indexOfChild)) {
            // Orientation 1 is vertical: dividers sit above the child and take dividerHeight;
            // otherwise they sit to its left and take dividerWidth.
            if (orientation == 1) {
                layoutParams.topMargin = this.dividerHeight;
            } else {
                layoutParams.leftMargin = this.dividerWidth;
            }
        }
        int childCount = getChildCount();
        // Asking about index childCount checks the slot after the last child, and that end divider
        // is reserved as the last child's bottom or right margin.
        if (indexOfChild == childCount - 1 && hasDividerBeforeChild(childCount)) {
            if (orientation == 1) {
                layoutParams.bottomMargin = this.dividerHeight;
            } else {
                layoutParams.rightMargin = this.dividerWidth;
            }
        }
        super.measureChildWithMargins(view, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "b90c7d19c27795e5cbac1692d8ac933b", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "b90c7d19c27795e5cbac1692d8ac933b", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if (this.divider != null) {
            // Orientation 1 stacks the children vertically, so the dividers are horizontal bars;
            // otherwise they are vertical bars.
            if (getOrientation() == 1) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    public void drawHorizontalDividers(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "4cf4f560dc29bf7b46994f1b4e02b5c4", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "4cf4f560dc29bf7b46994f1b4e02b5c4", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Each visible child with a divider before it gets one in the slot its top margin
        // reserved. For a child top of 40 and a topMargin of 2, the bar starts at y 38.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt.getVisibility() != 8 && hasDividerBeforeChild(i)) {
                drawHorizontalDivider(canvas, childAt.getTop() - ((LinearLayout.LayoutParams) childAt.getLayoutParams()).topMargin);
            }
        }
        // The end divider starts at the last child's bottom. With no children, getChildAt(-1)
        // gives null and the bar is placed against the bottom padding instead; the last child's
        // visibility is not checked here.
        if (hasDividerBeforeChild(childCount)) {
            View lastChild = getChildAt(childCount - 1);
            drawHorizontalDivider(canvas, lastChild == null ? (getHeight() - getPaddingBottom()) - this.dividerHeight : lastChild.getBottom());
        }
    }

    public void drawVerticalDividers(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "c2a28bb85426770b3f803e999cf111e4", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "c2a28bb85426770b3f803e999cf111e4", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // This mirrors drawHorizontalDividers, using left margins and x positions.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt.getVisibility() != 8 && hasDividerBeforeChild(i)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                drawVerticalDivider(canvas, childAt.getLeft() - layoutParams.leftMargin);
            }
        }
        if (hasDividerBeforeChild(childCount)) {
            View lastChild = getChildAt(childCount - 1);
            drawVerticalDivider(canvas, lastChild == null ? (getWidth() - getPaddingRight()) - this.dividerWidth : lastChild.getRight());
        }
    }

    public void drawHorizontalDivider(Canvas canvas, int i) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "3251b0a2f6be460b6d5d4dfdf6eb9244", 4611686018427387904L, new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "3251b0a2f6be460b6d5d4dfdf6eb9244", new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The bar spans the content width, inset by dividerPadding on both sides. Width 300,
        // paddings of 10 and dividerPadding 8 give x from 18 to 282; y runs from i to i +
        // dividerHeight.
        this.divider.setBounds(getPaddingLeft() + this.dividerPadding, i, (getWidth() - getPaddingRight()) - this.dividerPadding, i + this.dividerHeight);
        this.divider.draw(canvas);
    }

    public void drawVerticalDivider(Canvas canvas, int i) {
        if (PatchProxy.isSupport(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "8c59096e57e94867756a6b553b932764", 4611686018427387904L, new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, "8c59096e57e94867756a6b553b932764", new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The bar spans x from i to i + dividerWidth, and y across the content height inset by
        // dividerPadding.
        this.divider.setBounds(i, getPaddingTop() + this.dividerPadding, this.dividerWidth + i, (getHeight() - getPaddingBottom()) - this.dividerPadding);
        this.divider.draw(canvas);
    }

    public boolean hasDividerBeforeChild(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3dfe16c5389afdfda3039803b44f676c", 4611686018427387904L, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3dfe16c5389afdfda3039803b44f676c", new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Index 0 is the begin slot and index childCount is the end slot; each is governed only by
        // its own flag, whatever the children's visibility.
        if (i == 0) {
            return (this.showDividers & 1) != 0;
        }
        if (i == getChildCount()) {
            return (this.showDividers & 4) != 0;
        }
        // Scanning back from i - 1 means a divider before child 2 still appears when child 1 is
        // gone but child 0 is visible. If every earlier child is gone, the method returns false.
        if ((this.showDividers & 2) != 0) {
            // a middle divider is only drawn when some earlier child is visible
            for (int i2 = i - 1; i2 >= 0; i2--) {
                if (getChildAt(i2).getVisibility() != 8) {
                    return true;
                }
            }
        }
        return false;
    }
}
