package com.calbefen.model.show;

import android.support.annotation.Keep;

import com.calbefen.net.model.Result;

import java.io.Serializable;

@Keep
public class CheckRealNameWrapper extends Result<Boolean> implements
        Serializable {
    private static final String TAG = CheckRealNameWrapper.class.getSimpleName();

    public CheckRealNameWrapper() {
    }

    public boolean isSuccess() {
        // Success here means the server-returned flag is true, not the base result's own notion of
        // success; a null flag unboxes and throws.
        return getData();
    }
}
