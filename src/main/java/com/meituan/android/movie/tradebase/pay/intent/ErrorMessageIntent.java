/*
 * Declares a non-generic errorMessage() stream whose items are plain String values.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface ErrorMessageIntent {
    rx.Observable<String> errorMessage();
}
