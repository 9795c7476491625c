/*
 * Plain mutable pair with no equals or hashCode override, so two pairs compare by identity.
 */
package com.meituan.android.movie.tradebase.show.intent;

/**
 * Mutable two-value holder; both fields are public and may be null.
 */
public class MutablePair<T, D> {
    public T first;
    public D second;

    public MutablePair(T first, D second) {
        this.first = first;
        this.second = second;
    }
}
