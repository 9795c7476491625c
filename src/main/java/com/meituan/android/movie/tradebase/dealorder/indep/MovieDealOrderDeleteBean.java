/*
 * Serializable result of an order deletion, holding a type string, an integer code and a message,
 * plus two code constants, 0 and 1.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 删除 订单
 */

@Keep
public class MovieDealOrderDeleteBean implements Serializable {

    public static final int DELETE_STATUS_SUCCESS = 0;
    public static final int DELETE_STATUS_FAIL = 1;

    public String type;
    public int code;
    public String message;
}
