/*
 * Declares a non-generic payInfo() stream whose items are PayInfo objects.
 */
package com.meituan.android.movie.tradebase.pay.intent;

public interface PayInfoIntent {
    rx.Observable<PayInfo> payInfo();
}
