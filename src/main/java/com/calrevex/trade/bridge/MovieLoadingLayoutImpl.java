/*
 * Exposes the base movie loading layout as a concrete class with the two standard view
 * constructors; the one-argument form passes null attributes.
 */
package com.calrevex.trade.bridge;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public class MovieLoadingLayoutImpl extends MovieLoadingLayoutBase {
    public MovieLoadingLayoutImpl(Context context) {
        this(context, null);
    }

    public MovieLoadingLayoutImpl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
