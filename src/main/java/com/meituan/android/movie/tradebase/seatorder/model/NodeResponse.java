/*
 * Generic reply wrapper that carries a typed data payload with a success flag, a code and an error
 * message.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class NodeResponse<T> implements Serializable {
    public String errMsg;
    public int code;
    public T data;
    public boolean success;
}
