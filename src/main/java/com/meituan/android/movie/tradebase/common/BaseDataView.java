/*
 * Adds no behaviour of its own: both constructors pass their arguments to BaseLinearView
 * unchanged, so every feature comes from that superclass.
 */
package com.meituan.android.movie.tradebase.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A view that shows one value of type T; the same as BaseLinearView, under the name that the
 * order pages use.
 */
public abstract class BaseDataView<T> extends BaseLinearView<T> {
    public BaseDataView(Context context) {
        super(context);
    }

    public BaseDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
