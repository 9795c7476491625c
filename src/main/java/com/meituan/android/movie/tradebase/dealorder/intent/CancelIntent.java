package com.meituan.android.movie.tradebase.dealorder.intent;

import rx.d;

/**
 * Exposes cancel requests as a stream.
 */
public interface CancelIntent<T> {
    d<T> observeCancel();
}
