/*
 * Lays every adapter row out as a child in one vertical column, shifted so the selected row sits
 * in the middle. setAdapter builds all children up front, and onMeasure finds the shared row
 * height. onLayout places the rows from offset(), which onTouchEvent switches between the selected
 * row's position and the live drag. On release, the drag offset is rounded to the nearest row, and
 * setSelection stores it and tells the listener.
 */
package com.calbefen.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A column of the adapter's rows that the finger drags up and down; the row that stands in the
 * middle when let go is selected, and the other rows are drawn at the unselected alpha.
 */
public class TosGallery extends TosAdapterView<Adapter> {
    /** The rows' layout parameters: a row's height is its fixed height. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** Rows shown when the height is not given. */
    private static final int VISIBLE_ROWS = 5;

    private Adapter mAdapter;
    private float mUnselectedAlpha = 1f;
    /**
     * Tallest measured child, recomputed on every onMeasure. Every row is laid out at this height,
     * and 0 (no children) makes the touch handler defer to ViewGroup.
     */
    private int mItemHeight;
    private boolean mDragging;
    /**
     * Pixels the column is scrolled during a drag, kept within 0..(rows-1)*mItemHeight. offset()
     * reads it only while mDragging is true.
     */
    private int mDragOffset;
    private float mLastY;

    public TosGallery(Context context) {
        this(context, null);
    }

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // A new adapter always restarts at the first row, and the listener is not told.
        mSelectedPosition = 0;
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Rows are made once, with no recycled view, so every row of the adapter is held
                // as a child at the same time.
                View row = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = row.getLayoutParams();
                addViewInLayout(row, i, params != null ? params : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), true);
            }
        }
        requestLayout();
        invalidate();
    }

    public void setUnselectedAlpha(float alpha) {
        mUnselectedAlpha = alpha;
        requestLayout();
    }

    /** Selects the row at the position (kept within the rows) and tells the listener. */
    public void setSelection(int position, boolean animate) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mSelectedPosition = count == 0 ? 0 : Math.max(0, Math.min(count - 1, position));
        requestLayout();
        fireSelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A row with a positive fixed height is measured at exactly that height; any other row
            // takes its natural height.
            int heightSpec = params != null && params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            mItemHeight = Math.max(mItemHeight, child.getMeasuredHeight());
        }
        // Without an exact height the view is five rows tall; for example, 40-pixel rows give 200
        // pixels.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : mItemHeight * VISIBLE_ROWS;
        setMeasuredDimension(width, height);
    }

    private int offset() {
        return mDragging ? mDragOffset : mSelectedPosition * mItemHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Centres the selected row. With height 200, rows of 40 and selection 2 (offset 80), top =
        // 100 - 20 - 80 = 0, so row 2 spans 80..120, the middle.
        int top = getHeight() / 2 - mItemHeight / 2 - offset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + mItemHeight);
            child.setAlpha(i == mSelectedPosition ? 1f : mUnselectedAlpha);
            top += mItemHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is taken from the rows, so drags reach onTouchEvent even when they start on
        // a row.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItemHeight == 0 || getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // The drag starts from where the column stands now, so the rows don't jump on
                // touch.
                mDragOffset = offset();
                mDragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up (smaller y) raises the offset, which scrolls towards later
                // rows.
                mDragOffset += (int) (mLastY - event.getY());
                mDragOffset = Math.max(0, Math.min((getChildCount() - 1) * mItemHeight, mDragOffset));
                mLastY = event.getY();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Snaps to the nearest row: an offset of 100 with rows of 40 gives round(2.5) = 3.
                // setSelection then clamps the index and lays out again.
                setSelection(Math.round(mDragOffset / (float) mItemHeight), true);
                return true;
            default:
                return true;
        }
    }
}
