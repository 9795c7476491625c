/*
 * A one-value predicate, used by ListQuery.firstMatch to pick list items.
 */
package com.meituan.android.movie.tradebase.util.guava;

/**
 * A test of one value.
 */
public interface Condition<T> {
    boolean matches(T t);
}
