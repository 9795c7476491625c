/*
 * Keeps the rows in a list that is never null, because the constructor and setItems both swap a
 * null argument for a new empty ArrayList, so getCount, getItem and addItems can use it without
 * checks. Subclasses build rows with the shared inflater, and both mutators end in
 * notifyDataSetChanged so the list view redraws.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<T> items;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return items;
    }

    /** Replaces the items and redraws. */
    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** Appends the items and redraws. */
    public void addItems(List<T> items) {
        // A null argument leaves the list as it is but still triggers a redraw.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id follows its place in the list rather than
        // the item itself.
        return position;
    }
}
