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
        // Success here means the base result succeeded and the server-returned flag is true;
        // a null flag counts as failure.
        return success() && Boolean.TRUE.equals(getData());
    }
}
