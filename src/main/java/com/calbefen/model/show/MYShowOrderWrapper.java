/*
 * Result wrapper whose Integer payload is exposed as an order ID. getOrderId returns it as is, so
 * the result is null when the payload is null.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class MYShowOrderWrapper extends Result<Integer> implements Serializable {

    private static final String TAG = MYShowOrderWrapper.class.getSimpleName();

    public MYShowOrderWrapper(){
    }

    public Integer getOrderId() {
        return getData();
    }
}
