/*
 * A source that hands out a value of type T on each get() call.
 */
package com.meituan.android.movie.tradebase.util.guava;

/**
 * Gives a cell each time it is asked.
 */
public interface CellSupplier<T> {
    T get();
}
