/*
 * Response wrapper for a Boolean payload; beyond the Result base it declares only a log tag.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class MStockOutWrapper extends Result<Boolean> implements Serializable {
    private static final String TAG = MStockOutWrapper.class.getSimpleName();

    public MStockOutWrapper() {
    }
}
