/*
 * Builds one TextView tab per page inside a horizontal LinearLayout held by the scroll view, and
 * draws the underline itself in onDraw. setViewPager must be called first. It adds a page listener
 * that moves the selection, tells the selection listener and forwards every event to the delegate;
 * then it builds the tabs. currentPosition is the state the parts share: select and
 * notifyDataSetChanged set it, updateTabStyles colours the tabs by it, and onDraw underlines the
 * tab at that index. A tap on a tab only asks the pager to change page; the highlight moves when
 * the pager reports the selection.
 */
package com.calbefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one a page of a ViewPager, titled by the adapter's page titles. Tapping a tab
 * shows its page; the tab of the page shown is underlined and kept in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /** Told the position of each page that becomes the one shown. */
    public interface IDramaTypeSelectListener {
        void onSelected(int currentPosition);
    }

    /** Told of each tap on a tab. */
    public interface IOnClickListener {
        void onClick();
    }

    private static final int SELECTED_COLOR = 0xFFFF5A5F;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private IDramaTypeSelectListener dramaTypeSelectListener;
    private IOnClickListener clickListener;
    /**
     * Receives every page event the strip gets; for selections it runs after the strip's own
     * handling.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private Drawable indicatorDrawable;
    private int textColor = 0xFF666666;
    private int textSize;
    /**
     * Index of the highlighted tab. If it points past the last tab, onDraw underlines nothing.
     */
    private int currentPosition;
    private final int indicatorHeight;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's full width when the tabs are narrower
        // than the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this call the underline would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are fixed in pixels from the density at construction: a 2 dp underline, 12 dp side
        // padding and 14 sp text. At density 2 the underline is 4 px and the padding 24 px.
        indicatorHeight = Math.round(2 * density);
        tabPadding = Math.round(12 * density);
        textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setmDramaTypeSelectListener(IDramaTypeSelectListener listener) {
        this.dramaTypeSelectListener = listener;
    }

    public void setOnClickListener(IOnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces any earlier delegate; only one is kept.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        setTextColor(getResources().getColor(resId));
    }

    /** The tab text size, in pixels. */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    /** A drawable drawn under the tab of the page shown, in place of the plain underline. */
    public void setIndicatorBackgorund(int resId) {
        // The new drawable is used on the next draw, hence the invalidate.
        this.indicatorDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        // Throws IllegalStateException when the pager has no adapter, because the tabs are built
        // from the adapter.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Each call adds one more listener to the pager; none is removed.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The strip's own highlight moves first, then the selection listener is told, then
                // the delegate, so both listeners run with the new highlight already in place.
                select(position);
                if (dramaTypeSelectListener != null) {
                    dramaTypeSelectListener.onSelected(position);
                }
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Builds the tabs at once, so they exist as soon as the pager is bound.
        notifyDataSetChanged();
    }

    /** Builds the tabs anew from the adapter's pages. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // pager is null until setViewPager has run, so this method must not be called earlier.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so that each click listener keeps its own tab index.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title gives an empty tab rather than an error.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the page actually changes, the pager calls onPageSelected, and that is
                    // what highlights the tab. The click listener is told afterwards.
                    pager.setCurrentItem(position);
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Takes the pager's current page, so rebuilt tabs highlight the page already shown.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void select(int position) {
        currentPosition = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab is centred. For example, with a strip 400 wide and a tab 100 wide
            // at left 500, the scroll is 500 - 150 = 350. max(0, …) stops tabs near the start from
            // asking for a negative scroll.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        // The underline is drawn in onDraw from currentPosition, so a redraw is needed.
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The size is given in pixels, so textSize is not scaled a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? SELECTED_COLOR : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs, or a position past the last tab, there is nothing to underline.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        int bottom = getHeight();
        if (indicatorDrawable != null) {
            // A drawable with no intrinsic size is stretched to the tab's width and the 2 dp line
            // height; one with a size keeps it and is centred under the tab. For example, a tab at
            // left 100 with width 120 and a drawable 40 wide gives left = 100 + 40 = 140.
            int w = indicatorDrawable.getIntrinsicWidth() > 0 ? indicatorDrawable.getIntrinsicWidth() : tab.getWidth();
            int h = indicatorDrawable.getIntrinsicHeight() > 0 ? indicatorDrawable.getIntrinsicHeight() : indicatorHeight;
            int left = tab.getLeft() + (tab.getWidth() - w) / 2;
            indicatorDrawable.setBounds(left, bottom - h, left + w, bottom);
            indicatorDrawable.draw(canvas);
        } else {
            // The plain underline spans the tab's full width along the strip's bottom edge.
            canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, indicatorPaint);
        }
    }
}
