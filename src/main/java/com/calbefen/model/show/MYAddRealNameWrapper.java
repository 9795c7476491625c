/*
 * Response wrapper for a String payload; beyond the Result base it declares only a log tag and an
 * empty constructor.
 */
package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class MYAddRealNameWrapper extends Result<String> implements
        Serializable {
    private static final String TAG = MYAddRealNameWrapper.class.getSimpleName();

    public MYAddRealNameWrapper() {
    }
}
