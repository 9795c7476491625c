/*
 * Holds the items behind a TagFlowLayout and leaves making each item's view to a subclass through
 * getView.
 */
package com.calrevex.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gives a TagFlowLayout its tags and makes the view of each.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 rather than throwing. A given
        // list is kept as it is, so later changes to it show through.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public TagAdapter(T[] data) {
        // The array is copied into a new ArrayList, so the list doesn't write through to the
        // array.
        this(data == null ? null : new ArrayList<T>(Arrays.asList(data)));
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
