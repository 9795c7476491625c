/*
 * Contract for passing a value of type T to a receiver.
 */
package com.meituan.android.movie.tradebase.common.view;

public interface DataReceiver<T> {
    void setData(T t);
}
