/*
 * Fills a flow layout from an Adapter, with setAdapter linking the adapter and the layout both
 * ways. bindViews runs on setAdapter and on every notifyDataSetChanged. Each time, it throws away
 * all children, then inflates and binds one new view per item, so nothing is recycled.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * A MovieFlowLayout whose children come from an Adapter: one view of the adapter's layout per item,
 * bound by onBindView, and bound anew on notifyDataSetChanged.
 */
public class MovieSingleViewTypeFlowLayout extends MovieFlowLayout {
    private Adapter<?> adapter;

    public MovieSingleViewTypeFlowLayout(Context context) {
        super(context);
    }

    public MovieSingleViewTypeFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MovieSingleViewTypeFlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setAdapter(Adapter<?> adapter) {
        // Unlinking the old adapter stops its notifyDataSetChanged from rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.layout = this;
        }
        bindViews();
    }

    private void bindViews() {
        removeAllViews();
        if (this.adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.adapter.getCount(); i++) {
            // Inflating with attachToRoot false gives the item view this layout's layout params
            // without adding it, so addView adds it exactly once.
            View view = inflater.inflate(this.adapter.layoutId, this, false);
            addView(view);
            this.adapter.onBindView(new ViewHolder(view), i);
        }
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * Lookups are cached per id, and an id equal to the item view's own id returns the item
         * view itself. A null result is stored too, but it reads back as a miss, so that id is
         * searched again on the next call.
         */
        public View getView(int id) {
            View view = this.views.get(id);
            if (view == null) {
                view = this.itemView.getId() == id ? this.itemView : this.itemView.findViewById(id);
                this.views.put(id, view);
            }
            return view;
        }
    }

    public abstract static class Adapter<T> {
        private final List<T> items;
        private final int layoutId;
        /**
         * Set by setAdapter and cleared when the adapter is replaced; while it is null,
         * notifyDataSetChanged does nothing.
         */
        private MovieSingleViewTypeFlowLayout layout;

        public Adapter(List<T> items, int layoutId) {
            // The list is kept as given, so callers change it and then call notifyDataSetChanged;
            // a null list counts as no items.
            this.items = items;
            this.layoutId = layoutId;
        }

        public int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        public abstract void onBindView(ViewHolder holder, int position);

        public void notifyDataSetChanged() {
            if (this.layout != null) {
                this.layout.bindViews();
            }
        }
    }
}
