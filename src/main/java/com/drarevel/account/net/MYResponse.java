/*
 * A generic response that adds a typed data payload to the success flag and error inherited from
 * MYResponseBase.
 */
package com.drarevel.account.net;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MYResponse<T> extends MYResponseBase implements Serializable {

    public T data;

    @Override
    public String toString() {
        // Only data is printed, so the inherited success and error do not appear in this text.
        return "MYResponse{" +
                "data=" + data +
                '}';
    }

}
