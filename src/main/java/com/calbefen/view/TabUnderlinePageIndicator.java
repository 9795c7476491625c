/*
 * Builds a two-row tab bar for a ViewPager. The top row holds DetailTabView tabs, and the thin
 * underline strip below slides between tab slots as pages scroll. The outer layout registers
 * itself as the pager's page-change listener and stores the scroll position in mCurrentPage and
 * mPositionOffset. It then forwards the events to an optional mListener, while the inner
 * UnderlinePageIndicator reads those shared fields in onDraw. Tab clicks move the pager, and the
 * pager's callbacks then mark the chosen tab. setTabTitles must be followed by
 * notifyDataSetChanged, called directly or through setViewPager, which rebuilds the tabs and may
 * animate a newly appended last tab into place.
 */
package com.calbefen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calbefen.R;
import com.calbefen.bridge.BridgeFactory;
import com.calbefen.fragment.DramaDetailFragment;
import com.calbefen.statistic.StatisticTracker;
import com.calbefen.util.ScreenUtil;
import com.calbefen.util.StatisticsHelper;
import com.calbefen.util.ToastUtil;
import com.calbefen.view.detail.DetailTabView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Vertical LinearLayout holding the tab row and the underline strip; it acts as the PageIndicator
 * for one bound ViewPager at a time.
 */
public class TabUnderlinePageIndicator extends LinearLayout implements PageIndicator {

    /**
     * Passed to each PatchProxy guard below; a patch registered through it can replace a method's
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Underline strip height in pixels; init also uses it as the fixed height of the strip's
     * layout params, so it must be set before init runs.
     */
    private int lineHeight = 5;
    /**
     * Horizontal inset in pixels trimmed from both ends of the underline inside its tab slot.
     */
    private int lineOffset = 0;
    /**
     * Selected and unselected colors handed to each DetailTabView in addTab; the underline paint
     * uses the theme color instead.
     */
    private int selColor;
    private int normalColor;
    /**
     * Page index the underline is drawn at; onPageScrolled, onPageSelected and setCurrentItem
     * write it, and UnderlinePageIndicator.onDraw reads it.
     */
    private int mCurrentPage;
    /**
     * Fraction of the way from mCurrentPage toward the next page, as reported by onPageScrolled;
     * onDraw adds it to the page index when placing the underline.
     */
    private float mPositionOffset;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Last ViewPager scroll state; onPageSelected snaps the underline only when this is idle.
     */
    private int mScrollState;
    /**
     * Tab to reselect after a rebuild; notifyDataSetChanged clamps it to the last title.
     */
    private int mSelectedTabIndex;
    private TabPageIndicator tabPageIndicator;
    private UnderlinePageIndicator underlinePageIndicator;
    /**
     * Tab labels in display order; their count sets the number of tabs and the width of each
     * underline slot.
     */
    private String[] tabTitles = new String[0];
    /**
     * Underline width used in onDraw when showPadding is true; init overwrites it with a text
     * measurement.
     */
    private int paddingLeft = 50;

    /**
     * When true, onDraw draws a narrower underline centered in the slot instead of one spanning
     * the slot.
     */
    private boolean showPadding = false;

    /**
     * Read by the tab click listener; when false, clicks are ignored, while swiping still changes
     * pages through onPageSelected.
     */
    private boolean mIsScroll = true;

    public void setShowPadding(boolean mShowPadding) {
        this.showPadding = mShowPadding;
    }

    /**
     * 设置点击标签时是否切换页面
     *
     * @param isScroll
     */
    public void isScroll(boolean isScroll) {
        mIsScroll = isScroll;
    }


    public TabUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If PatchProxy reports a patch for this constructor, the call goes to
        // PatchProxy.accessDispatch and the remaining setup is skipped; the same guard opens most
        // methods in this file.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, void.class);
            return;
        }
        mContext = context;
        // Reads sizes and colors from layout attributes, falling back to 5px, 0px, the theme color
        // and a dark grey; the TypedArray is recycled before init builds the children.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabUnderlinePageIndicator);
        lineHeight = a.getDimensionPixelSize(R.styleable.TabUnderlinePageIndicator_lineHeight, 5);
        lineOffset = a.getDimensionPixelSize(R.styleable.TabUnderlinePageIndicator_lineOffset, 0);
        selColor = a.getColor(R.styleable.TabUnderlinePageIndicator_selColor, this.getResources().getColor(R.color.theme));
        normalColor = a.getColor(R.styleable.TabUnderlinePageIndicator_normalColor, Color.rgb(95, 95, 95));
        a.recycle();
        init(context);
    }

    /**
     * Code-built variant: selColor and normalColor are not assigned here and keep the field
     * default 0, which addTab passes to every tab.
     */
    public TabUnderlinePageIndicator(Context context, int lineHeight, int lineOffset) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(lineHeight), new Integer(lineOffset)}, this, changeQuickRedirect, false, "",
                6917529027641081856L, new Class[]{Context.class, int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(lineHeight), new Integer(lineOffset)}, this, changeQuickRedirect, false, "",
                    new Class[]{Context.class, int.class, int.class}, void.class);
            return;
        }
        // Assigned before init, which sizes the underline strip from lineHeight.
        this.lineHeight = lineHeight;
        this.lineOffset = lineOffset;
        init(context);
    }

    /**
     * Creates the two rows in a fixed order: first the tab row with height 0 and weight 1, so it
     * fills whatever the fixed-height underline strip leaves, then the strip below it.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "", new Class[]{Context.class}, void.class);
            return;
        }
        setOrientation(VERTICAL);
        tabPageIndicator = new TabPageIndicator(context);
        underlinePageIndicator = new UnderlinePageIndicator(context);
        addView(tabPageIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(underlinePageIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        // paddingLeft is taken from a text measurement at 14sp and only matters when showPadding
        // is set.
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.spToPx(context, 14.0F));
        paddingLeft = (int) paint.measureText("");

    }

    /**
     * Records the state so onPageSelected knows whether a scroll is still running, then forwards
     * it to mListener.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, "", new Class[]{int.class}, void.class);
            return;
        }
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
        // The state value is used as an index into tabTitles and checked against its length first,
        // so no event is sent when it is out of range.
        if (tabTitles.length > state) {
            if ("".equals(tabTitles[state])) {
                Map<String, String> argsMap = new HashMap<>();
                argsMap.put("city_id", BridgeFactory.getLocationBridge().getCityCode());
                StatisticTracker.trackModelClick(new DramaDetailFragment(), "", "", argsMap);
                StatisticsHelper.onEvent(mContext, "DramaDetail_DetailTabClick", "");
            } else if ("".equals(tabTitles[state])) {
                StatisticsHelper.onEvent(mContext, "DramaDetail_TicketDescriptionTabClick", "");
            } else if ("".equals(tabTitles[state])) {
                StatisticsHelper.onEvent(mContext, "DramaDetail_WalaTabClick", "");
            }
        }

    }

    /**
     * Called repeatedly during drags and settles; storing the page and fraction and then
     * invalidating the strip makes the underline follow the finger. Example: position 1 with
     * offset 0.5 places the underline halfway between the second and third slots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class, float.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, "", new Class[]{int.class, float.class, int.class}, void.class);
            return;
        }
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        underlinePageIndicator.invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }


    }

    /**
     * Marks the tab at position as selected and every other tab as unselected, then forwards to
     * mListener. Requires a bound ViewPager and at least as many tab children as titles, since
     * each child is cast to DetailTabView.
     */
    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "", new Class[]{int.class}, void.class);
            return;
        }
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = position;
        mViewPager.setCurrentItem(position);

        final int tabCount = tabTitles == null ? 0 : tabTitles.length;
        for (int i = 0; i < tabCount; i++) {
            DetailTabView tabView = ((DetailTabView) tabPageIndicator.getChildAt(i));
            tabView.setTabSelected(i == position);
        }

        // While a drag or settle is still running, onPageScrolled keeps moving the underline, and
        // jumping it here would make it skip; only an idle pager gets the underline snapped to the
        // new page with zero offset.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            underlinePageIndicator.invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }

    }

    /**
     * Binding the same pager again does nothing. Otherwise the old pager's listener is cleared,
     * the new pager must already have an adapter, and this indicator becomes its page-change
     * listener. Outside code must therefore register through setOnPageChangeListener to keep
     * receiving events.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewPager.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{ViewPager.class}, void.class);
            return;
        }
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Assigned before notifyDataSetChanged, whose setCurrentItem throws while mViewPager is
        // still null.
        mViewPager = view;
        view.setOnPageChangeListener(this);
        underlinePageIndicator.invalidate();
        // tabTitles must hold at least one title by now, because the rebuild calls
        // setPageWidth(0), which divides by the title count.
        notifyDataSetChanged();

    }

    /**
     * Binds first and selects second, because setCurrentItem throws when no pager is bound.
     */
    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(initialPosition)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewPager.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(initialPosition)}, this, changeQuickRedirect, false, "", new Class[]{ViewPager.class, int.class}, void.class);
            return;
        }
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Indexes at or past the tab count are ignored; otherwise the text is passed to
     * DetailTabView.setSub.
     */
    public void setSubTitle(int index, String title) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), title}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), title}, this, changeQuickRedirect, false, "", new Class[]{int.class, String.class}, void.class);
            return;
        }
        if (index < tabPageIndicator.getChildCount()) {
            ((DetailTabView) tabPageIndicator.getChildAt(index)).setSub(title);
        }
    }

    /**
     * Passes the flag to DetailTabView.setNewsVisiable; indexes at or past the tab count are
     * ignored.
     */
    public void setNewsVisiabled(int index, boolean visiabled) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), new Byte(visiabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), new Byte(visiabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{int.class, boolean.class}, void.class);
            return;
        }
        if (index < tabPageIndicator.getChildCount()) {
            ((DetailTabView) tabPageIndicator.getChildAt(index)).setNewsVisiable(visiabled);
        }
    }

    /**
     * Returns false for indexes at or past the tab count instead of reading a tab.
     */
    public boolean getNewsVisiabled(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "", new Class[]{int.class}, boolean.class)).booleanValue();
        }
        boolean result = false;
        if (index < tabPageIndicator.getChildCount()) {
            result = ((DetailTabView) tabPageIndicator.getChildAt(index)).isNewsVisiable();
        }
        return result;
    }

    /**
     * Moves the pager, marks the matching tab, and points the underline at item, leaving
     * mPositionOffset as last stored. Unlike onPageSelected, it updates mCurrentPage whatever the
     * scroll state. Throws if no pager is bound.
     */
    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, "", new Class[]{int.class}, void.class);
            return;
        }
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);

        // Casts each child to DetailTabView by title index, so the tab row must already hold one
        // child per title; notifyDataSetChanged sets that up.
        final int tabCount = tabTitles == null ? 0 : tabTitles.length;
        for (int i = 0; i < tabCount; i++) {
            DetailTabView tabView = ((DetailTabView) tabPageIndicator.getChildAt(i));
            tabView.setTabSelected(i == item);
        }
        mCurrentPage = item;
        underlinePageIndicator.invalidate();

    }

    /**
     * Secondary listener that receives each pager event after this indicator records its own
     * state; null stops forwarding.
     */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;

    }

    /**
     * Stores the array without rebuilding; call notifyDataSetChanged afterwards so the tab
     * children match the new count.
     */
    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    /**
     * Rebuilds all tabs from tabTitles and reselects mSelectedTabIndex. The previous child count
     * is read before removeAllViews so addTab can tell when titles were appended to an existing
     * row.
     */
    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], void.class);
            return;
        }
        int count = tabPageIndicator.getChildCount();
        tabPageIndicator.removeAllViews();
        // Resets the underline slot width to an even split of the strip width by the title count,
        // which requires at least one title.
        underlinePageIndicator.setPageWidth(0);

        // True only when tabs existed before and the new list is longer, e.g. 2 old tabs and 3
        // titles; addTab then animates the last tab in.
        boolean isScroll = count > 0 && tabTitles.length - count > 0;
        if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                tabPageIndicator.addTab(count, i, tabTitles[i], isScroll);
            }
            // Keeps the selection in range when the list shrank, e.g. index 4 with 3 titles
            // becomes 2.
            if (mSelectedTabIndex >= tabTitles.length) {
                mSelectedTabIndex = tabTitles.length - 1;
            }
        }
        // Reapplies the selection to the new children and the underline; this needs a bound pager.
        setCurrentItem(mSelectedTabIndex);
        tabPageIndicator.requestLayout();

    }


    /**
     * Underline strip: draws one bar in the slot of mCurrentPage shifted by mPositionOffset, using
     * the slot width held in pageWidth.
     */
    public class UnderlinePageIndicator extends View {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Width in pixels of one tab slot; 0 means not yet computed, and onDraw then derives it
         * from the view's own width.
         */
        private float pageWidth;
        private Paint mPaint;

        public UnderlinePageIndicator(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{TabUnderlinePageIndicator.this, context}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{TabUnderlinePageIndicator.class, Context.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{TabUnderlinePageIndicator.this, context}, this, changeQuickRedirect, false, "", new Class[]{TabUnderlinePageIndicator.class, Context.class}, void.class);
                return;
            }
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(getResources().getColor(R.color.theme));
        }

        /**
         * Example with no padding, 1080px width, 3 titles, lineOffset 20, page 1 and offset 0.5:
         * pageWidth is 360, x1 = 360 * 1.5 + 20 = 560 and x2 = 560 + 360 - 40 = 880, so a 320px
         * bar sits midway between slots two and three.
         */
        public void onDraw(Canvas canvas) {
            if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Canvas.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "", new Class[]{Canvas.class}, void.class);
                return;
            }
            super.onDraw(canvas);
            float x1;
            float x2;
            // An out-of-range page is pulled back to the last title through setCurrentItem, which
            // invalidates again; nothing is drawn this frame.
            if (mCurrentPage >= tabTitles.length) {
                setCurrentItem(tabTitles.length - 1);
            } else {
                if (ToastUtil.compare(pageWidth, 0) == 0) {
                    // Integer division drops the leftover pixels after splitting among titles,
                    // e.g. 1000 / 3 gives 333.
                    pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / tabTitles.length;
                }
                // Here the bar is paddingLeft minus twice lineOffset wide, with an equal gap of
                // (pageWidth - paddingLeft) / 2 + lineOffset on each side of the slot.
                if (showPadding) {
                    x1 = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset) + lineOffset;
                    x1 += (pageWidth - paddingLeft) / 2;
                    x2 = x1 + pageWidth - lineOffset * 2 - (pageWidth - paddingLeft);
                } else {
                    x1 = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
                    x1 += lineOffset;
                    x2 = x1 + pageWidth - lineOffset * 2;
                }
                // The bar fills the strip's full height inside its vertical padding.
                canvas.drawRect(x1, getPaddingTop(), x2, getHeight() - getPaddingBottom(), mPaint);
            }

        }

        /**
         * Sets the slot width explicitly, or with 0 re-splits the current view width evenly by
         * title count; addTab's animation calls this on each frame while a new tab grows.
         */
        public void setPageWidth(float scrollX) {
            if (PatchProxy.isSupport(new Object[]{new Float(scrollX)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{float.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Float(scrollX)}, this, changeQuickRedirect, false, "", new Class[]{float.class}, void.class);
                return;
            }
            if (ToastUtil.compare(scrollX, 0) == 0) {
                pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / tabTitles.length;
            } else {
                pageWidth = scrollX;
            }
            invalidate();
        }

        /**
         * Restores only the outer mCurrentPage; state must be the SavedState built by
         * onSaveInstanceState below, or the cast fails.
         */
        public void onRestoreInstanceState(Parcelable state) {
            if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Parcelable.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "", new Class[]{Parcelable.class}, void.class);
                return;
            }
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            mCurrentPage = savedState.currentPage;
            requestLayout();

        }

        /**
         * Stores the outer mCurrentPage alongside the View's own saved state.
         */
        public Parcelable onSaveInstanceState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Parcelable.class)) {
                return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Parcelable.class);
            }
            Parcelable superState = super.onSaveInstanceState();
            SavedState savedState = new SavedState(superState);
            savedState.currentPage = mCurrentPage;

            return savedState;

        }

    }

    /**
     * Parcelable holder for the current page, layered on top of the View's saved state.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int currentPage;

        public SavedState(Parcelable parcelable) {
            super(parcelable);
            if (PatchProxy.isSupport(new Object[]{parcelable}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Parcelable.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{parcelable}, this, changeQuickRedirect, false, "", new Class[]{Parcelable.class}, void.class);
            }
        }

        private SavedState(Parcel in) {
            super(in);
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{Parcel.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "", new Class[]{Parcel.class}, void.class);
                return;
            }
            // Read after super(in) has consumed the superclass fields, in the order writeToParcel
            // wrote them.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Parcel.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, "", new Class[]{Parcel.class, int.class}, void.class);
                return;
            }
            // The page is written after the superclass fields, matching the read order in the
            // Parcel constructor.
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Creator used by Parcel to rebuild SavedState through the private Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public SavedState createFromParcel(Parcel in) {
                if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Parcel.class}, SavedState.class)) {
                    return (SavedState) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "", new Class[]{Parcel.class}, SavedState.class);
                }
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Tab row: holds one DetailTabView per title, routes tab clicks to the bound pager, and can
     * animate a newly appended last tab open.
     */
    public class TabPageIndicator extends LinearLayout {
        public ChangeQuickRedirect changeQuickRedirect;
        /**
         * Moves the pager to the clicked tab's index, which makes the pager call back
         * onPageSelected to mark the tab. Clicking the tab that is already current leaves the
         * pager where it is and reports a reselect instead, if a listener is set.
         */
        private OnClickListener mTabClickListener = new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, void.class);
                    return;
                }
                if (mIsScroll) {
                    DetailTabView tabView = (DetailTabView) view;
                    final int oldSelected = mViewPager.getCurrentItem();
                    final int newSelected = tabView.getIndex();
                    mViewPager.setCurrentItem(newSelected);
                    if (oldSelected == newSelected && mTabReselectedListener != null) {
                        mTabReselectedListener.onTabReselected(newSelected);
                    }
                }
            }
        };

        public TabPageIndicator(Context context) {
            this(context, null);
            if (PatchProxy.isSupport(new Object[]{TabUnderlinePageIndicator.this, context}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{TabUnderlinePageIndicator.class, Context.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{TabUnderlinePageIndicator.this, context}, this, changeQuickRedirect, false, "", new Class[]{TabUnderlinePageIndicator.class, Context.class}, void.class);
            }
        }

        public TabPageIndicator(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (PatchProxy.isSupport(new Object[]{TabUnderlinePageIndicator.this, context, attrs}, this, changeQuickRedirect, false, "", 6917529027641081856L, new Class[]{TabUnderlinePageIndicator.class, Context.class, AttributeSet.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{TabUnderlinePageIndicator.this, context, attrs}, this, changeQuickRedirect, false, "", new Class[]{TabUnderlinePageIndicator.class, Context.class, AttributeSet.class}, void.class);
            }
        }

        /**
         * Optional; notified only when the clicked tab matches the pager's current item.
         */
        private OnTabReselectedListener mTabReselectedListener;

        public void setOnTabReselectedListener(OnTabReselectedListener listener) {
            mTabReselectedListener = listener;
        }

        /**
         * Reselection runs only when the width mode is exact and the measured width changed, so
         * repeated measures at the same width do no extra work; setCurrentItem here is the outer
         * indicator's method.
         */
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "", new Class[]{int.class, int.class}, void.class);
                return;
            }
            final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
            final int oldWidth = getMeasuredWidth();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            final int newWidth = getMeasuredWidth();

            if (lockedExpanded && oldWidth != newWidth) {
                // Re-apply the current selection after the width changed.
                setCurrentItem(mSelectedTabIndex);
            }
        }

        /**
         * Builds one tab wired to the click listener. Normally the tab gets weight 1, so all tabs
         * share the row equally. When titles were appended and this is the last one, it starts at
         * width 0 without weight, the underline slot is set to width / size for the old count, and
         * addTabAnim grows the tab to width / tabSize.
         */
        private void addTab(int size, final int index, final String label, boolean isScroll) {
            if (PatchProxy.isSupport(new Object[]{new Integer(size), new Integer(index), label, new Byte(isScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{int.class, int.class, String.class, boolean.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(size), new Integer(index), label, new Byte(isScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", new Class[]{int.class, int.class, String.class, boolean.class}, void.class);
                return;
            }
            DetailTabView tabView = new DetailTabView(getContext());
            tabView.setIndex(index);
            tabView.setFocusable(true);

            tabView.setColor(selColor, normalColor);
            tabView.setOnClickListener(mTabClickListener);
            tabView.setName(label);
            // Measured width from the last layout pass; this is the row width that the animation
            // splits.
            int width = getMeasuredWidth();
            int tabSize = tabTitles.length;

            if (tabSize > size && index == tabSize - 1 && isScroll) {

                underlinePageIndicator.setPageWidth((float) width / size);
                addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
                addTabAnim(tabView, size, width, 0, width / tabSize);
            } else {
                addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }

        /**
         * After a 1000ms delay, animates the tab width from start to end over 300ms. Example:
         * width 1080, size 2, end 360: the underline slot width goes from 540 to (1080 - 360) / 2
         * = 360, matching the three equal tabs at the end.
         */
        private void addTabAnim(final DetailTabView tabView, final int size, final int width, int start, int end) {
            if (PatchProxy.isSupport(new Object[]{tabView, new Integer(size), new Integer(width), new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{DetailTabView.class, int.class, int.class, int.class, int.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{tabView, new Integer(size), new Integer(width), new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, "", new Class[]{DetailTabView.class, int.class, int.class, int.class, int.class}, void.class);
                return;
            }
            ValueAnimator anim = ValueAnimator.ofInt(start, end);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationUpdate(ValueAnimator animator) {
                    if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ValueAnimator.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "", new Class[]{ValueAnimator.class}, void.class);
                        return;
                    }
                    int val = (Integer) animator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParam = tabView.getLayoutParams();
                    layoutParam.width = val;
                    // Integer division of the remaining width by the old tab count keeps the
                    // underline aligned with the weighted tabs sharing what the growing tab
                    // leaves.
                    int pageWidth = (width - val) / size;
                    underlinePageIndicator.setPageWidth(pageWidth);
                    // Reassigning the params requests a new layout, so the weighted tabs shrink as
                    // this tab grows.
                    tabView.setLayoutParams(layoutParam);
                }
            });
            anim.setDuration(300);
            anim.setStartDelay(1000);
            anim.start();

        }
    }

    /**
     * Notified with the index of a tab clicked while it was already the pager's current item.
     */
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }


}
