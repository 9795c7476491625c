/*
 * Exposes one current float value; MovieViewAnimation implements it.
 */
package com.meituan.android.movie.tradebase.seat.ainmation;

public interface ValueProvider {
    float getCurrentValue();
}
