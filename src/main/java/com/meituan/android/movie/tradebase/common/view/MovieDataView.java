package com.meituan.android.movie.tradebase.common.view;

/**
 * A view that shows the value it is given.
 */
public interface MovieDataView<T> extends DataReceiver<T> {
}
