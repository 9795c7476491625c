/*
 * Passes the view straight to RxView.clicks and returns its Observable; the private constructor
 * prevents instances.
 */
package com.meituan.android.movie.tradebase.common;

import android.view.View;

import rx.Observable;

/**
 * The clicks of a view as an Observable, under the name that these pages use; the work is RxView's.
 */
public final class MovieViewClicks {
    private MovieViewClicks() {
    }

    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view);
    }
}
