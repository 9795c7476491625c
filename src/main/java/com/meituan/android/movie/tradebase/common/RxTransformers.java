/*
 * Returns RxSchedulers' transformer unchanged for any element type T; the private constructor
 * keeps the class static-only.
 */
package com.meituan.android.movie.tradebase.common;

import rx.Observable;

/**
 * Work on the io scheduler, results on the main thread; the same as RxSchedulers'.
 */
public final class RxTransformers {
    private RxTransformers() {
    }

    public static <T> Observable.Transformer<T, T> observableTransformer() {
        return RxSchedulers.observableTransformer();
    }
}
