package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

/**
 * Binds a value onto the given view.
 */
public interface ViewBinder<T> {
    void bind(View view, T t);
}
