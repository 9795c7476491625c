/*
 * Derives every item's place from one number, scrollOffset, counted in slots of itemSize pixels:
 * item p is centred when the offset equals p times itemSize. onLayoutChildren measures item 0 once
 * to get itemSize, applies any pending jump and clamps the offset, while scrollBy moves the offset
 * and clamps it. Both then call fill, which rebuilds the visible views, applies the transformer
 * and reports a changed centre item. scrollToPosition waits for the next layout, and
 * smoothScrollToPosition asks the RecyclerView to scroll the pixel gap.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in one row (orientation 0) or column (1) with one item at the centre of the
 * RecyclerView. Scrolling moves all items by the scroll offset; the item nearest the centre is the
 * centre item, the ItemTransformer shapes each item by its distance from the centre, and the
 * OnCenterItemListeners hear when the centre item changes.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    /**
     * 0 is horizontal; every other value is vertical, both in the scroll checks and in fill.
     */
    private final int orientation;
    private final List<OnCenterItemListener> centerItemListeners = new ArrayList<>();
    private ItemTransformer itemTransformer;
    /** Pixels scrolled from the state where item 0 sits at the centre. */
    private int scrollOffset;
    /** Width (or height) of one item, taken from the first item measured. */
    private int itemSize;
    /**
     * Last position reported to listeners, starting at -1 so the first non-empty fill always
     * reports.
     */
    private int centerItemPosition = -1;
    /**
     * Written by scrollToPosition and consumed once by the next onLayoutChildren; -1 means no jump
     * is pending.
     */
    private int pendingPosition = -1;

    public CarouselLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
        requestLayout();
    }

    public void addOnCenterItemListener(OnCenterItemListener listener) {
        this.centerItemListeners.add(listener);
    }

    public int getOrientation() {
        return this.orientation;
    }

    /** The adapter position of the item nearest the centre, or -1 when there is none. */
    public int getCenterItemPosition() {
        int count = getItemCount();
        // Until itemSize is measured, a non-empty adapter reports item 0, which also avoids
        // dividing by zero below.
        if (count == 0 || this.itemSize == 0) {
            return count == 0 ? -1 : 0;
        }
        // Rounds to the nearest slot: with itemSize 200, offset 299 gives 1.495 and item 1, while
        // 300 gives 1.5 and item 2.
        int position = Math.round(((float) this.scrollOffset) / this.itemSize);
        return Math.max(0, Math.min(count - 1, position));
    }

    public int getCenterPosition() {
        return getCenterItemPosition();
    }

    /** The scroll that brings the centre item exactly to the centre. */
    public int getOffsetToCenter() {
        int position = getCenterItemPosition();
        if (position < 0) {
            return 0;
        }
        // For example, offset 290 with itemSize 200 picks item 1 and returns 200 - 290 = -90.
        return position * this.itemSize - this.scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A wrap_content gallery takes the height (or width) of the items that it lays out. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return this.orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return this.orientation != 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Reporting -1 tells listeners that there is no centre item any more.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            this.scrollOffset = 0;
            notifyCenterItem(-1);
            return;
        }
        // Measured only once, from item 0, and never reset; every position is then placed as if it
        // had this size.
        if (this.itemSize == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            this.itemSize = this.orientation == 0 ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (this.pendingPosition >= 0) {
            this.scrollOffset = this.pendingPosition * this.itemSize;
            this.pendingPosition = -1;
        }
        // Also pulls back an offset left past the end after items were removed; with 3 items of
        // 200 px the range is 0 to 400.
        this.scrollOffset = Math.max(0, Math.min(this.scrollOffset, maxScrollOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        // No bounds check here; the clamp in onLayoutChildren keeps the resulting offset in range.
        this.pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int delta = position * this.itemSize - this.scrollOffset;
        if (this.orientation == 0) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    private int maxScrollOffset(int count) {
        return Math.max(0, (count - 1) * this.itemSize);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0 || this.itemSize == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(this.scrollOffset + delta, maxScrollOffset(state.getItemCount())));
        // Returning only the part that fit tells RecyclerView that the rest of the scroll went
        // unused at an edge.
        int consumed = target - this.scrollOffset;
        this.scrollOffset = target;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, int count) {
        // Each fill scraps all attached views and lays out the visible range anew instead of
        // moving the existing ones.
        detachAndScrapAttachedViews(recycler);
        int extent = this.orientation == 0 ? getWidth() : getHeight();
        float center = ((float) this.scrollOffset) / this.itemSize;
        // Items needed on each side of the centre: a 1080 px row of 200 px items gives 540 / 200 +
        // 1 = 3, so centre 1 lays out items 0 to 4.
        int reach = (extent / 2) / this.itemSize + 1;
        int centerInt = Math.round(center);
        int first = Math.max(0, centerInt - reach);
        int last = Math.min(count - 1, centerInt + reach);
        for (int position = first; position <= last; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // For example, item 2 at offset 250 with itemSize 200 sits 150 px past the centre.
            int shift = position * this.itemSize - this.scrollOffset;
            if (this.orientation == 0) {
                int left = (getWidth() - width) / 2 + shift;
                int top = getPaddingTop();
                layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            } else {
                int left = getPaddingLeft();
                int top = (getHeight() - height) / 2 + shift;
                layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            }
            if (this.itemTransformer != null) {
                // Item 0 at centre 1.25 gets -1.25, rounded to -1; items before the centre get
                // negative values.
                float fromCenter = position - center;
                ItemTransformer.ItemTransform transform = this.itemTransformer.transform(view, fromCenter, Math.round(fromCenter));
                view.setScaleX(transform.scaleX);
                view.setScaleY(transform.scaleY);
                view.setTranslationX(transform.translationX);
                view.setTranslationY(transform.translationY);
            }
        }
        // Copied first, because recycleView takes each holder out of the scrap list while that
        // list is being iterated.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
        notifyCenterItem(getCenterItemPosition());
    }

    private void notifyCenterItem(int position) {
        // Only changes are reported, so scrolling within one slot fires nothing.
        if (position != this.centerItemPosition) {
            this.centerItemPosition = position;
            // Iterates a copy, so a listener may add listeners during the callback.
            for (OnCenterItemListener listener : new ArrayList<>(this.centerItemListeners)) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    public interface OnCenterItemListener {
        void onCenterItemChanged(int position);
    }

    /** Gives an item's scale and shift from its distance to the centre, in items. */
    public interface ItemTransformer {
        ItemTransform transform(View view, float itemPositionFromCenter, int positionFromCenterInt);

        final class ItemTransform {
            public final float scaleX;
            public final float scaleY;
            public final float translationX;
            public final float translationY;

            private ItemTransform(float scaleX, float scaleY, float translationX, float translationY) {
                this.scaleX = scaleX;
                this.scaleY = scaleY;
                this.translationX = translationX;
                this.translationY = translationY;
            }

            public static ItemTransform obtain(float scaleX, float scaleY, float translationX, float translationY) {
                return new ItemTransform(scaleX, scaleY, translationX, translationY);
            }
        }
    }
}
