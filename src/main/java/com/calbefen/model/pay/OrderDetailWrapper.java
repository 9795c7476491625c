/*
 * Typed order-detail response whose Result payload is a MYShowOrder from the show model package;
 * TAG holds the simple class name.
 */
package com.calbefen.model.pay;

import android.support.annotation.Keep;

import com.calbefen.model.show.MYShowOrder;
import com.calbefen.net.model.Result;

import java.io.Serializable;

/**
 * Desc 订单详情请求实体
 */
@Keep
public class OrderDetailWrapper extends Result<MYShowOrder> implements Serializable {
    private final static String TAG = OrderDetailWrapper.class.getSimpleName();
}
