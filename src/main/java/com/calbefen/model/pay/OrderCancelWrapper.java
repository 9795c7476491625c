/*
 * Typed response for order cancellation, whose Result payload is a single Boolean; TAG holds the
 * simple class name.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

/**
 * 订单取消接口
 */
@Keep
public class OrderCancelWrapper extends Result<Boolean> implements Serializable {
    private final static String TAG = OrderCancelWrapper.class.getSimpleName();
}
