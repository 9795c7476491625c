/*
 * Typed result wrapper whose payload is a Boolean; it adds no behaviour beyond what Result
 * provides.
 */
package com.calrevex.model.drama;

import android.support.annotation.Keep;

import com.calrevex.net.my.model.Result;

import java.io.Serializable;

/**
 * 取消订单Model
 */
@Keep
public class OrderCancelWrapper extends Result<Boolean> implements Serializable {
    private static final String TAG = OrderCancelWrapper.class.getSimpleName();
}
