/*
 * Pairs a nullable boxed order id with a primitive long show time.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class RedEnvelopWindowCount implements Serializable {
    public Long orderId;
    public long showTime;
}
