/*
 * An adapter asks isForViewType for each item, calls onCreateViewHolder when it needs a new row of
 * that kind, and calls onBindViewHolder to fill that row with an item and its position.
 */
package com.calrevex.main.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One kind of row of a list: it says which items it shows, makes their views and binds them.
 */
public abstract class AdapterDelegate<T> {

    public abstract boolean isForViewType(T item, int position);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder);
}
