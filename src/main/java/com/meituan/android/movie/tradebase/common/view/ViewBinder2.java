package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

/**
 * Binds a value of type T onto the given view.
 */
public interface ViewBinder2<T> {
    void bind(View view, T t);
}
