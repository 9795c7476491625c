/*
 * Base for views that hold an adapter and one selected position. Subclasses supply the adapter and
 * move mSelectedPosition, then call fireSelected. fireSelected reports that position to the single
 * listener set through setOnItemSelectedListener, and does nothing when no listener is set.
 */
package com.calbefen.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view that shows the items of an adapter and keeps one of them selected, telling its
 * {@link OnItemSelectedListener} when the selection changes.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {
    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    /**
     * Index into the adapter's rows, written only by subclasses. It is not checked here, so a
     * subclass must keep it within 0..count-1 before fireSelected runs.
     */
    protected int mSelectedPosition;
    private OnItemSelectedListener mOnItemSelectedListener;

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /** Tells the listener of the selected item, or that nothing is selected in an empty view. */
    protected void fireSelected() {
        if (mOnItemSelectedListener == null) return;
        T adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            // The view passed is the child at the same index as the row. That holds while there is
            // one child per adapter row, in row order, as TosGallery adds them.
            mOnItemSelectedListener.onItemSelected(this, getChildAt(mSelectedPosition), mSelectedPosition, adapter.getItemId(mSelectedPosition));
        }
    }
}
