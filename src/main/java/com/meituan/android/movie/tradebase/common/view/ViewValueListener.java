/*
 * Declares one callback, bind, that hands over a view and its matching value.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

/**
 * Told of a view and a value of type T that goes with it, such as the item behind a clicked view.
 */
public interface ViewValueListener<T> {
    void bind(View view, T value);
}
