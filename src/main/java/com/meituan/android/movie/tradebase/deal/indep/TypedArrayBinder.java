/*
 * Contract for a View subclass that reads its settings from a TypedArray.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import android.content.res.TypedArray;
import android.view.View;

public interface TypedArrayBinder<T extends View> {
    void applyAttributes(TypedArray typedArray);
}
